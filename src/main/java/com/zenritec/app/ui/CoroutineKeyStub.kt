/*
 * Empty coroutine context key typed for any CoroutineContext.Element.
 */
package com.zenritec.app.ui

import kotlin.coroutines.CoroutineContext

class CoroutineKeyStub : CoroutineContext.Key<CoroutineContext.Element>
