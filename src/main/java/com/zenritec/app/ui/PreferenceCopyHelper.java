/*
 * Adds a copy item to a preference view's context menu. Clicking the item puts the preference's
 * text on the clipboard and shows a toast that names the copied text. One object serves as both
 * listeners, so the item registered in onCreateContextMenu calls back into onMenuItemClick.
 */
package com.zenritec.app.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.preference.Preference;

import com.vibox.play.R;

public final class PreferenceCopyHelper implements View.OnCreateContextMenuListener, MenuItem.OnMenuItemClickListener {
    public final Preference preference;

    public PreferenceCopyHelper(Preference preference) {
        this.preference = preference;
    }

    @Override
    public final void onCreateContextMenu(ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo contextMenuInfo) {
        CharSequence text = this.preference.h();
        // The item is added only when b0 is set and the text is non-empty; otherwise the menu is
        // left untouched.
        if (this.preference.b0 && !TextUtils.isEmpty(text)) {
            contextMenu.setHeaderTitle(text);
            contextMenu.add(0, 0, 0, R.string.copy).setOnMenuItemClickListener(this);
        }
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        Preference preference = this.preference;
        ClipboardManager clipboard = (ClipboardManager) preference.c_2.getSystemService("clipboard");
        CharSequence text = preference.h();
        clipboard.setPrimaryClip(ClipData.newPlainText("Preference", text));
        Context context = preference.c_2;
        // A duration of 0 is Toast.LENGTH_SHORT.
        Toast.makeText(context, context.getString(R.string.preference_copied, text), 0).show();
        return true;
    }
}
