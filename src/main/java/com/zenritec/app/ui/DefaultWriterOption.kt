/*
 * An ElementRenderer whose writeOption only copies the menu's first argument into the receiving
 * layout and ignores the other parameters; Default is built with 0, 1 and 1.
 */
package com.zenritec.app.ui

class DefaultWriterOption(
    width: Int,
    height: Int,
    length: Int
) : ElementRenderer(width, height, length) {
    companion object {
        val Default = DefaultWriterOption(0, 1, 1)
    }

    override fun writeOption(
        menu: HorizontalMenuPositionProvider,
        parentMenu: Params,
        receivingMenu: Layout2,
        parentMenu2: Canvas3,
        parentState: State
    ) {
        receivingMenu.applyValue(menu.argumentAt(0))
    }
}
