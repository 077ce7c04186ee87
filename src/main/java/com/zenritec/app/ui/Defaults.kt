/*
 * Declares an empty singleton with no members or state.
 */
package com.zenritec.app.ui

object Defaults
