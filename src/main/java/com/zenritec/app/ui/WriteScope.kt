/*
 * An inline wrapper over WriteStack whose helpers write into the top frame's slots, counting the
 * index from that frame's start. They need at least one frame.
 */
package com.zenritec.app.ui

@JvmInline
value class WriteScope @PublishedApi internal constructor(private val stack: WriteStack) {
  companion object {
    @PublishedApi internal fun writeSlot(w: WriteStack, index: Int, value: Any?) {
      // Example: with slotTop 10, slotCount 4 and index 1, the value is written to slots[7].
      w.slots[w.slotTop - w.frames[w.frameCount - 1].slotCount + index] = value
    }
    @PublishedApi internal fun writeSlotPair(
      w: WriteStack,
      index1: Int, value1: Any?,
      index2: Int, value2: Any?
    ) {
      val base = w.slotTop - w.frames[w.frameCount - 1].slotCount

      w.slots[base + index1] = value1
      w.slots[base + index2] = value2
    }
  }
}
