/*
 * Holds a single Arrangement, built with 7, shared through a static constant.
 */
package com.zenritec.app.ui;

public final class ComposerCache {

    public static final Arrangement POOL = new Arrangement(7);
}
