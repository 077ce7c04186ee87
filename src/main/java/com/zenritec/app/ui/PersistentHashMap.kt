/*
 * Holds composition-local values in an immutable map built on a HashNode. Both lookups go through
 * CompositionLocals2.readLocal, and both builder methods start a LocalMapBuilder from this map.
 * put returns either this same map or a new one around the updated node.
 */
package com.zenritec.app.ui

class PersistentLocalMap(private val node: HashNode<LocalKey, LocalValueHolder>, size: Int) :
    PersistentHashMap2(node, size), CompositionScope {

    override fun lookupKey(local: LocalAccessor): Any? {
        return CompositionLocals2.readLocal(this, local)
    }

    override fun builder(): LocalMapBuilder {
        val builder = LocalMapBuilder(this)
        builder.source = this
        return builder
    }

    override fun lookup(key: LocalKey): Any? {
        return CompositionLocals2.readLocal(this, key)
    }

    override fun newBuilder(): MapBuilder {
        val builder = LocalMapBuilder(this)
        builder.source = this
        return builder
    }

    @Suppress("UNCHECKED_CAST")
    override fun put(key: LocalKey, value: LocalValueHolder): PersistentLocalMap {
        val hashCode = key.hashCode()
        // A null result means nothing changed, so the same instance comes back and no new map is
        // allocated.
        val result = node.update(key, hashCode, value, 0) ?: return this
        // Size moves by the reported delta, e.g. size 3 with a sizeDelta of 1 gives 4.
        return PersistentLocalMap(result.node as HashNode<LocalKey, LocalValueHolder>, size + result.sizeDelta)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val EMPTY2: PersistentLocalMap =
            PersistentLocalMap(HashNode.EMPTY as HashNode<LocalKey, LocalValueHolder>, 0)
    }
}
