/*
 * Semantics block that sets the scope's role through SemanticsHelpers.setRole with 0.
 */
package com.zenritec.app.ui

object Initializer : (SemanticsScope) -> Unit {
    override fun invoke(scope: SemanticsScope) {
        SemanticsHelpers.setRole(scope, 0)
    }
}
