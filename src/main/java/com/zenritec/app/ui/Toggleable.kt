/*
 * Declares one read-only Boolean, isActive, which implementers must supply.
 */
package com.zenritec.app.ui

interface Toggleable {
    val isActive: Boolean
}
