/*
 * Single-action callback: performAction takes no input, returns nothing.
 */
package com.zenritec.app.ui

interface ActionCallback3 {
    fun performAction()
}
