package com.zenritec.app.ui

/**
 * target must be a SuspendTarget when int is 0, and otherwise a no-argument function.
 */
class DispatchLambda3(val int: Int, val target: Any?) : suspend () -> Any? {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(): Any? {
        // Case 0 runs the target's action; any other case calls the target as a function.
        return when (int) {
            0 -> {
                SuspendTarget.perform(target as SuspendTarget)
                Unit
            }
            else -> (target as () -> Any?).invoke()
        }
    }
}
