/*
 * Estimates whether byte input is EUC-TW, the only charset it reports. handleData pushes each byte
 * through a state machine. Whenever a character completes, that character goes both to a byte
 * histogram and to a scorer, and confidence is the higher of the two estimates. reset sets status
 * to 1, which is the only status that handleData promotes to 2 once enough data looks convincing.
 * A state machine result of 1 or 2 stops the current chunk early, with status 3 or 2.
 */
package com.zenritec.app.ui;

import java.util.Arrays;

public final class IncrementalDetector extends EntropyEstimatorBase {
    public static final DetectorParams DEFAULT_PARAMS = new DetectorParams(
        new ParserDispatcher(DetectorParams.CLASS_TABLE),
        6,
        new ParserDispatcher(DetectorParams.STATE_TABLE),
        DetectorParams.CHAR_LENGTHS,
        CharsetNames.EUC_TW);
    public ByteHistogram histogram;
    public CharScorer scorer;
    public DetectorState stateMachine;
    public byte[] buffer;
    public int status;

    @Override
    public final String getCharsetName() {
        return CharsetNames.EUC_TW;
    }

    @Override
    public final float getConfidence() {
        ByteHistogram histogram = this.histogram;
        int total = histogram.total;
        // The histogram's estimate is the share of samples outside bin 0, for example total 10
        // with counts[0] 2 gives 0.8. With 4 or fewer samples it is -1, so the scorer alone
        // decides.
        float binFraction = total > 4 ? (float) (total - histogram.counts[0]) / total : -1.0f;
        return Math.max(binFraction, scorer.confidence());
    }

    @Override
    public final int handleData(int aInSize, byte[] aInData) {
        final ScorerBase filter = this.scorer;
        final DetectorState shaper = this.stateMachine;
        final ByteHistogram ef = this.histogram;
        final byte[] f = this.buffer;

        for (int i = 0; i < aInSize; i++) {
            final int c = shaper.nextState(aInData[i]);
            if (c == 1) {
                this.status = 3;
                break;
            }
            if (c == 2) {
                this.status = 2;
                break;
            }
            if (c == 0) {
                int j = shaper.charLength;
                // A character that completes at the first byte began in the previous chunk:
                // buffer[0] still holds that chunk's last byte and buffer[1] takes the current
                // one, so both bytes are fed from buffer.
                if (i == 0) {
                    f[1] = aInData[0];
                    ef.add(0, f, j);
                    filter.feed(0, f, j);
                } else {
                    ef.add(i - 1, aInData, j);
                    filter.feed(i - 1, aInData, j);
                }
            }
        }

        // Keeps the last byte for the next call; aInSize must be at least 1 here.
        f[0] = aInData[aInSize - 1];

        // Promotion needs more than 100 histogram samples and confidence above 0.95.
        if (this.status == 1 && ef.total > 100 && getConfidence() > 0.95f) {
            this.status = 2;
        }

        return this.status;
    }

    @Override
    public final void reset() {
        this.stateMachine.position = 0;
        this.status = 1;
        this.histogram.clear();
        this.scorer.reset();
        // Also clears the carried-over byte, so the next chunk does not pair with stale data.
        Arrays.fill(this.buffer, (byte) 0);
    }
}
