/*
 * Empty class whose constructor takes a nullable marker and never stores it.
 */
package com.zenritec.app.ui

import kotlin.jvm.internal.DefaultConstructorMarker

class DefaultCtorMarker(marker: DefaultConstructorMarker?)
