/*
 * Holds a tab's left edge, width and content width as a value with a derived right edge. Equality
 * and hashing use only the three stored fields.
 */
package com.zenritec.app.ui

import androidx.compose.ui.unit.Dp

class TabPosition internal constructor(
  val left: Dp,
  val width: Dp,
  val contentWidth: Dp,
) {
  /**
   * Computed on each read, so left 16dp with width 90dp gives 106dp.
   */
  val right: Dp get() = left + width

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is TabPosition) return false

    if (left != other.left) return false
    if (width != other.width) return false
    if (contentWidth != other.contentWidth) return false

    return true
  }

  /**
   * Uses the same three fields as equals, so equal positions always hash alike.
   */
  override fun hashCode(): Int {
    var result = left.hashCode()
    result = 31 * result + width.hashCode()
    result = 31 * result + contentWidth.hashCode()
    return result
  }

  override fun toString(): String {
    return "TabPosition(left=$left, right=$right, width=$width, contentWidth=$contentWidth)"
  }
}
