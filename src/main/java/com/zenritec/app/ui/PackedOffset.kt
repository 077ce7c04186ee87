/*
 * Stores an x, y pair of ints in one Long. The static helpers work on raw packed values, so
 * callers can avoid allocating objects. Equality and hashing follow the packed Long, and toString
 * prints the two halves as a pair.
 */
package com.zenritec.app.ui

/**
 * Two ints packed into one Long: x in the high 32 bits, y in the low 32 bits.
 */
class PackedOffset private constructor(@JvmField val packedValue: Long) {
  companion object {
    /**
     * Each half equals Int.MAX_VALUE.
     */
    @JvmField
    val MAX_PACKED: Long = 0x7FFFFFFF_7FFFFFFFL

    @JvmStatic
    fun fromPacked(packedValue: Long): PackedOffset =
      PackedOffset(packedValue)

    /** Bit 1 of [mask] keeps the packed x, bit 2 keeps the packed y. */
    @JvmStatic
    fun copyWith(x: Int, y: Int, mask: Int, packed: Long): Long {
      // A set mask bit takes the component from packed and ignores the argument. For example, mask
      // 2 with x 5, y 7 and packed (1, 2) gives (5, 2).
      val newY = if ((mask and 2) != 0) (packed and 0xFFFFFFFFL).toInt() else y
      val newX = if ((mask and 1) != 0) (packed shr 32).toInt() else x
      // newY is masked to 32 bits so its sign extension cannot overwrite the x half.
      return (newY.toLong() and 0xFFFFFFFFL) or (newX.toLong() shl 32)
    }

    @JvmStatic
    fun isSame(a: Long, b: Long): Boolean = a == b

    /**
     * Each half is handled on its own with Int wrap-around, and the y result is masked so a borrow
     * never reaches x. For example, (3, 1) minus (1, 2) gives (2, -1).
     */
    @JvmStatic
    fun minus(first: Long, second: Long): Long =
      (((first shr 32).toInt() - (second shr 32).toInt()).toLong() shl 32) or
        (((first and 0xFFFFFFFFL).toInt() - (second and 0xFFFFFFFFL).toInt()).toLong() and 0xFFFFFFFFL)

    /**
     * This is the same as minus but with addition, so x and y overflow independently.
     */
    @JvmStatic
    fun plus(first: Long, second: Long): Long =
      (((first shr 32).toInt() + (second shr 32).toInt()).toLong() shl 32) or
        (((first and 0xFFFFFFFFL).toInt() + (second and 0xFFFFFFFFL).toInt()).toLong() and 0xFFFFFFFFL)

    @JvmStatic
    fun formatPacked(packedValue: Long): String =
      "(${(packedValue shr 32).toInt()}, ${(packedValue and 0xFFFFFFFFL).toInt()})"
  }

  override fun equals(other: Any?): Boolean =
    other is PackedOffset &&
      packedValue == other.packedValue

  /**
   * The high half is folded into the low half before truncating, so both coordinates affect the
   * hash.
   */
  override fun hashCode(): Int = (packedValue xor (packedValue ushr 32)).toInt()

  override fun toString(): String = formatPacked(packedValue)
}
