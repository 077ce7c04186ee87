/*
 * Holds a pointer handler, the pointer ids it tracks, its rect and optional data.
 */
package com.zenritec.app.ui

internal data class HandlerState(
  val pointerHandler: PointerHandler,
  var trackedIds: Set<PointerId>,
  var rect: FloatRect = FloatRect.Zero,
  val data: Any? = null
)
