/*
 * Scans a byte buffer for x86 CALL/JMP opcodes and rewrites each qualifying 32-bit operand by
 * subtracting the instruction's running stream position. prevMask remembers recent opcode hits so
 * doubtful ones are skipped. filter returns how many bytes it finished, and pos and prevMask carry
 * into the next call. The same two int fields also serve as a point: setFrom loads a view's left
 * and top, toPoint and toString (for kind 2) read them back, and getOutcomeCode maps a few
 * prevMask values to codes.
 */
package com.zenritec.app.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BcjX86Filter implements BufferFilter {
	public final int kind;

	public static final boolean[] ALLOWED_MASKS = {true, true, true, false, true, false, false, false};

	public static final int[] MASK_BIT_NUMBERS = {0, 1, 2, 2, 3, 3, 3, 3};

	public int prevMask;

	public int pos;

	public BcjX86Filter(int kind) {
		this.kind = kind;
	}

	@Override
	public int filter(int off, byte[] buf, int len) {
		int prevPos = off - 1;
		// Each match needs four operand bytes after it, so only positions up to len−5 are scanned;
		// with off 0 and len 10, positions 0..5 are scanned and the last 4 bytes are left for the
		// next call.
		int end = off + len - 5;
		int i = off;
		while (i <= end) {
			// 0xE8 / 0xE9: x86 CALL / JMP with a 32-bit relative operand
			if ((buf[i] & 254) == 232) {
				int distance = i - prevPos;
				checkCall:
				{
					// A gap of 4 or more since the last hit clears the history; a smaller gap
					// shifts it left.
					if ((distance & -4) != 0) {
						this.prevMask = 0;
					} else {
						this.prevMask <<= distance - 1;
						this.prevMask &= 7;
						if (this.prevMask != 0) {
							if (!ALLOWED_MASKS[this.prevMask]) {
								this.prevMask <<= 1;
								this.prevMask |= 1;
								prevPos = i;
								break checkCall;
							}
							int maskedByte = buf[i + 4 - MASK_BIT_NUMBERS[this.prevMask]] & 255;
							if (maskedByte == 0 || maskedByte == 255) {
								this.prevMask <<= 1;
								this.prevMask |= 1;
								prevPos = i;
								break checkCall;
							}
						}
					}
					int highByte = buf[i + 4] & 255;
					if (highByte == 0 || highByte == 255) {
						int src = (buf[i + 1] & 255) | ((buf[i + 2] & 255) << 8) | ((buf[i + 3] & 255) << 16) | ((buf[i + 4] & 255) << 24);
						int dest;
						while (true) {
							dest = src - ((this.pos + i) - off);
							if (this.prevMask == 0) {
								break;
							}
							int shift = MASK_BIT_NUMBERS[this.prevMask] * 8;
							int checkedByte = (dest >>> (24 - shift)) & 255;
							if (checkedByte != 0 && checkedByte != 255) {
								break;
							}
							src = dest ^ ((1 << (32 - shift)) - 1);
						}
						buf[i + 1] = (byte) dest;
						buf[i + 2] = (byte) (dest >>> 8);
						buf[i + 3] = (byte) (dest >>> 16);
						int signBit = (dest >>> 24) & 1;
						// Sign-extends bit 24: signBit 0 gives (−1)^−1 = 0x00, and signBit 1 gives
						// 0^−1 = 0xFF.
						buf[i + 4] = (byte) ((signBit - 1) ^ -1);
						prevPos = i;
						i += 4;
					} else {
						this.prevMask <<= 1;
						this.prevMask |= 1;
						prevPos = i;
					}
				}
			}
			i++;
		}
		int distance = i - prevPos;
		// Ages the mask by the gap to the scan end, so the next call continues the same history.
		this.prevMask = (distance & -4) == 0 ? this.prevMask << (distance - 1) : 0;
		int processed = i - off;
		this.pos += processed;
		return processed;
	}

	public int getOutcomeCode() {
		switch (this.prevMask) {
			case 2:
				return 10;
			case 5:
				return 11;
			case 22:
				return 1073741824;
			case 23:
				return 15;
			case 29:
				return 12;
			case 42:
				return 16;
			default:
				return 0;
		}
	}

	public void setFrom(RecyclerView.ViewHolder recyclerView) {
		View view = recyclerView.itemView;
		this.pos = view.getLeft();
		this.prevMask = view.getTop();
		view.getRight();
		view.getBottom();
	}

	public IntPoint toPoint() {
		return new IntPoint(this.pos, this.prevMask);
	}

	@Override
	public String toString() {
		switch (this.kind) {
			case 2:
				return FloatUtils.appendAndBuild(new StringBuilder("<").append(this.pos).append(' '), this.prevMask, '>');
			default:
				return super.toString();
		}
	}

	public BcjX86Filter(int pos, int prevMask, int kind) {
		this.kind = kind;
		this.pos = pos;
		this.prevMask = prevMask;
	}
}
