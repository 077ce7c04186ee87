/*
 * Contract for a counter with optional bounds, a sign flag and a current value.
 */
package com.zenritec.app.ui

interface IntCounter {

    var minimum: Int?
    var maximum: Int?
    var isNegative: Boolean?
    fun setCount(previous: Int?)
    fun getCurrent(): Int?
}
