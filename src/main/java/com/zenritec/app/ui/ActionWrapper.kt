/*
 * Invokes a stored block as a function object, with id choosing how the result is returned: id 0
 * passes through the block's own result, and every other id returns true after running it.
 */
package com.zenritec.app.ui

/**
 * Lightweight invoker that executes the provided block; variants 1 and 2
 * return `false` when no block is present.
 */
class ActionWrapper(@JvmField val id: Int, @JvmField val action: (() -> Any?)?) : () -> Any? {

    override fun invoke(): Any? {
        when (id) {
            0 -> {
                // Throws NullPointerException when action is null, as does the else branch.
                return action!!.invoke()
            }

            1 -> {
                val action = action
                if (action != null) {
                    action.invoke()
                    return true
                } else return false
            }

            2 -> {
                val action1 = action
                if (action1 != null) {
                    action1.invoke()
                    return true
                } else return false
            }

            else -> {
                action!!.invoke()
                return true
            }
        }
    }
}
