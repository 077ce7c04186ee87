/*
 * A package-private interface with no members, useful only as a type.
 */
package com.zenritec.app.ui;

interface SettingsListener {
}
