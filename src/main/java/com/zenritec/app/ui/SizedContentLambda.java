/*
 * Composable content lambda that shows a clickable element in one of two ways: inside a layout
 * node with a row measure policy, sized to a captured packed size, or directly with the caller's
 * modifier. The choice depends only on whether the size equals the packed sentinel value. In both
 * branches the click callback is remembered in the composition, so it is rebuilt only when onClick
 * changes or the slot is empty.
 */
package com.zenritec.app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SizedContentLambda implements Function2 {
    public final long size;
    public final boolean enabled;
    public final ComposeModifier modifier;
    public final LongSupplier onClick;

    public SizedContentLambda(long size, boolean enabled, ComposeModifier modifier, LongSupplier onClick) {
        this.size = size;
        this.enabled = enabled;
        this.modifier = modifier;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        // Passes bit 0 of the flags and whether the low two bits differ from 2, so flags 2 give
        // s(0, false) and flags 3 give s(1, true). When s returns false, only L is called and
        // nothing is emitted.
        if (composer.s(intValue & 1, (intValue & 3) != 2)) {
            ColorScheme colorScheme = ComposableSingletons2.colorScheme;
            long size = this.size;
            boolean enabled = this.enabled;
            ComposeModifier modifier = this.modifier;
            LongSupplier onClick = this.onClick;
            EmptyComposeMarker empty = SharedPool.POOL;
            // The packed value below marks an unspecified size
            if (size != 9205357640488583168L) {
                composer.V(3458246);

                // When enabled is true the arrangement is END, otherwise START, and the same flag
                // is also passed to the clickable content.
                HorizontalArrangement arrangement = enabled ? Arrangements.END : Arrangements.START;

                // Both size specs are built from the same packed size, so width and height get the
                // same bounds.
                ComposeModifier sizedModifier = ModifierExtensions.sizeIn(
                        modifier,
                        SizeSpec.width(size),
                        SizeSpec.height(size),
                        0.0F,
                        0.0F,
                        12
                    );

                RowMeasurePolicy measurePolicy = CompositionValueCache.remember(arrangement, Alignment.j, composer, 0);
                long keyHash = composer.o();
                // Folds the long from o() into an int by XORing its high and low 32 bits, so
                // 0x0000000100000002L becomes 3.
                int compositeKeyHash = (int)(keyHash ^ keyHash >>> 32);

                CompositionScope localMap = composer.q();

                ComposeModifier materialized = ViewModelScopeKt.materializeModifier(composer, sizedModifier);
                ComposerKeysHolder.Companion.getClass();

                CompositionLocalDefaults factory = ComposerSlotKeys.nodeFactory;
                // When k() returns null, invalidApplier is called and the code throws instead of
                // building the node.
                if (composer.k() == null) {
                    ComposeErrors.invalidApplier();
                    throw null;
                }
                composer.J();
                // g() decides between calling K with the node factory and calling r(), and both
                // paths are followed by the same setters.
                if (composer.g()) {
                    composer.K(factory);
                } else {
                    composer.r();
                }

                ComposeSetter.set(composer, measurePolicy, ComposerSlotKeys.setMeasurePolicy);
                ComposeSetter.set(composer, localMap, ComposerSlotKeys.setLocals);
                ComposeSetter.set(composer, compositeKeyHash, ComposerSlotKeys.setKeyHash);
                ComposeSetter.init(composer, ComposerSlotKeys.initNode);
                ComposeSetter.set(composer, materialized, ComposerSlotKeys.setModifier);
                // The callback is rebuilt only when F reports onClick as changed or the remembered
                // slot holds the shared empty marker. Otherwise the earlier ClickCallback is
                // reused, so the same object is kept across recompositions.
                boolean changed = composer.F(onClick);

                Object remembered = composer.D();
                if (changed || remembered == empty) {
                    remembered = new ClickCallback(onClick, 0);
                    composer.t(remembered);
                }

                Function0 onClick2 = (Function0) remembered;

                // Passes the plain ModifierCompanion.INSTANCE here, because the captured modifier
                // has already been applied to the enclosing node.
                ClickableContent.content(ModifierCompanion.INSTANCE, onClick2, enabled, composer, 6);
                composer.v();
                composer.P();
            } else {
                // With the sentinel size no layout node is created: the callback is built with 1
                // instead of 0 as its second argument, and the caller's modifier goes straight to
                // the content.
                composer.V(4389176);
                boolean changed = composer.F(onClick);

                Object remembered = composer.D();
                if (changed || remembered == empty) {
                    remembered = new ClickCallback(onClick, 1);
                    composer.t(remembered);
                }

                ClickableContent.content(modifier, (Function0) remembered, enabled, composer, 0);
                composer.P();
            }
        } else {
            composer.L();
        }
        return Unit.INSTANCE;
    }
}
