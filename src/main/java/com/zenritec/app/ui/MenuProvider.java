/*
 * Contract for building, preparing and handling a menu: inflate or create its items, update them
 * before display, and report whether a selected item was handled.
 */
package com.zenritec.app.ui;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

public interface MenuProvider {
   void inflateMenu(Menu menu, MenuInflater inflater);

   void onCreateMenu(Menu menu);

   boolean onMenuItemSelected(MenuItem item);

   void onPrepareMenu(Menu menu);
}
