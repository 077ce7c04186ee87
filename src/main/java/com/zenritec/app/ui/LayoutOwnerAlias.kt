/*
 * Adds no members; it only exposes OwnerContract under another interface name.
 */
package com.zenritec.app.ui

interface LayoutOwnerAlias : OwnerContract {
}
