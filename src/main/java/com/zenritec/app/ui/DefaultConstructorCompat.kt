/*
 * Declares an empty class whose constructor takes a nullable DefaultConstructorMarker.
 */
package com.zenritec.app.ui

import kotlin.jvm.internal.DefaultConstructorMarker

class DefaultConstructorCompat(marker: DefaultConstructorMarker?)
