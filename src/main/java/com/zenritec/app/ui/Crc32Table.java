/*
 * Builds the standard reflected CRC-32 lookup table (polynomial 0xEDB88320) when the class loads
 * and uses it to fold bytes into a running CRC, one byte per table lookup.
 */
package com.zenritec.app.ui;

public abstract class Crc32Table {
    public static final int[] TABLE = new int[256];

    static {
        for (int n = 0; n < 256; n++) {  // For each 8-bit value
            int value = n;
            for (int k = 0; k < 8; k++) {  // For each bit in value
                if ((value & 1) != 0) {
                    value = (value >>> 1) ^ 0xedb88320;
                } else {
                    value >>>= 1;
                }
            }
            TABLE[n] = value; // Store in table
        }
    }

    public static int update(int crc, int offset, byte[] buffer, int len) {
        // The length is clamped to the bytes left after offset, so a 10-byte buffer at offset 8
        // with len 5 processes 2. No pre- or post-inversion happens here.
        len = Math.min(buffer.length - offset, len);
        for (int i=0; i<len; i++) {
            int n = (crc ^ buffer[offset+i]) & 0xFF;
            crc = (crc >>> 8) ^ TABLE[n];
        }
        return crc;
    }

}
