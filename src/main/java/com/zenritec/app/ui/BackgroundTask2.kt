/*
 * Runs one of two background jobs, chosen by kind. Kind 0 loads the code point break iterator
 * inside a trace section. Kind 1 measures audio loudness and then posts itself again. The
 * TaskSource constructor always gives kind 1.
 */
package com.zenritec.app.ui

import android.os.Trace
import java.lang.reflect.Method

public class BackgroundTask2(
    private val kind: Int
) : Runnable {

    constructor(source: TaskSource) : this(1)

    override fun run() {
        when (kind) {
            0 -> {
                try {
                    val method: Method? = TraceHelper.traceMethod
                    Trace.beginSection("EmojiCompat.EmojiCompatInitializer.run")
                    if (CodePointBreakIterator.isConfigured()) {
                        val iterator: CodePointBreakIterator = CodePointBreakIterator.getInstance()
                        iterator.load()
                    }
                } finally {
                    TraceHelper.traceMethod
                    // Runs in finally so the section opened above is closed even when loading
                    // throws.
                    Trace.endSection()
                }
            }
            1 -> {
                // Each early return ends the polling loop, because only the end of this branch
                // posts the task again.
                if (!SystemUtils.isEnabled) return Unit
                if (SystemUtils.session == null) return Unit
                val viz = SystemUtils.visualizer
                if (viz == null) return Unit
                val wave = ByteArray(viz.getCaptureSize())
                val viz2 = SystemUtils.visualizer
                if (viz2 != null) viz2.getWaveForm(wave)
                var sum = 0.0
                for (b in wave.indices) {
                    // Samples are read as unsigned bytes centred on 128, so v ranges from -128 to
                    // 127.
                    val v = (wave[b].toInt() and 0xFF) - 128
                    sum += v * v
                }
                val rms = kotlin.math.sqrt(sum / wave.size)
                // The 1e-5 floor keeps log10 finite. Silence (every sample 128) gives -100 dBFS
                // and target 18, while full scale (rms 128) gives 0 and target 2.
                val dbfs = 20 * kotlin.math.log10((rms / 128.0).coerceAtLeast(1e-5))
                val target = when {
                    dbfs < -45 -> 18f
                    dbfs < -35 -> 14f
                    dbfs < -20 -> 10f
                    dbfs < -10 -> 6f
                    else -> 2f
                }
                val current = SystemUtils.currentLevel
                SystemUtils.currentLevel = BoolStringBuilderHelper.interpolate(target, current, 0.2f, current)
                SystemUtils.setLevel(SystemUtils.currentLevel)
                val h = SystemUtils.handler
                if (h != null) {
                    h.postDelayed(this, 1500)
                }
            }
            else -> throw NullPointerException()
        }
    }
}
