/*
 * Binds a fixed payload to a refresh listener. Each source-info refresh is then forwarded to the
 * owning controller's onChildSourceRefreshed, with that payload passed as the key.
 */
package com.zenritec.app.ui;

public final class OwnerCallback implements PlaybackSource.SourceInfoRefreshListener {

    public final EventController owner;
    public final Object payload;

    public OwnerCallback(EventController owner, Object payload) {
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void onSourceInfoRefreshed(Canvas2 timeline, LayoutState manifest) {
        EventController eventController = this.owner;
        Object key = this.payload;
        eventController.onChildSourceRefreshed(key, timeline, manifest);
    }
}
