/*
 * Wraps a settings host and its option list as a function of an item index. Variant 0 forwards to
 * onItemToggled, and any other variant forwards to onItemClicked. The function returns the
 * callee's result.
 */
package com.zenritec.app.ui;

import com.zenritec.app.lemuroid.app.utils.android.settings.LemuroidSettingsListMultiSelectKt;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class SettingsMultiSelectLambda implements Function1 {
    public final int variant;
    public final ComponentHolder host;
    public final List options;

    public SettingsMultiSelectLambda( ComponentHolder host, List options, int variant) {
        this.variant = variant;
        this.host = host;
        this.options = options;
    }

    @Override
    public final Object invoke(final Object p1) {
        // The argument must be an Integer; a null argument fails on unboxing.
        final int index = (Integer) p1;
        switch (this.variant) {
            case 0:
                return LemuroidSettingsListMultiSelectKt.onItemToggled(this.host, this.options, index);
            default:
                return LemuroidSettingsListMultiSelectKt.onItemClicked(this.host, this.options, index);
        }
    }
}
