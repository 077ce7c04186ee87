/*
 * Wraps one untyped result value in an inline value class.
 */
package com.zenritec.app.ui

@JvmInline
value class AsyncTypefaceResult(val result: Any?)
