/*
 * A pair of callbacks for a menu: one prepares it and one handles an item click, returning a
 * boolean.
 */
package com.zenritec.app.ui;

import android.view.MenuItem;

@ApiMarker2
public interface MenuActionListener {
    boolean onMenuItemClick(MenuHolder menuHolder, MenuItem menuItem);

    void onPrepareMenu(MenuHolder menuHolder);
}
