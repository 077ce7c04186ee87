/*
 * MaterialButton that shows full opacity when enabled and 0.45 alpha when disabled. The alpha is
 * applied at construction and again on every setEnabled call.
 */
package com.zenritec.app.utils.widgets

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.button.MaterialButton
import com.zenritec.app.ui.Marker7

@Marker7
class BootstrapButton @JvmOverloads constructor(
    context : Context,
    attrs : AttributeSet? = null,
    defStyleAttr : Int = 0
) : MaterialButton(context, attrs, defStyleAttr) {
    init {
        if (isEnabled) {
            alpha = 1.0f;
        } else {
            alpha = 0.45f;
        }
    }
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled);
        // Reads isEnabled after the super call so the alpha matches the state actually stored.
        if (isEnabled) {
            alpha = 1.0f;
        } else {
            alpha = 0.45f;
        }
    }
}
