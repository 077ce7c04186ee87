/*
 * A singleton that implements applyPath by forwarding the same receiver path, radius and neighbors
 * to a fixed default delegate.
 */
package com.zenritec.app.ui

import android.graphics.Path

object ShadowPainter : LayoutOwnerAlias,
    PathClipper {
  val impl: PathRendererDelegate = PathRendererDelegate.DEFAULT

  public override fun Path.applyPath(
    radius: Float,
    neighbors: Neighbors
  ) {
    with(impl) { applyPath(radius, neighbors) }
  }
}
