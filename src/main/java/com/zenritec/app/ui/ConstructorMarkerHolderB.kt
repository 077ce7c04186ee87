/*
 * Declares a class whose constructor accepts a nullable DefaultConstructorMarker and keeps no
 * property.
 */
package com.zenritec.app.ui

import kotlin.jvm.internal.DefaultConstructorMarker

class ConstructorMarkerHolderB(marker: DefaultConstructorMarker?)
