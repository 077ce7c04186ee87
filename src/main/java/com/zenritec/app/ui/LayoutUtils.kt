/*
 * Declares a memberless class whose constructor takes a DefaultConstructorMarker.
 */
package com.zenritec.app.ui

import kotlin.jvm.internal.DefaultConstructorMarker

class LayoutUtils(marker: DefaultConstructorMarker?)
