/*
 * Declares a single operation that takes a LazyBase and returns an untyped result, left to
 * implementers.
 */
package com.zenritec.app.ui

interface ItemLoader {
    fun fetchItems(stock: LazyBase): Any?
}
