/*
 * Kind 0 shows the owner and returns a DialogHandle for it. Any other kind dismisses the owner
 * only while it is visible, then returns Unit.
 */
package com.zenritec.app.ui

class DialogLambda(
    private val owner: DialogHost,
    private val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(param: Any?): Any? = when (kind) {
        0 -> {
            owner.show()
            DialogHandle(owner, 1)
        }
        else -> {
            if (owner.state.visible) {
                owner.onDismiss()
            }
            Unit
        }
    }
}
