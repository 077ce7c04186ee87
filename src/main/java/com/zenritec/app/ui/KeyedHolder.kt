/*
 * Gives holders identity by key: equals and hashCode both go through the overridable getKey, and
 * cache contents never affect either.
 */
package com.zenritec.app.ui

abstract class KeyedHolder(@JvmField val key: Any) {
    open fun getKey(): Any = key
    final override fun equals(other: Any?): Boolean {
        return this === other || (other is KeyedHolder && this.getKey() == other.getKey())
    }
    final override fun hashCode(): Int = getKey().hashCode()
    val cache = LinkedHashMap<Any, Any>()
}
