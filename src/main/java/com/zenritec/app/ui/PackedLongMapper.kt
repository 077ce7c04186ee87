package com.zenritec.app.ui

class PackedLongMapper(val mapper: (Int) -> Int) : (PackedIntPair) -> PackedIntPair {
    // Keeps the high 32 bits and replaces the low 32 bits with the mapped low value.
    override fun invoke(original: PackedIntPair): PackedIntPair {
        val packed = original.packedValue
        val low = packed.toInt()
        val valueMapped = mapper(low)
        // Masking stops a negative mapped value from sign-extending over the high half. For
        // example, 0x0000000500000007 with x+1 gives 0x0000000500000008.
        return PackedIntPair((packed shr 32).toInt().toLong() shl 32 or (0xffffffffL and valueMapped.toLong()))
    }
}
