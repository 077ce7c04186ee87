/*
 * Declares the contract for a drawable layer that owns a transformation matrix: callers push
 * graphics-layer properties, clip shape and pivot into it, record its drawing through a block with
 * an invalidation callback, draw it into a canvas and hit-test or map points through it.
 * Positions, offsets and pivots are all passed as Long values.
 */
package com.zenritec.app.ui

import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2

public interface RenderNode {
  public val matrix: FloatArray

  public abstract fun updateProperties(scope: GraphicsLayerScopeImpl)

  public abstract fun invalidate()

  public abstract fun destroy()

  public abstract fun move(offset: Long)

  public abstract fun updateClip(shape: ClipShape, clip: Boolean)

  public abstract fun updatePivot(pivot: Long)

  public abstract fun mapInverse(matrix: FloatArray)

  public abstract fun applyMatrix(matrix: FloatArray)

  /**
   * The callback takes two untyped arguments and is separate from the block, so invalidation is
   * reported back to the caller rather than handled inside the recorded drawing.
   */
  public abstract fun record(block: Function0<Unit>, onInvalidate: Function2<Any?, Any?, Unit>)

  public abstract fun drawInto(canvas: PathCanvas, containerSize: ItemLayer)

  public abstract fun isPointInside(position: Long): Boolean

  public abstract fun reset()

  public abstract fun mapPoint(point: Long, inverse: Boolean): Long
}
