/*
 * Supplies FontWeight.Bold as a fixed default font weight.
 */
package com.zenritec.app.ui

import androidx.compose.ui.text.font.FontWeight

object DefaultsHolder5 {
    fun getDefault(): FontWeight {
        return FontWeight.Bold
    }
}
