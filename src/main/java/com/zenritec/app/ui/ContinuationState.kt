package com.zenritec.app.ui

class ContinuationState(
    val owner: ProgressAnimator,
) {
    var result: Any? = null

    var label: Int = 0

    // Stores the result and sets the label's sign bit before handing control back to the owner.
    operator fun invoke(result: Any?): Any? {
        return owner.resume(apply {
            this.result = result
            // Sets the sign bit, making label negative; for example, 2 becomes -2147483646.
            this.label = this.label or Int.MIN_VALUE
        })
    }
}
