/*
 * Declares one member, getStrategy, through which implementers supply a ConfigResult.
 */
package com.zenritec.app.ui

interface ValueHolder2 {
    fun getStrategy(): ConfigResult
}
