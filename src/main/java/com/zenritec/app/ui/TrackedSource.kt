/*
 * Declares an interface with no members.
 */
package com.zenritec.app.ui

interface TrackedSource {
}
