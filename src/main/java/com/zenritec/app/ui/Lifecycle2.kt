/*
 * A releasable object whose instances come from a factory, given a key and extras.
 */
package com.zenritec.app.ui

interface Lifecycle2 {
    fun release()

    /**
     * Creates [Lifecycle2] instances.
     */
    interface Factory {

        fun create(key: FactoryKey, extras: FactoryExtras): Lifecycle2

        companion object {
            /**
             * Exposed as a static field for Java callers.
             */
            @JvmField
            val DEFAULT: DefaultFactory = DefaultFactory()
        }
    }
}
