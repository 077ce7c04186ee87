/*
 * Zero-argument function bound to an activity, where kind picks what invoke returns. Kinds 0, 2, 4
 * and 6 give its ViewModelStore, and every other kind gives its default view-model creation
 * extras. Both are read from the activity at call time.
 */
package com.zenritec.app.ui;

import kotlin.jvm.functions.Function0;

public final class ViewModelStoreAccessor implements Function0 {
    public final int kind;
    public final BaseActivity owner;

    public ViewModelStoreAccessor(BaseActivity baseActivity, int i) {
        this.kind = i;
        this.owner = baseActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kinds pair up only by which of the two values they return. For example, kind 8 falls to
        // the default and returns the extras, not the store.
        switch (this.kind) {
            case 0:
                return this.owner.getViewModelStore();
            case 1:
                return this.owner.getDefaultViewModelCreationExtras();
            case 2:
                return this.owner.getViewModelStore();
            case 3:
                return this.owner.getDefaultViewModelCreationExtras();
            case 4:
                return this.owner.getViewModelStore();
            case 5:
                return this.owner.getDefaultViewModelCreationExtras();
            case 6:
                return this.owner.getViewModelStore();
            default:
                return this.owner.getDefaultViewModelCreationExtras();
        }
    }
}
