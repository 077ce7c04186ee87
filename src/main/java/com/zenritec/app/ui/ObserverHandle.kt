/*
 * Ties a scope to its owning ResultListener. handleChange and invalidate pass the handle to the
 * owner's createSession, and notifyChanges hands each occupied dependency key to owner.onResult.
 * flags uses 1 for dirty and 32 while dependencies are read. dispose registers the handle with its
 * owner, then clears the owner, apply block, dependencies and derived state, so handleChange
 * returns IGNORED and isActive is false afterwards.
 */
package com.zenritec.app.ui

class ObserverHandle(@JvmField var owner: ResultListener?) : RecomposeScope, ChangeObserver, ReadObserver {
    @JvmField
    var flags = 0

    @JvmField
    var observer: ScopeCheck? = null

    @JvmField
    var applyBlock: Function2<*, *, *>? = null

    @JvmField
    var writeCount = 0

    @JvmField
    var dependencies: MutableInstanceMap<Any>? = null

    @JvmField
    var derivedState: ScopeState? = null

    override fun setApplyBlock(block: Function2<*, *, *>) { this.applyBlock = block }

    fun isActive(): Boolean {
        val current = owner
        val scope = observer
        return current != null && scope != null && scope.isValid()
    }

    fun handleChange(states: Any?): ResultHandle {
        val current = owner ?: return ResultHandle.IGNORED
        return current.createSession(this, states) ?: return ResultHandle.IGNORED
    }

    fun notifyChanges() {
        val current = owner ?: return
        val instances = dependencies ?: return

        // Bit 32 stays set for the whole walk and is cleared in finally, including on the early
        // returns or if onResult throws.
        setReadingFlag(true)
        try {
            val keys = instances.keys
            val metadata = instances.metadata
            val lastIndex = metadata.size - 2
            if (lastIndex >= 0) {
                var i = 0
                while (true) {
                    var slot = metadata[i]
                    // Each metadata word covers 8 slots; a group whose slots are all empty is skipped
                    if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                        // count is 8 for groups before lastIndex, because the inverse of the
                        // negative i - lastIndex has a clear sign bit. At i == lastIndex the
                        // inverse of 0 is -1, so count is 7.
                        val count = 8 - ((i - lastIndex).inv() ushr 31)
                        for (j in 0 until count) {
                            // Only slots whose low byte is below 128 reach onResult; shifting by 8
                            // brings the next slot's byte down.
                            if ((slot and 0xffL) < 128L) {
                                val offsetIndex = (i shl 3) + j
                                current.onResult(keys[offsetIndex])
                            }
                            slot = slot shr 8
                        }
                        if (count != 8) {
                            return
                        }
                    }
                    if (i == lastIndex) {
                        return
                    }
                    i++
                }
            }
        } finally {
            setReadingFlag(false)
        }
    }

    fun dispose() {
        owner?.register(this)
        derivedState = null
        applyBlock = null
        dependencies = null
        owner = null
    }

    fun setReadingFlag(flag: Boolean) {
        flags = if (flag) (flags or 32) else (flags and 32.inv())
    }

    fun markDirty() {
        flags = flags or 1
    }

    override fun invalidate() {
        owner?.createSession(this, null)
    }

    companion object {
        @JvmStatic
        fun hasChanged(source: ResultSource, states: ScopeState): Boolean {
            var policy = source.handle
            if (policy == null) {
                PolicyFactory.prepare()
                policy = StructuralPolicy.DEFAULT
            }
            return !policy.equivalent(source.state.currentValue, states.valueOf(source))
        }
    }
}
