/*
 * Exposes a single read-only checked flag for implementers to supply.
 */
package com.zenritec.app.ui

interface Stateful2 {
    val isChecked: Boolean
}
