package com.zenritec.app.ui

import android.os.Bundle
import kotlin.jvm.internal.Lambda

class BundleKeyFilter(val mode: Int, val bundle: Bundle) :
    Lambda<Boolean>(1), Function1<String, Boolean> {

    // True when the bundle lacks the given key
    override fun invoke(key: String): Boolean {
        // The mode does not change the result; every mode tests for absence.
        return when (mode) {
            0 -> !bundle.containsKey(key)
            else -> !bundle.containsKey(key)
        }
    }
}
