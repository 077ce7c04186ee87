/*
 * Declares a memberless class whose constructor takes a nullable DefaultConstructorMarker and does
 * not store it.
 */
package com.zenritec.app.ui

import kotlin.jvm.internal.DefaultConstructorMarker

class SyntheticCtorMarker(marker: DefaultConstructorMarker?)
