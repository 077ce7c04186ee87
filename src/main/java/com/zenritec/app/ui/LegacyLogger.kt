/*
 * Declares an empty, deprecated interface with no members.
 */
package com.zenritec.app.ui

@Deprecated(message = "Logger interface is no longer supported.")
interface LegacyLogger
