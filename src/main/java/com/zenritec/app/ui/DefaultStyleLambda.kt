/*
 * Function that ignores its LayoutScope and always builds the same TextStyles.
 */
package com.zenritec.app.ui

object DefaultStyleLambda : Function1<LayoutScope, TextStyles> {
    override fun invoke(scope: LayoutScope): TextStyles {
        return TextStyles.of(DialogBuilderHelpers.timing(700, 6, null), 2)
    }
}
