/*
 * View model whose clear hook runs the parent's cleanup and then empties its sparse array of
 * values.
 */
package com.zenritec.app.ui;

public class ClearableListViewModel extends CloseableViewModel {
    public static final ListViewModelFactory FACTORY = new ListViewModelFactory();
    public final SparseObjectArray backingList = new SparseObjectArray();

    @Override // com.zenritec.app.ui.CloseableViewModel
    public final void onCleared() {
        super.onCleared();
        SparseObjectArray list = this.backingList;
        if (list.size() > 0) {
            // A non-empty list cannot be cleared here.
            list.valueAt(0).getClass();
            throw new ClassCastException();
        }
        // Reached only when size() reports zero; it nulls each of the first count slots so no
        // references linger, then resets count and the garbage flag.
        int i = list.count;
        Object[] objArr = list.values;
        for (int i2 = 0; i2 < i; i2++) {
            objArr[i2] = null;
        }
        list.count = 0;
        list.hasGarbage = false;
    }
}
