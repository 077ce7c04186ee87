/*
 * Acts as a predicate or a label action, chosen by kind. Kind 0 matches a Pair's first element,
 * kind 1 matches a string, and any other kind labels a SemanticsScope.
 */
package com.zenritec.app.ui

class ValueMatchPredicate(val expected: String, val kind: Int) :
    Function1<Any?, Any> {
    override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> return (p1 as Pair<*, *>).first == expected
            1 -> return (p1 as String?) == expected
            else -> {
                SettingsKeys.applyLabel((p1 as SemanticsScope), expected)
                return Unit
            }
        }
    }
}
