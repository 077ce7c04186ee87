/*
 * Adapts a fragment-side dispatcher to the MenuProvider callbacks. Menu creation, the a and b
 * callbacks and item selection are each forwarded unchanged to one dispatcher method. Selection
 * returns whatever the dispatcher's p reports.
 */
package com.zenritec.app.ui;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

public final class FragmentMenuProvider implements MenuProvider {
    public final androidx.fragment.app.c0 dispatcher;

    public FragmentMenuProvider(androidx.fragment.app.c0 dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public final void a(Menu menu) {
        this.dispatcher.q(menu);
    }

    @Override
    public final void b(Menu menu) {
        this.dispatcher.t(menu);
    }

    @Override
    public final boolean onMenuItemSelected(MenuItem menuItem) {
        return this.dispatcher.p(menuItem);
    }

    @Override
    public final void onCreateMenu(Menu menu, MenuInflater menuInflater) {
        this.dispatcher.k(menu, menuInflater);
    }
}
