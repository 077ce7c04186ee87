/*
 * Describes a read-only map that can produce a mutable builder whose build() yields a persistent
 * map again.
 */
package com.zenritec.app.ui

interface PersistentMapBase<K, V> : ImmutableMapView<K, V> {
    fun builder(): Builder<K, V>

    interface Builder<K, V> : MutableMap<K, V> {
        fun build(): PersistentMapBase<K, V>
    }
}
