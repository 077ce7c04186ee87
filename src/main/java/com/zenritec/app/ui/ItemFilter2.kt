/*
 * Predicate contract: invoke reports whether a possibly null item passes.
 */
package com.zenritec.app.ui

public interface ItemFilter2 {
    public fun invoke(item: Any?): Boolean
}
