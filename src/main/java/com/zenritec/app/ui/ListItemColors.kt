/*
 * Container and content colour pairs for a list item, one pair per interaction state, including
 * focused and pressed variants of the selected state.
 */
package com.zenritec.app.ui

import androidx.compose.ui.graphics.Color
import androidx.compose.runtime.Stable

@Stable
data class ListItemColors(
    val containerColor: Color,
    val contentColor: Color,
    val focusedContainerColor: Color,
    val focusedContentColor: Color,
    val pressedContainerColor: Color,
    val pressedContentColor: Color,
    val selectedContainerColor: Color,
    val selectedContentColor: Color,
    val disabledContainerColor: Color,
    val disabledContentColor: Color,
    val focusedSelectedContainerColor: Color,
    val focusedSelectedContentColor: Color,
    val pressedSelectedContainerColor: Color,
    val pressedSelectedContentColor: Color,
)
