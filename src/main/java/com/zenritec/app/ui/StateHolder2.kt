/*
 * Declares get and set for a current Constants value, and set for a pending one.
 */
package com.zenritec.app.ui

interface StateHolder2 {

    fun setCurrent(value: Constants)

    fun getCurrent(): Constants

    fun setPending(value: Constants)

}
