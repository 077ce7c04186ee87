/*
 * Function1 whose kind picks one of four actions on a captured target and enabled flag: set the
 * enabled state of the back handling inside a disposable effect, set a graphics alpha, toggle a
 * progress host inside a disposable effect, or write slider semantics. The effect kinds return a
 * DisposableResult tied to the target, and the others return Unit.
 */
package com.zenritec.app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.math.MathKt;
import kotlin.reflect.KProperty;

public final class StateCallback implements Function1 {
    public final int kind;
    public final Object target;
    public final boolean enabled;

    /**
     * Both constructors store the same three fields and differ only in the declared type of
     * target.
     */
    public StateCallback(EffectKey target, boolean enabled, int kind) {
        this.kind = kind;
        this.target = target;
        this.enabled = enabled;
    }

    public StateCallback(Object target, boolean enabled, int kind) {
        this.kind = kind;
        this.enabled = enabled;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.kind;
        Object obj2 = this.target;
        boolean z = this.enabled;
        switch (i) {
            case 0:
                // Kind 0 casts the target to ReceiverEffectKey and fails on any other type; the
                // receiver and the state both get the flag before the result is returned.
                EffectKey effectKey = (ReceiverEffectKey) obj2;
                EffectScope DisposableEffect = (EffectScope) obj;
                ((BackCallback) effectKey.receiver).setEnabled(z);
                ((BackDispatcherState) effectKey.state).updateEnabled(z);
                return new DisposableResult(DisposableEffect, effectKey, 0);
            case 1:
                // When enabled, alpha is 1.0; otherwise it comes from the block on each call, so a
                // block returning 0.38f gives 0.38.
                Function0 block = (Function0) obj2;
                ((GraphicsScope) obj).setAlpha(z ? 1.0f : ((Number) block.invoke()).floatValue());
                return Unit.INSTANCE;
            case 2:
                ProgressFlowHost autoScrollContent = (ProgressFlowHost) obj2;
                EffectScope DisposableEffect2 = (EffectScope) obj;
                // Applies the flag to the host before it is wrapped in a DisposableResult of kind
                // 1.
                autoScrollContent.setActive(z);
                return new DisposableResult(DisposableEffect2, autoScrollContent, 1);
            default:
                ValueSliderState videoQualityViewModel = (ValueSliderState) obj2;
                SemanticsReceiver clearAndSetSemantics = (SemanticsReceiver) obj;
                // A disabled slider gets the DISABLED marker before its value is written.
                if (!z) {
                    KProperty[] properties = SemanticsPropertyHelper.PROPERTIES;
                    clearAndSetSemantics.set(SettingsDefaults.DISABLED, Unit.INSTANCE);
                }
                // Rounds the value to two decimals: 0.456 times 100 is 45.6, which rounds to 46
                // and gives 0.46, written as the text "0.46".
                String valueOf = String.valueOf(MathKt.roundToInt(videoQualityViewModel.valueState.getFloatValue() * 100) / 100.0f);
                KProperty[] kPropertyArr = SemanticsPropertyHelper.PROPERTIES;
                SettingsPreference settingsPreference = SettingsDefaults.VALUE_TEXT;
                KProperty property = SemanticsPropertyHelper.PROPERTIES[0];
                settingsPreference.getClass();
                clearAndSetSemantics.set(settingsPreference, valueOf);
                // Also registers a set-progress action backed by SliderActionLambda on the same
                // state.
                clearAndSetSemantics.set(ActionKeys.SET_PROGRESS, new AccessibilityAction(null, new SliderActionLambda(videoQualityViewModel, 1)));
                return Unit.INSTANCE;
        }
    }
}
