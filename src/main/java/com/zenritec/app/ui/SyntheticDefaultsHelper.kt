/*
 * Holds no state; its constructor takes a DefaultConstructorMarker, which may be null.
 */
package com.zenritec.app.ui

import kotlin.jvm.internal.DefaultConstructorMarker

class SyntheticDefaultsHelper(marker: DefaultConstructorMarker?)
