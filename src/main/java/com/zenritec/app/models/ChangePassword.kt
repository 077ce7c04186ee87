/*
 * Holds old_password and new_password, each of which Kotlin callers may omit.
 */
package com.zenritec.app.models

import com.zenritec.app.ui.ModelMarker

@ModelMarker
data class ChangePassword(
    val old_password : String = "",
    val new_password: String = ""
)
