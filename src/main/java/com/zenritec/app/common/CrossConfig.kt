package com.zenritec.app.common

/** The look of one arrow of the touch controller's cross: the way it points, in degrees from the right. */
class CrossConfig(val rotationDegrees: Float)

fun crossRightConfig() = CrossConfig(0f)

fun crossDownConfig() = CrossConfig(90f)

fun crossLeftConfig() = CrossConfig(180f)

fun crossUpConfig() = CrossConfig(270f)
