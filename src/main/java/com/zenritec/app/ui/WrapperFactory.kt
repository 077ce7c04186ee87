package com.zenritec.app.ui

class WrapperFactory(val source: ThemeSpec) : NodeElement<ThemeSpecNode>() {

    override fun create(): ThemeSpecNode {
        return ThemeSpecNode(source)
    }

    // Only the same instance counts as equal
    override fun equals(other: Any?): Boolean {
        return other === this
    }

    /**
     * Two instances with one source share a hash but stay unequal, which still agrees with
     * identity equality.
     */
    override fun hashCode(): Int {
        return source.hashCode()
    }

    // The node has nothing to refresh
    override fun bind(node: ThemeSpecNode) {
    }
}
