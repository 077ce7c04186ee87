/*
 * A stateless LoadResult subclass whose toString reports LoadResult.Invalid.
 */
package com.zenritec.app.ui

internal class InvalidLoadResult : LoadResult() {
    override fun toString(): String {
        return "LoadResult.Invalid"
    }
}
