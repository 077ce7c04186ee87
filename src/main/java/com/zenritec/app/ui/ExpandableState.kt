/*
 * Extends active indication with queries for the loading and expanded states.
 */
package com.zenritec.app.ui

interface ExpandableState : ActiveIndication {
    fun isLoading(): Boolean

    fun isExpanded(): Boolean
}
