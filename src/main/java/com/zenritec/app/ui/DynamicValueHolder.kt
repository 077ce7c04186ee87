/*
 * Wraps a MutableState as a ValueHolder whose reads return the state's current value; equality and
 * hashing follow the wrapped state.
 */
package com.zenritec.app.ui

class DynamicValueHolder(
    @JvmField val state: MutableState<*>
) : ValueHolder {
    override fun readValue(map: ValueMap): Any? = state.value

    /**
     * Identity is checked first, then state equality; hashCode uses the same state, so equal
     * holders hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this !== other) {
            if (other is DynamicValueHolder) {
                if (state == other.state) {
                    return true
                }
            }
            return false
        }
        return true
    }

    override fun hashCode(): Int = state.hashCode()

    override fun toString(): String = "DynamicValueHolder(state=$state)"
}
