/*
 * Class holding only a constructor that takes a nullable DefaultConstructorMarker.
 */
package com.zenritec.app.ui

import kotlin.jvm.internal.DefaultConstructorMarker

class ConstructorDefaults(@Suppress("UNUSED_PARAMETER") marker: DefaultConstructorMarker?)
