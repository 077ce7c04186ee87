package com.zenritec.app.ui

import android.os.Bundle
import kotlin.jvm.internal.Ref

/**
 * True when the referenced bundle is missing or does not contain the given key.
 */
class NotInBundlePredicate(val bundleRef: Ref.ObjectRef<Bundle?>) : (String) -> Boolean {

    override fun invoke(key: String): Boolean {
        // The ref is read on each call, so a bundle assigned later is seen.
        val bundle = bundleRef.element
        return bundle == null || !bundle.containsKey(key)
    }
}
