/*
 * Tracks which of 28 bits in an owner's defaultFlags still apply by clearing one bit each time a
 * delegated property is assigned. Each instance has a fixed index, and afterChange turns that
 * index into one mask. Bits are only ever cleared here and never set back.
 */
package com.zenritec.app.ui

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/** Clears the bit of [owner]'s default flags that belongs to property [index] once it changes. */
class FlagBitProperty(
    @JvmField val owner: SettingsHolder,
    @JvmField val index: Int,
) : ObservableProperty<Any?>(null) {
    /**
     * The index-to-bit map is not in order. Indexes 0–9 clear bits 9–18, 10 clears bit 0, 11–19
     * clear bits 19–27, and 20–26 clear bits 1–7. Any other index, including negatives or 27 and
     * above, clears bit 8 (256). Example: index 3 masks with ~4096, so 0x1FFF becomes 0x0FFF.
     */
    public override fun afterChange(property: KProperty<*>, oldValue: Any?, newValue: Any?) {
        when (index) {
            0 -> owner.defaultFlags = owner.defaultFlags and 512.inv()
            1 -> owner.defaultFlags = owner.defaultFlags and 1024.inv()
            2 -> owner.defaultFlags = owner.defaultFlags and 2048.inv()
            3 -> owner.defaultFlags = owner.defaultFlags and 4096.inv()
            4 -> owner.defaultFlags = owner.defaultFlags and 8192.inv()
            5 -> owner.defaultFlags = owner.defaultFlags and 16384.inv()
            6 -> owner.defaultFlags = owner.defaultFlags and 32768.inv()
            7 -> owner.defaultFlags = owner.defaultFlags and 65536.inv()
            8 -> owner.defaultFlags = owner.defaultFlags and 131072.inv()
            9 -> owner.defaultFlags = owner.defaultFlags and 262144.inv()
            10 -> owner.defaultFlags = owner.defaultFlags and 1.inv()
            11 -> owner.defaultFlags = owner.defaultFlags and 524288.inv()
            12 -> owner.defaultFlags = owner.defaultFlags and 1048576.inv()
            13 -> owner.defaultFlags = owner.defaultFlags and 2097152.inv()
            14 -> owner.defaultFlags = owner.defaultFlags and 4194304.inv()
            15 -> owner.defaultFlags = owner.defaultFlags and 8388608.inv()
            // From bit 24 upward the masks are written as negative literals: -16777217 is ~(1 shl
            // 24), and so on up to ~(1 shl 27) for index 19.
            16 -> owner.defaultFlags = owner.defaultFlags and -16777217
            17 -> owner.defaultFlags = owner.defaultFlags and -33554433
            18 -> owner.defaultFlags = owner.defaultFlags and -67108865
            19 -> owner.defaultFlags = owner.defaultFlags and -134217729
            20 -> owner.defaultFlags = owner.defaultFlags and 2.inv()
            21 -> owner.defaultFlags = owner.defaultFlags and 4.inv()
            22 -> owner.defaultFlags = owner.defaultFlags and 8.inv()
            23 -> owner.defaultFlags = owner.defaultFlags and 16.inv()
            24 -> owner.defaultFlags = owner.defaultFlags and 32.inv()
            25 -> owner.defaultFlags = owner.defaultFlags and 64.inv()
            26 -> owner.defaultFlags = owner.defaultFlags and 128.inv()
            else -> owner.defaultFlags = owner.defaultFlags and 256.inv()
        }
    }
}
