/*
 * Holds nothing; its single constructor takes a nullable DefaultConstructorMarker and ignores it.
 */
package com.zenritec.app.ui

import kotlin.jvm.internal.DefaultConstructorMarker

class ConstructorMarkerHolder4(marker: DefaultConstructorMarker?)
