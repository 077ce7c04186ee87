/*
 * Stateless function that calls appendDot with '.' and then optional on the given regex scope.
 */
package com.zenritec.app.ui

object DotOptionalAppender : Function1<RegexBuilder.Scope, Unit> {
    override fun invoke(scope: RegexBuilder.Scope) {
        scope.appendDot('.')
        scope.optional()
    }
}
