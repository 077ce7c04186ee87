/*
 * Its only constructor accepts a DefaultConstructorMarker and keeps no state.
 */
package com.zenritec.app.ui

import kotlin.jvm.internal.DefaultConstructorMarker

class DefaultCtorHolder(marker: DefaultConstructorMarker?)
