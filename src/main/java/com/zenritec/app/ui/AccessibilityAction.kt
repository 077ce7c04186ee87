package com.zenritec.app.ui

import kotlin.Function

/**
 * Models a custom accessibility action.
 *
 * @property label The label of the action.
 * @property action The action to run when triggered by accessibility tooling.
 */
data class AccessibilityAction(
    val label: String?,
    val action: Function<*>?
)
