package com.zenritec.app.ui

import kotlin.jvm.internal.DefaultConstructorMarker

/** Concrete [FunctionWrapper] around a two-argument function. */
class DefaultFunctionHolder(function: Function2<*, *, *>, marker: DefaultConstructorMarker?) :
FunctionWrapper(function, marker)
