/*
 * Animates a color by keeping a converter for the color's space in the composer's slot and passing
 * the wrapped color to a shared animation factory.
 */
package com.zenritec.app.ui;

public abstract class ColorAnimationKt {

    static {
        SpecDefaults.create(null, 7, 0.0f, 0.0f);
    }

    public static final ValueHolder colorAnimation(long color, AnimSpec spec, Composer composer) {
        ColorScheme colorScheme = ComposerSingletons.DEFAULT;
        boolean changed = composer.hasChanged(Colors.space(color));
        Object value = composer.readSlot();
        // The converter is rebuilt only when the color space changes or when the slot is still
        // empty.
        if (changed || value == SlotSentinel.EMPTY) {
            value = (Density2) ColorConverters.FACTORY.invoke(Colors.space(color));
            composer.writeSlot(value);
        }
        return AnimationFactory.animate(Colors.wrap(color), (Density2) value, spec, null, "ColorAnimation", null, composer, 0, 8);
    }
}
