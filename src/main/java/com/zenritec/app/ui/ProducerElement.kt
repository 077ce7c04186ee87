/*
 * A coroutine context element with one produce call returning an untyped value.
 */
package com.zenritec.app.ui

import kotlin.coroutines.CoroutineContext

public interface ProducerElement : CoroutineContext.Element {
    public fun produce(): Any
}
