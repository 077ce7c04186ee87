package com.zenritec.app.ui

import kotlin.coroutines.CoroutineContext

/** Key under which an element is stored in a [CoroutineContext]. */
class ContextKey : CoroutineContext.Key<CoroutineContext.Element>
