/*
 * Declares a coroutine context key for any context element; its constructor takes and ignores a
 * nullable marker.
 */
package com.zenritec.app.ui

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.DefaultConstructorMarker

class ContextKey2(@Suppress("UNUSED_PARAMETER") marker: DefaultConstructorMarker?) :
    CoroutineContext.Key<CoroutineContext.Element>
