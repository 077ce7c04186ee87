/*
 * Empty class whose only constructor takes and ignores a nullable marker argument.
 */
package com.zenritec.app.ui

import kotlin.jvm.internal.DefaultConstructorMarker

class DefaultCtorMarker2(@Suppress("UNUSED_PARAMETER") marker: DefaultConstructorMarker?)
