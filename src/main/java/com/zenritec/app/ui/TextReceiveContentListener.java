/*
 * Inserts clip items into a TextView's editable text. A payload from source 2 is returned
 * unchanged, and all other payloads are handled here and null is returned. Each item is coerced to
 * plain text when flag bit 1 is set and to styled text otherwise. The first non-null item replaces
 * the current selection, and each later one is inserted after a newline.
 */
package com.zenritec.app.ui;

import android.content.ClipData;
import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import java.util.Objects;

public final class TextReceiveContentListener implements ReceiveContentListener {
    @Override
    public final ContentPayload onReceiveContent(View view, ContentPayload payload) {
        if (Log.isLoggable("ReceiveContent", 3)) {
            Objects.toString(payload);
        }
        // Source 2 bypasses insertion entirely and goes back to the caller untouched.
        if (payload.compat.getSource() == 2) {
            return payload;
        }
        ClipData clip = payload.compat.getClip();
        int flags = payload.compat.getFlags();
        TextView textView = (TextView) view;
        Editable editable = (Editable) textView.getText();
        Context context = textView.getContext();
        boolean inserted = false;
        for (int i = 0; i < clip.getItemCount(); i++) {
            ClipData.Item itemAt = clip.getItemAt(i);
            CharSequence text;
            if ((flags & 1) != 0) {
                text = itemAt.coerceToText(context);
                // Converting to String strips the spans, so plain-text mode inserts no formatting.
                if (text instanceof Spanned) {
                    text = text.toString();
                }
            } else {
                text = itemAt.coerceToStyledText(context);
            }
            // Items that coerce to null are skipped, and they do not count as the first insertion.
            if (text != null) {
                if (inserted) {
                    editable.insert(Selection.getSelectionEnd(editable), "\n");
                    editable.insert(Selection.getSelectionEnd(editable), text);
                } else {
                    int selectionStart = Selection.getSelectionStart(editable);
                    int selectionEnd = Selection.getSelectionEnd(editable);
                    // The min/max clamping orders a reversed selection and turns a missing
                    // selection of -1 into 0; for example, start 7 and end 3 give the range 3 to
                    // 7.
                    int start = Math.max(0, Math.min(selectionStart, selectionEnd));
                    int end = Math.max(0, Math.max(selectionStart, selectionEnd));
                    // Collapsing the selection to its end before replacing leaves a single cursor,
                    // which later items are inserted at.
                    Selection.setSelection(editable, end);
                    editable.replace(start, end, text);
                    inserted = true;
                }
            }
        }
        return null;
    }
}
