package com.zenritec.app.ui

/**
 * Listener for a node being attached to or detached from the hierarchy.
 */
interface NodeListener {
    fun onAttach()

    fun onDetach()
}
