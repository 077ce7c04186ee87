/*
 * Declares a class whose only constructor takes a nullable DefaultConstructorMarker.
 */
package com.zenritec.app.ui

import kotlin.jvm.internal.DefaultConstructorMarker

class DefaultConstructorGuard(marker: DefaultConstructorMarker?)
