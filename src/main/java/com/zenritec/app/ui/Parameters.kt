package com.zenritec.app.ui

/**
 * Read-only collection of named entries.
 */
public class Parameters internal constructor(
    internal val entries: Map<String, Any?>
) : Iterable<Pair<String, Any?>> {
    /**
     * [Parameters] are equal if they represent the same values.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Equality is by map content, so entry order does not matter; hashCode matches this.
        return if (other is Parameters) entries == other.entries
        else false
    }


    override fun hashCode(): Int {
        return entries.hashCode()
    }


    override fun iterator(): Iterator<Pair<String, Any?>> {
        // Iterates a copied list of pairs in the map's own order.
        return entries.entries.map { it.key to it.value }.iterator()
    }


    public override fun toString(): String {
        return "Parameters(entries=$entries)"
    }



    public companion object {
        /**
         * The default empty parameters instance.
         */
        public val EMPTY: Parameters = Parameters(mapOf())
    }
}
