/*
 * Single-method Modifier.Element that maps a value to another value, given an optional Density.
 */
package com.zenritec.app.ui

fun interface ValueTransformer : Modifier.Element {

    fun transform(density: Density?, value: Any?): Any?
}
