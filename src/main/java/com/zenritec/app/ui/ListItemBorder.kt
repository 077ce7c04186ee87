/*
 * Groups eight border values for a list item, one per interaction state or state combination.
 */
package com.zenritec.app.ui

import com.zenritec.app.ui.sp0

data class ListItemBorder(
    val border: sp0,
    val focusedBorder: sp0,
    val pressedBorder: sp0,
    val selectedBorder: sp0,
    val disabledBorder: sp0,
    val focusedSelectedBorder: sp0,
    val focusedDisabledBorder: sp0,
    val pressedSelectedBorder: sp0,
)
