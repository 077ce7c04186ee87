/*
 * Equal to any ValueKey with an equal key; the hash is the key's hash times 31.
 */
package com.zenritec.app.ui

class ValueKey(val key: KeySource) : KeyElement, KeyMarker {
    override fun equals(other: Any?): Boolean {
        return other is ValueKey && other.key == key
    }

    override fun hashCode(): Int {
        return key.hashCode() * 31
    }

}
