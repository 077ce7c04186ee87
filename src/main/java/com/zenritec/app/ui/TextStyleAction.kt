/*
 * Semantics block that puts text on the node and gives it the Text role.
 */
package com.zenritec.app.ui

class TextStyleAction(
    val text: String
) : (SemanticsScope) -> Unit {
    override fun invoke(scope: SemanticsScope) {
        SettingsKeys.setText(scope, text)
        SettingsKeys.setRole(scope, Role.Text)
    }

}
