/*
 * An empty marker interface whose hidden deprecation keeps hand-written source from referencing
 * it.
 */
package com.zenritec.app.ui

import kotlin.DeprecationLevel

@Deprecated("Inserted into generated code and should not be used directly", level = DeprecationLevel.HIDDEN)
interface GeneratedMarker
