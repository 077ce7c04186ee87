/*
 * Declares an internal interface, Callback, with no members, visible only within this module.
 */
package com.zenritec.app.ui

internal interface Callback
