/*
 * Declares a member-less marker interface that Compose is told to treat as immutable.
 */
package com.zenritec.app.ui

import androidx.compose.runtime.Immutable

@Immutable
interface OverlayMarker
