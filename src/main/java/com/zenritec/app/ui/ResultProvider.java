/*
 * A package-private interface exposing a value and a LayoutState through two getters.
 */
package com.zenritec.app.ui;

interface ResultProvider {
    Object getValue();

    LayoutState getFuture();
}
