/*
 * Pairs two lists; toString prints [a, b] and [c, d] as "a, b(c;d)".
 */
package com.zenritec.app.ui

class ChainedOperations(
    val operations: List<Any?>,
    val followedBy: List<Any?>
) {
    override fun toString(): String {
        return "${operations.joinToString(", ")}(${followedBy.joinToString(";")})"
    }
}
