package com.zenritec.app.ui

import kotlin.jvm.internal.DefaultConstructorMarker

/** Holds nothing; its constructor only takes the synthetic default-arguments marker. */
class DefaultsMarker(marker: DefaultConstructorMarker?)
