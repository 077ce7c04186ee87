/*
 * Functional interface mapping an integer index to an AnimationSpec.
 */
package com.zenritec.app.ui

fun interface ItemProvider {
    fun get(i: Int): AnimationSpec
}
