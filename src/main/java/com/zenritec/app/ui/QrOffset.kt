package com.zenritec.app.ui

class QrOffset : QrProperty {

    // Both coordinates are always zero, so every QrOffset is equal to every other one.
    override fun equals(other: Any?): Boolean {
        return this === other || other is QrOffset
    }

    override fun hashCode(): Int {
        // 0.0f has the bit pattern 0, so the hash is always 0, matching equals.
        return 0.0f.toBits() * 31 + 0.0f.toBits()
    }

    override fun toString(): String {
        return "QrOffset(x=0.0, y=0.0)"
    }

    companion object
}
