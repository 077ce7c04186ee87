/*
 * Holds values per key from two sources: a fixed copy of the constructor input, and callbacks
 * added later through register. asMap merges both into one map, calling each callback and checking
 * its result with matcher. getFirst consumes values from the fixed copy one at a time.
 */
package com.zenritec.app.ui

class ActionRegistry(
    input: Map<String, List<Any?>>?,
    val matcher: (Any?) -> Boolean,
) : StateRegistry {

    /**
     * Null input and empty input both leave staticTree null, so later code must handle a missing
     * map.
     */
    val staticTree = when {
        input.isNullOrEmpty() -> null
        else -> MutableKeyMap<String, List<Any?>>(input.size).apply { putAll(input) }
    }

    var dynamicTree: MutableKeyMap<String, MutableList<() -> Any?>>? = null

    override fun matches(text: Any?): Boolean = matcher(text)

    override fun register(key: String, value: () -> Any?): StateRegistry.Entry {
        require(key.isNotBlank()) {
            "Registered key is empty or blank"
        }
        // The dynamic map is created on the first register call and then reused.
        val tree = dynamicTree
            ?: EmptyControlWords.createMap<String, MutableList<() -> Any?>>().also { dynamicTree = it }
        // Several callbacks under one key are kept in the order they were registered.
        val lastCallbacks = tree[key] ?: mutableListOf<() -> Any?>().also { tree[key] = it }
        lastCallbacks.add(value)
        return RegistryEntry(tree, key, value)
    }

    override fun asMap(): Map<String, List<Any?>> {
        if (staticTree == null && dynamicTree == null) return emptyMap()
        val result = HashMap<String, List<Any?>>((staticTree?.size ?: 0) + (dynamicTree?.size ?: 0))
        staticTree?.forEach { key, value ->
            result[key] = value
        }
        // Dynamic entries are written after static ones, so a key present in both ends up with the
        // callback results.
        dynamicTree?.forEach { key, value ->
            val stx = value.singleOrNull()?.invoke()
            // With one callback, a null result drops the key and a rejected value throws. With
            // several, nulls are kept in the list and only non-null rejected values throw.
            if (value.size == 1) {
                val single = stx?.takeIf { matches(it) || error(RegistryMessages.rejectedValueMessage(it)) }
                if (single != null) {
                    result[key] = mutableListOf(single)
                }
            } else {
                result[key] = value.map { lambda ->
                    lambda.invoke().also {
                        if (it != null && !matches(it)) error(RegistryMessages.rejectedValueMessage(it))
                    }
                }
            }
        }
        return result
    }

    override fun getFirst(key: String): Any? {
        // The key is removed first and re-added only when values remain. For example, ["a", "b",
        // "c"] returns "a" and leaves ["b", "c"] stored.
        val callbacks = staticTree?.remove(key) as? List<Any?>
        val single = callbacks?.firstOrNull()
        if (callbacks == null || callbacks.size <= 1) return single
        callbacks
            .subList(fromIndex = 1, toIndex = callbacks.size)
            .let { staticTree!!.put(key, it) }
        return single
    }
}
