/*
 * Three-argument composable body that shows ThemedInnerContent(color, shape) through
 * animatedVisibility, visible while enabled is true and using the DefaultEffects transition.
 * invoke takes the icon-button scope, the composer and a Number of change flags. It skips when the
 * flags have bit 16 set and bit 1 clear, so 16 skips while 17 and 0 run. It returns Unit either
 * way.
 */
package com.zenritec.app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class ThemedContent implements Function3 {
    public final long color;
    public final boolean enabled;
    public final ThemedState shape;

    public ThemedContent(boolean enabled, long j, ThemedState themedState) {
        this.enabled = enabled;
        this.color = j;
        this.shape = themedState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        IconButtonScope IconButtonScope = (IconButtonScope) obj;
        Composer composer = (Composer) obj2;
        int intValue = ((Number) obj3).intValue();
        if (composer.shouldExecute(intValue & 1, (intValue & 17) != 16)) {
            FontScale fontScale = CardDefaults.fontScale;
            ComposableLambdaFactory.animatedVisibility(this.enabled, null, Animations.effectsTransition(AnimationSpeed.DefaultEffects, composer), null, ComposableLambdaFactory.composableLambda(-2064098104, new ThemedInnerContent(this.color, this.shape), composer), composer, 24576);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
