package com.zenritec.app.ui

/**
 * Holds items, an optional filter option and an optional callback. Each construction increments a
 * shared instance counter.
 */
class ItemFilter(
    val items: List<Any?> = emptyList(),
    val filter: FilterOption? = null,
    val callback: ((Any?) -> Unit)?
) {

    init {
        InstanceCounter.count.incrementAndGet()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ItemFilter) return false

        if (items != other.items) return false
        if (filter != other.filter) return false
        // The callback is compared by identity, so two separately created but identical lambdas
        // make the filters unequal.
        return callback === other.callback
    }

    override fun hashCode(): Int {
        var result = items.hashCode()
        result = 31 * result + (filter?.hashCode() ?: 0)
        result = 31 * result + (callback?.hashCode() ?: 0)
        return result
    }
}
