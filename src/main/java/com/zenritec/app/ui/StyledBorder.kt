/*
 * Holds the modifier, border and background colours, border width, shape and content for a styled
 * border.
 */
package com.zenritec.app.ui

class StyledBorder(
    val modifier: Modifier = DefaultStyles.DEFAULT,
    val borderColor: Long,
    val backgroundColor: Long,
    val borderWidth: Float,
    val shape: BorderShape,
    val content: Function3<Any?, Any?, Any?, Any?>,
)
