/*
 * Declares two no-argument callbacks, onConfirm and dismiss, for implementers to supply.
 */
package com.zenritec.app.ui

interface DialogCallbacks {

    fun onConfirm()

    fun dismiss()
}
