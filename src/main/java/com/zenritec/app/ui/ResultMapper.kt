/*
 * Functional interface extending Observer2 that converts a result within a Density scope.
 */
package com.zenritec.app.ui

fun interface ResultMapper : Observer2 {
    fun convert(scope: Density, result: Any?): Any?
}
