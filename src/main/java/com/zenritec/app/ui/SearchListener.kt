/*
 * Declares a listener type that inherits Compose Density and adds no members.
 */
package com.zenritec.app.ui

import androidx.compose.ui.unit.Density

interface SearchListener : Density {

}
