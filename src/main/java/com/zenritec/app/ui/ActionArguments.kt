/*
 * Contract that pairs an integer action id with optional Bundle arguments for it.
 */
package com.zenritec.app.ui

import android.os.Bundle

interface ActionArguments {
    val actionId: Int
    val arguments: Bundle?
}
