/*
 * Pairs an argument name with its NavArgumentValue. It is a plain holder with no behaviour of its
 * own.
 */
package com.zenritec.app.ui

class NamedNavArgument(
    @JvmField val name: String,
    @JvmField val argument: NavArgumentValue,
)
