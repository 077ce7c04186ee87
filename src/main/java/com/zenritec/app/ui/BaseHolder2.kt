/*
 * Declares an abstract base class whose only constructor takes an unused marker argument.
 */
package com.zenritec.app.ui

import kotlin.jvm.internal.DefaultConstructorMarker

abstract class BaseHolder2(@Suppress("UNUSED_PARAMETER") marker: DefaultConstructorMarker?)
