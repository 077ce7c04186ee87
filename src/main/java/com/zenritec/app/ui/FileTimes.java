/*
 * Converts Windows-style 100-nanosecond tick counts into FileTime values. It shifts each count
 * onto the Instant epoch with an overflow check, then splits it by floor division so that negative
 * counts still give a correct second and nanosecond pair.
 */
package com.zenritec.app.ui;

import java.nio.file.attribute.FileTime;
import java.time.Instant;

import java.util.concurrent.TimeUnit;

public abstract class FileTimes {
    // 100-nanosecond ticks in one second
    public static final long TICKS_PER_SECOND =
            TimeUnit.SECONDS.toNanos(1L) / 100L;

    static {
        Instant instant = Instant.EPOCH;

        FileTime.from(instant);

        TimeUnit.MILLISECONDS.toNanos(1L);
    }

    // Converts Windows ticks (counted from 1601-01-01) to a FileTime; throws on overflow.
    public static FileTime fromWindowsTicks(long tickCount) {
        long tickCountThing = tickCount + -116444736000000000L;
        // True when no overflow occurred, because the operands' signs differ or the sum kept
        // tickCount's sign; otherwise the else branch throws.
        boolean highbitSet = ((tickCount ^ -116444736000000000L) < 0L) | ((tickCount ^ tickCountThing) >= 0L);
        if (highbitSet) {
            long tickDelta = TICKS_PER_SECOND;
            long seconds = tickCountThing / tickDelta;
            boolean secondsHasRemainder = (seconds * tickDelta != tickCountThing);
            boolean secondsIsNegative = (((tickCountThing ^ tickDelta) >> 63 | 1L) < 0);

            // Rounds toward negative infinity: -5 ticks first divides to 0 seconds and becomes -1
            // here.
            if (secondsHasRemainder && secondsIsNegative) {
                seconds--;
            }

            long remainder = tickCountThing % tickDelta;

            // Makes the remainder non-negative and scales ticks to nanoseconds, so -5 becomes
            // 9,999,995, then 999,999,500 ns, which places the instant 500 ns before the epoch.
            remainder = (remainder != 0L
                    ? (((tickCountThing ^ tickDelta) >> 63 | 1L) > 0 ? remainder : remainder + tickDelta)
                    : 0L) * 100L;

            Instant instant = Instant.ofEpochSecond(seconds, remainder);

            return FileTime.from(instant);
        } else {
            throw new ArithmeticException();
        }
    }


}
