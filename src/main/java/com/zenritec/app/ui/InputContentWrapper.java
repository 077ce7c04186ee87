/*
 * Adapts the platform InputContentInfo to the InputContentImpl interface, delegating every
 * accessor and the permission request to the wrapped instance.
 */
package com.zenritec.app.ui;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

public final class InputContentWrapper implements InputContentImpl {
    public final InputContentInfo info;

    public InputContentWrapper(Object content) {
        // The cast is unchecked, so anything other than an InputContentInfo fails here rather than
        // at first use.
        this.info = (InputContentInfo) content;
    }

    public InputContentWrapper(Uri contentUri, ClipDescription description, Uri linkUri) {
        // Builds a fresh InputContentInfo from the content URI, its clip description and the link
        // URI.
        this.info = new InputContentInfo(contentUri, description, linkUri);
    }

    @Override
    public final Object getInputContentInfo() {
        return this.info;
    }

    @Override
    public final ClipDescription getDescription() {
        return this.info.getDescription();
    }

    @Override
    public final Uri getContentUri() {
        return this.info.getContentUri();
    }

    @Override
    public final void requestPermission() {
        this.info.requestPermission();
    }

    @Override
    public final Uri getLinkUri() {
        return this.info.getLinkUri();
    }
}
