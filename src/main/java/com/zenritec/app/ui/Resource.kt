/*
 * Declares a closeable resource with a nested, empty Listener interface.
 */
package com.zenritec.app.ui

import java.io.Closeable

interface Resource : Closeable {
    interface Listener
}
