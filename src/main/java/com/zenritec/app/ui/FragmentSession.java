/*
 * Passes a fragment and a tag straight to the FragmentBinding constructor, adding nothing.
 */
package com.zenritec.app.ui;

public final class FragmentSession extends FragmentBinding {
    public FragmentSession(androidx.fragment.app.o fragment, String tag) {
        super(fragment, tag);
    }
}
