/*
 * Returns the given string unchanged, by way of its toString.
 */
package com.zenritec.app.ui

public object StringToStringRef : Function1<String, String> {
    override fun invoke(ref: String): String {
        return  ref.toString()
    }
}
