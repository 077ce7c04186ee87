/*
 * A no-argument function whose behavior is picked by kind and that works on one
 * MutableStateHolder. Kinds 0 through 15 read: they forward the holder to screen helpers and
 * return the result, or they return, require, wrap or invoke its value. Kinds 16 through 28, and
 * every other value, write a fixed Boolean or PlayerMode or a negated flag, and return Unit.
 */
package com.zenritec.app.ui;

import com.zenritec.app.lemuroid.app.mobile.feature.main.MainActivity;
import com.zenritec.app.lemuroid.app.mobile.feature.main.MainGameContextActionsKt;
import com.zenritec.app.lemuroid.app.mobile.feature.settings.advanced.AdvancedSettingsScreenKt;
import com.zenritec.app.lemuroid.app.utils.android.settings.LemuroidSettingsListKt;
import com.zenritec.app.lemuroid.app.utils.android.settings.LemuroidSettingsListMultiSelectKt;

import java.util.List;

import kotlin.KotlinNothingValueException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SettingsAction implements Function0 {
    public final int kind;
    public final MutableStateHolder state;

    public SettingsAction(MutableStateHolder state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            // Kinds 0, 1 and 9 through 15 return whatever the named helper computes from the
            // holder.
            case 0: return AdvancedSettingsScreenKt.currentValue(this.state);
            case 1: return AdvancedSettingsScreenKt.derivedValue(this.state);
            case 2: {
                ImageSource value = (ImageSource) this.state.getValue();
                // Kinds 2 and 3 behave the same way: a null value goes to
                // Preconditions.throwIllegalState, and the KotlinNothingValueException after it is
                // reached only if that call returns normally.
                if (value == null) {
                    Preconditions.throwIllegalState("Required value was null.");
                    throw new KotlinNothingValueException();
                }
                return value;
            }
            case 3: {
                ImageSource value = (ImageSource) this.state.getValue();
                if (value == null) {
                    Preconditions.throwIllegalState("Required value was null.");
                    throw new KotlinNothingValueException();
                }
                return value;
            }
            case 4: {
                ValueHolder state = this.state;
                // Kind 4 accepts a null holder and returns null, whereas the kinds that call
                // getValue directly throw NullPointerException on a null holder.
                if (state == null) return null;
                return (List) state.getValue();
            }
            case 5: {
                Boolean value = (Boolean) this.state.getValue();
                // Kind 5 unboxes and then reboxes, so a null value throws NullPointerException
                // instead of being returned.
                return Boolean.valueOf(value.booleanValue());
            }
            // Kinds 6 and 8 wrap the stored Function1 in a new CallbackBlock or DslBlock on every
            // call, so repeated calls return distinct objects.
            case 6: return new CallbackBlock((Function1) this.state.getValue());
            // Kind 7 invokes the stored Function0 on each call and casts its result to
            // ProvidedValue.
            case 7: return (ProvidedValue) ((Function0) this.state.getValue()).invoke();
            case 8: return new DslBlock((Function1) this.state.getValue());
            case 9: return LemuroidSettingsListKt.selectedValue(this.state);
            case 10: return LemuroidSettingsListKt.displayedValue(this.state);
            case 11: return LemuroidSettingsListMultiSelectKt.selectedValues(this.state);
            case 12: return LemuroidSettingsListMultiSelectKt.displayedValues(this.state);
            case 13: return MainActivity.currentState(this.state);
            case 14: return MainActivity.derivedState(this.state);
            case 15: return MainGameContextActionsKt.actionState(this.state);
            case 16: {
                // Kinds 16 and 28 store TRUE; kinds 17 and 21 store FALSE.
                Boolean b = Boolean.TRUE;
                this.state.setValue(b);
                return Unit.INSTANCE;
            }
            case 17: {
                Boolean b = Boolean.FALSE;
                this.state.setValue(b);
                return Unit.INSTANCE;
            }
            case 18: {
                // Kinds 18, 20 and 22 through 26 each store one fixed PlayerMode.
                PlayerMode mode = PlayerMode.NONE;
                this.state.setValue(mode);
                return Unit.INSTANCE;
            }
            case 19: {
                // Kind 19 reads the flag through PlayerKt.getFlagState and stores its negation, so
                // true becomes false.
                Boolean invert = !PlayerKt.getFlagState(this.state);
                this.state.setValue(invert);
                return Unit.INSTANCE;
            }
            case 20: {
                PlayerMode mode = PlayerMode.MAIN;
                this.state.setValue(mode);
                return Unit.INSTANCE;
            }
            case 21: {
                Boolean b = Boolean.FALSE;
                this.state.setValue(b);
                return Unit.INSTANCE;
            }
            case 22: {
                PlayerMode mode = PlayerMode.QUALITY_ADVANCED;
                this.state.setValue(mode);
                return Unit.INSTANCE;
            }
            case 23: {
                PlayerMode mode = PlayerMode.QUALITY_MAIN;
                this.state.setValue(mode);
                return Unit.INSTANCE;
            }
            case 24: {
                PlayerMode mode = PlayerMode.SPEED;
                this.state.setValue(mode);
                return Unit.INSTANCE;
            }
            case 25: {
                PlayerMode mode = PlayerMode.SUBTITLE;
                this.state.setValue(mode);
                return Unit.INSTANCE;
            }
            case 26: {
                PlayerMode mode = PlayerMode.MORE;
                this.state.setValue(mode);
                return Unit.INSTANCE;
            }
            case 27: {
                // Kind 27 negates the stored Boolean directly; a null value throws
                // NullPointerException on unboxing.
                Boolean invert = !((Boolean) this.state.getValue()).booleanValue();
                this.state.setValue(invert);
                return Unit.INSTANCE;
            }
            case 28: {
                Boolean b = Boolean.TRUE;
                this.state.setValue(b);
                return Unit.INSTANCE;
            }
            // Any kind not listed above, including negatives and 29 or more, stores FALSE.
            default: {
                Boolean b = Boolean.FALSE;
                this.state.setValue(b);
                return Unit.INSTANCE;
            }
        }
    }
}
