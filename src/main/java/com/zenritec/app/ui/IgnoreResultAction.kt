/*
 * A function object that takes a result item and ignores it.
 */
package com.zenritec.app.ui

object IgnoreResultAction : (ResultItem) -> Unit {
    override fun invoke(item: ResultItem) = Unit
}
