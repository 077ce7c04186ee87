/*
 * Counts the bytes a string needs in UTF-8 without encoding it, and picks one of two Utf8Codec
 * variants when the class loads.
 */
package com.zenritec.app.ui;

import java.nio.charset.StandardCharsets;

public abstract class Utf8Length {
	public static final AppUtils encoder;

	static {
		// Variant 0 is chosen when PlatformCheck reports active or either NativeAccess flag is
		// off; otherwise variant 1 is chosen.
		encoder = (PlatformCheck.isActive() || !NativeAccess.arraysSupported || !NativeAccess.memorySupported) ? new Utf8Codec(0) : new Utf8Codec(1);
	}

	public static int utf8Length(String string) {
		int length = string.length();
		int i5 = 0;
		// The count starts at the char count, so the ASCII prefix needs no further work.
		while (i5 < length && string.charAt(i5) < 128) {
			i5++;
		}
		int i6 = length;
		while (true) {
			if (i5 >= length) {
				break;
			}
			char charAt = string.charAt(i5);
			if (charAt < 2048) {
				// (127 - c) >>> 31 is 1 for chars 128 to 2047 and 0 below, which adds the second
				// byte. For example, 'é' (233) gives -106, whose sign bit adds 1.
				i6 += (127 - charAt) >>> 31;
				i5++;
			} else {
				try {
					// This inner loop runs to the end of the string, so the outer loop ends right
					// after it.
					int length2 = string.length();
					int i7 = 0;
					while (i5 < length2) {
						char charAt2 = string.charAt(i5);
						if (charAt2 < 2048) {
							i7 += (127 - charAt2) >>> 31;
						} else {
							// Chars from 2048 up add two more bytes. A valid pair adds 2 once and
							// skips its low half, so with both chars already counted the pair
							// totals 4.
							i7 += 2;
							if (55296 <= charAt2 && charAt2 <= 57343) {
								// A code point below 65536 at a surrogate means that surrogate is
								// unpaired. The exception then falls back to the length of
								// getBytes.
								if (Character.codePointAt(string, i5) < 65536) {
									throw new UnpairedSurrogateException("Unpaired surrogate at index " + i5 + " of " + length2);
								}
								i5++;
							}
						}
						i5++;
					}
					i6 += i7;
				} catch (UnpairedSurrogateException unused) {
					return string.getBytes(StandardCharsets.UTF_8).length;
				}
			}
		}
		// A total past Integer.MAX_VALUE wraps negative and so drops below length. The message
		// adds 2^32 to show the true count.
		if (i6 < length) {
			throw new IllegalArgumentException("UTF-8 length does not fit in int: " + (i6 + 4294967296L));
		}
		return i6;
	}
}
