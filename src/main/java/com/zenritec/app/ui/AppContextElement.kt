/*
 * Marker type for coroutine context elements that belong to this app.
 */
package com.zenritec.app.ui

import kotlin.coroutines.CoroutineContext

public interface AppContextElement : CoroutineContext.Element
