/*
 * Turns a click on a text span into an accessibility action on the held node info, and sends this
 * span's id with that action.
 */
package com.zenritec.app.ui;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

public final class AccessibleClickableSpan extends ClickableSpan {
    public final NodeInfoHolder delegate;
    public final int spanId;
    public final int action;

    public AccessibleClickableSpan(int spanId, NodeInfoHolder delegate, int action) {
        this.spanId = spanId;
        this.delegate = delegate;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        Bundle bundle = new Bundle();
        // The bundle carries only the span id; the action code comes from the constructor and is
        // passed beside the bundle.
        bundle.putInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", this.spanId);
        this.delegate.info.performAction(this.action, bundle);
    }
}
