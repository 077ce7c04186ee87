/*
 * Wraps one long and derives equality, hash and text form from it. toString unpacks the four
 * 16-bit fields, from the high bits to the low ones.
 */
package com.zenritec.app.ui;

// Four 16-bit inset values packed into a single long.
public final class PackedInsets {
    public final long packedValue;

    private PackedInsets(long j) {
        this.packedValue = j;
    }

    /**
     * Compares raw packed values directly, without creating wrapper objects.
     */
    public static final boolean equalsPacked(long j, long j2) {
        return j == j2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof PackedInsets)) {
            return false;
        }
        long j = ((PackedInsets) obj).packedValue;
        return this.packedValue == j;
    }

    @Override
    public final int hashCode() {
        long j = this.packedValue;
        // Folds the high and low 32 bits together, the same way Long.hashCode does.
        return (int) (j ^ (j >>> 32));
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ValueInsets(");
        long j = this.packedValue;
        // Each field is shifted down and masked to 16 bits, so 0x0001000200030004 prints as 1, 2,
        // 3, 4, and every value shows as 0 to 65535.
        sb.append((int) ((j >>> 48) & 65535));
        sb.append(", ");
        sb.append((int) ((j >>> 32) & 65535));
        sb.append(", ");
        sb.append((int) ((j >>> 16) & 65535));
        sb.append(", ");
        return Audio.appendAndClose(sb, (int) (j & 65535), ')');
    }
}
