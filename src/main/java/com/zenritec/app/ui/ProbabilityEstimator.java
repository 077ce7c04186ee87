/*
 * Scores how well a byte stream fits a model. Each byte is mapped through tables.orderMap, and
 * consecutive bytes whose order is below 0x40 are counted as a pair into one of four histogram
 * slots chosen by pairMatrix. getRatio combines the share of slot-3 pairs, scaled by
 * positiveRatio, with the share of low-order bytes among counted bytes. After more than 1024
 * pairs, update leaves state 1 for state 2 or 3 depending on the ratio.
 */
package com.zenritec.app.ui;

public final class ProbabilityEstimator extends EntropyEstimatorBase {
    public final ModelTables tables;
    public final boolean reverse;
    public final NameProvider nameSource;

    public int state;

    public short prevByte;
    public final int[] histogram;
    public int pairCount;
    public int totalCount;
    public int lowByteCount;

    public ProbabilityEstimator(ModelTables tables) {
        this.tables = tables;
        this.reverse = false;
        this.nameSource = null;
        histogram = new int[4];
        reset();
    }

    public ProbabilityEstimator(SequenceModelTables tables, boolean reverse, NameProvider nameSource) {
        this.tables = tables;
        this.reverse = reverse;
        this.nameSource = nameSource;
        histogram = new int[4];
        reset();
    }

    @Override
    public final String getName() {
        if (nameSource == null) {
            return tables.charsetName;
        } else {
            return nameSource.getName();
        }
    }

    @Override
    public final float getRatio() {
        if (pairCount > 0) {
            // Slot-3 pairs divided by all pairs and by positiveRatio, then weighted by
            // lowByteCount/totalCount; any result of 1 or more is clamped to 0.99.
            final float compressionRatio = 1f * histogram[3] / pairCount / tables.positiveRatio;
            float ratio = compressionRatio * lowByteCount / totalCount;
            return ratio >= 1f ? 0.99f : ratio;
        }
        return 0.01f;
    }

    @Override
    public final int update(int count, byte[] data) {
        for (int i = 0; i < count; i++) {
            short r = tables.orderMap[data[i] & 0xFF];

            if (r < 0xFA) {
                totalCount++;
            }
            if (r < 0x40) {
                lowByteCount++;
                if (prevByte < 0x40) {
                    pairCount++;
                    int b = tables.pairMatrix[(prevByte << 6) + r];
                    // With reverse set, the pair is looked up with its two orders swapped,
                    // replacing the first lookup.
                    if (reverse) {
                        b = tables.pairMatrix[(r << 6) + prevByte];
                    }
                    histogram[b]++;
                }
            }

            prevByte = r;
        }
        if (state == 1 && pairCount > 1024) {
            float ratio = getRatio();
            if (ratio > 0.95f) {
                state = 2;
            } else if (ratio < 0.05f) {
                state = 3;
            }
        }
        return state;
    }

    @Override
    public final void reset() {
        state = 1;
        // 255 is not below 0x40, so the first byte after a reset never forms a pair.
        prevByte = 255;
        for (int i = 0; i < 4; i++) {
            histogram[i] = 0;
        }
        pairCount = 0;
        totalCount = 0;
        lowByteCount = 0;
    }
}
