/*
 * Works out the horizontal start of a popup menu from its anchor's bounds. It takes a point inside
 * the anchor chosen by `anchorAlignment` and subtracts the matching point inside the menu chosen
 * by `menuAlignment`. It then adds a fixed `offset` whose sign flips for right-to-left layouts.
 * `equals`, `hashCode` and `toString` all use the same three fields.
 */
package com.zenritec.app.ui

public final class HorizontalMenuPositionProvider(
  @JvmField public val menuAlignment: HorizontalBias,
  @JvmField public val anchorAlignment: HorizontalBias,
  @JvmField public val offset: Int,
) : HorizontalMenuPosition {

  public override fun position(anchorBounds: IntBounds, windowSize: Long, menuWidth: Int, layoutDirection: LayoutDirection): Int {
    val anchorWidth = anchorBounds.width
    val anchorOffset = anchorAlignment.align(0, anchorWidth, layoutDirection)
    // Negated so that the menu's own aligned point, not its left edge, lands on the anchor's
    // aligned point.
    val menuOffset = -menuAlignment.align(0, menuWidth, layoutDirection)
    val ltr = LayoutDirection.Ltr
    val offset = this.offset
    // The extra offset is mirrored for right-to-left layouts.
    val directedOffset = if (layoutDirection != ltr) -offset else offset
    // Example: anchor left 100, anchorOffset 40, menuOffset -30 and offset 8 give 118 in
    // left-to-right and 102 in right-to-left.
    return anchorBounds.left + anchorOffset + menuOffset + directedOffset
  }

  public override operator fun equals(other: Any?): Boolean {
   if(this===other) return true else if(other is HorizontalMenuPositionProvider) {
   if(menuAlignment==other.menuAlignment&&
       anchorAlignment==other.anchorAlignment&&
       offset==other.offset) {
      return true
    }
   }


    return false
  }

  public override fun hashCode(): Int {
    // Built from the same three fields that `equals` compares, so equal providers hash alike.
    return CommonHelpers.hashWithFloat(menuAlignment.bias.toBits() * 31, anchorAlignment.bias, 31) + offset
  }

  public override fun toString(): String {
  return CommonHelpers.appendAndClose(
     StringBuilder("Horizontal(menuAlignment=").append(menuAlignment).append(", anchorAlignment=").append(anchorAlignment)
       .append(", offset="),
     offset,
     ')') }
}
