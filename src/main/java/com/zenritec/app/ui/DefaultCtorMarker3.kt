/*
 * Declares a class whose only constructor takes a nullable marker and keeps nothing.
 */
package com.zenritec.app.ui

import kotlin.jvm.internal.DefaultConstructorMarker

class DefaultCtorMarker3(marker: DefaultConstructorMarker?)
