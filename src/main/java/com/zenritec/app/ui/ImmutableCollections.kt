/*
 * Builds immutable lists, maps and sets from varargs or iterables by filling persistent vector,
 * ordered map and ordered set structures.
 */
package com.zenritec.app.ui

fun <E> immutableListOf(vararg elements: E): ImmutableList2<E> {
    return persistentVectorOf<E>().addAll(elements.asList())
}

fun <K, V> immutableMapOf(vararg pairs: Pair<K, V>): ImmutableMap<K, V> {
    val empty = PersistentOrderedMap.EMPTY as PersistentOrderedMap<K, V>
    val builder = PersistentOrderedMapBuilder(empty)
    builder.putAll(pairs)
    return builder.build()
}

fun <E> immutableSetOf(vararg elements: E): ImmutableSet<E> {
    val empty = PersistentOrderedSet.EMPTY as PersistentOrderedSet<E>
    val collection: Collection<E> = elements.asList()
    // An empty argument list returns the shared empty set without creating a builder.
    if (collection.isEmpty()) {
        return empty
    }
    val builder = PersistentOrderedSetBuilder(empty)
    builder.addAll(collection)
    return builder.build()
}

fun <T> Iterable<T>.toImmutableList(): ImmutableList2<T> {
    // An input that is already an immutable list comes back as the same object, and a list builder
    // is turned into its built list rather than copied element by element.
    val persistentCollection = this as? ImmutableList2<T>
    if (persistentCollection != null) {
        return persistentCollection
    }
    val persistentList = (this as? ImmutableList2.Builder<T>)?.build()
    if (persistentList != null) {
        return persistentList
    }
    val empty = persistentVectorOf<T>()
    if (this is Collection) {
        return empty.addAll(this)
    }
    val builder = empty.builder()
    builder.addAll(this)
    return builder.build()
}
