/*
 * Header-state callback that closes the headers, through startHeadersTransitionInternal(false),
 * and moves focus to the main fragment's view. It acts only when headers can be shown, are being
 * shown and are not mid-transition.
 */
package com.zenritec.app.ui;

public final class HeadersListener implements Callbacks.HeaderListener {
    public final BrowseFragment fragment;

    public HeadersListener(BrowseFragment fragment) {
        this.fragment = fragment;
    }

    @Override // com.zenritec.app.ui.Callbacks.HeaderListener
    public final void onHeaderStateChanged() {
        BrowseFragment browseFragment = this.fragment;
        if (browseFragment.mCanShowHeaders && browseFragment.mShowingHeaders && !browseFragment.isInHeadersTransition()) {
            // Returns before starting the transition when there is no main fragment or no view,
            // because focus could not be requested on either.
            if (browseFragment.mMainFragment == null || browseFragment.mMainFragment.getView() == null) {
                return;
            }
            BrowseFragment browseFragment2 = this.fragment;
            browseFragment2.startHeadersTransitionInternal(false);
            browseFragment2.mMainFragment.getView().requestFocus();
        }
    }
}
