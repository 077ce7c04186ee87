/*
 * Adds the compose view to its window manager with its window params, updates its content, and
 * returns a DialogHandle for that view.
 */
package com.zenritec.app.ui

class ViewFactory(
    val view: ComposeView,
    val factory: Function0<Any?>,
    val params: LayoutParamsHolder,
    val name: String?,
    val direction: LayoutDirection,
) : Function1<Any?, Any?> {
    override fun invoke(disposeEvent: Any?): Any {
        view.windowManager.addView(view, view.windowParams)
        view.update(factory, params, name, direction)
        return DialogHandle(view, 2)
    }
}
