/*
 * Declares a class whose only constructor takes a nullable DefaultConstructorMarker and keeps
 * nothing.
 */
package com.zenritec.app.ui

import kotlin.jvm.internal.DefaultConstructorMarker

class ConstructorMarkerHolder5(marker: DefaultConstructorMarker?)
