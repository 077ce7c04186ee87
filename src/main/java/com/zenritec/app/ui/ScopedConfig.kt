/*
 * Holds a button's action and content, with a modifier and parameters that have defaults.
 */
package com.zenritec.app.ui

class ScopedConfig(
    val action: Function0<*>,
    val modifier: ComposeModifier = ModifierCompanion.DEFAULT,
    val params: ButtonParams = ButtonParams(),
    val content: Function2<*, *, *>
)
