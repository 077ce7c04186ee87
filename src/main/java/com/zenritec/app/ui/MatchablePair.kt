/*
 * Holds two values behind qqb.a, with b() giving first and a() giving second. c() and equals
 * compare both in that order, and equals accepts any qqb.a. Element hashes 1 and 2 give 1 * 31 + 2
 * = 33.
 */
package com.zenritec.app.ui

import com.zenritec.app.ui.qqb

public class MatchablePair(
    public val first: Any?,
    public val second: Any?,
) : qqb.a {
    override fun a(): Any? = second

    override fun b(): Any? = first

    override fun c(from: Any?, to: Any?): Boolean = from == first && to == second

    override fun equals(other: Any?): Boolean {
        if (other is qqb.a) {
            if (first == other.b() && second == other.a()) {
                return true
            }
        }
        return false
    }

    override fun hashCode(): Int = (first?.hashCode() ?: 0) * 31 + (second?.hashCode() ?: 0)
}
