/*
 * Declares a class whose only constructor takes an unused, nullable marker argument.
 */
package com.zenritec.app.ui

import kotlin.jvm.internal.DefaultConstructorMarker

class ConstructorHolder(@Suppress("UNUSED_PARAMETER") marker: DefaultConstructorMarker?)
