/*
 * Turns interleaved 16-bit PCM into bandCount smoothed levels from 0 to 1. processBuffer fills
 * sampleBuffer with one sample per frame, and sampleIndex carries a partly filled window across
 * calls. Each time fftSize samples have gathered, computeFft runs an in-place radix-2 FFT over
 * real and imag, averages the lower half of the spectrum into bands and blends them into
 * currentBands. All public methods are synchronized on the instance, so feeding and reading
 * threads never interleave.
 */
package com.zenritec.app.player.radio

import com.zenritec.app.util.MathUtils
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt
import kotlin.ranges.coerceAtLeast
import kotlin.ranges.coerceIn

class RadioFftAnalyzer(
    private val fftSize: Int = 256,
    private val bandCount: Int = 32
) {
    private val sampleBuffer = FloatArray(fftSize)   
    private var sampleIndex = 0

    private val real = FloatArray(fftSize)
    private val imag = FloatArray(fftSize)

    private val currentBands = FloatArray(bandCount)

    @Synchronized
    fun processBuffer(byteBuffer: ByteBuffer, channelCount: Int, encoding: Int) {
        // The read-only duplicate and absolute get calls leave the caller's buffer position
        // untouched.
        val shortBuf = byteBuffer.asReadOnlyBuffer().order(ByteOrder.LITTLE_ENDIAN).asShortBuffer()
        val remaining = shortBuf.remaining()
        if (remaining <= 0) return

        // Taking every channelCount-th short keeps only the first channel, so 1024 stereo bytes
        // give 512 shorts and 256 samples, which is one FFT at the default size.
        val step = if (channelCount > 1) channelCount else 1

        for (i in 0 until remaining step step) {
            val sample = shortBuf.get(i) / 32768f
            sampleBuffer[sampleIndex++] = sample
            if (sampleIndex >= fftSize) {
                computeFft()
                sampleIndex = 0
            }
        }
    }

    private fun computeFft() {
        // Apply Hann window and copy to real/imag
        for (i in 0 until fftSize) {
            val window = 0.5f * (1f - cos((2 * PI * i / (fftSize - 1)).toFloat()))
            real[i] = sampleBuffer[i] * window
            imag[i] = 0f
        }

        // Bit-reversal permutation
        val n = fftSize
        // j holds the bit-reversed index of i, and swapping only when i < j moves each pair once;
        // with n = 8, i = 1 trades places with 4.
        var j = 0
        for (i in 0 until n - 1) {
            if (i < j) {
                val tmp = real[i]; real[i] = real[j]; real[j] = tmp
                val tmpI = imag[i]; imag[i] = imag[j]; imag[j] = tmpI
            }
            var k = n shr 1
            while (k <= j) {
                j -= k
                k = k shr 1
            }
            j += k
        }

        // FFT butterfly
        var len = 2
        while (len <= n) {
            val halfLen = len shr 1
            val angle = (-2 * PI / len).toFloat()
            val wReal = cos(angle).toFloat()
            val wImag = sin(angle).toFloat()
            var i = 0
            while (i < n) {
                var wrCur = 1f
                var wiCur = 0f
                for (k in 0 until halfLen) {
                    val evenIdx = i + k
                    val oddIdx = i + k + halfLen
                    val wr = wrCur * real[oddIdx] - wiCur * imag[oddIdx]
                    val wi = wrCur * imag[oddIdx] + wiCur * real[oddIdx]
                    real[oddIdx] = real[evenIdx] - wr
                    imag[oddIdx] = imag[evenIdx] - wi
                    real[evenIdx] += wr
                    imag[evenIdx] += wi
                    // The twiddle factor advances by one complex multiplication per step instead
                    // of fresh cos and sin calls.
                    val newWrCur = wrCur * wReal - wiCur * wImag
                    wiCur = wrCur * wImag + wiCur * wReal
                    wrCur = newWrCur
                }
                i += len
            }
            len = len shl 1
        }

        // Magnitudes of the lower half of the spectrum
        val fftHalf = n shr 1
        val magnitudes = FloatArray(fftHalf)
        for (i in 0 until fftHalf) {
            // Only bins below n/2 are kept because the input is real and the upper half mirrors
            // them; dividing by fftHalf normalizes for the transform length.
            magnitudes[i] = sqrt(real[i] * real[i] + imag[i] * imag[i]) / fftHalf
        }

        // Group into bandCount bands using power-law scaling (emphasize low frequencies)
        for (b in 0 until bandCount) {
            val freqFrac = b.toDouble() / bandCount
            val freqRange = Math.pow(freqFrac, 1.8) // Emphasize low frequencies
            val freqFracNext = Math.pow((b + 1).toDouble() / bandCount, 1.8)
            
            // With the defaults fftHalf is 128, so band 0 covers only bin 0 because endBin is
            // forced past startBin, while band 31 covers bins 120 to 127.
            val startBin = (freqRange * fftHalf).toInt().coerceIn(0, fftHalf - 1)
            val endBin = (freqFracNext * fftHalf).toInt().coerceIn(startBin + 1, fftHalf)
            
            var sum = 0f
            for (i in startBin until endBin) {
                sum += magnitudes[i]
            }
            val avg = sum / (endBin - startBin).coerceAtLeast(1)
            // Amplify, boosting higher bands more
            val boosted = (avg * 14f * (1f + b.toFloat() / bandCount * 3.5f)).coerceIn(0f, 1f)
            // Smooth with previous
            val prev = currentBands[b]
            currentBands[b] = if (boosted > prev) {
                MathUtils.smooth(boosted, prev, 0.7f, prev)
            } else {
                // A falling or equal level ignores the new value and decays by 0.82 per frame, so
                // 1.0 becomes 0.82 and then about 0.67.
                prev * 0.82f
            }
        }
    }

    @Synchronized
    fun getBands(): FloatArray {
        return currentBands.copyOf()
    }

    @Synchronized
    fun reset() {
        for (i in currentBands.indices) currentBands[i] = 0f
        // sampleBuffer keeps its old data, but restarting sampleIndex at 0 means it is overwritten
        // before the next transform.
        sampleIndex = 0
    }

    @Synchronized
    fun decayBands(decayFactor: Float = 0.85f) {
        for (i in currentBands.indices) {
            currentBands[i] *= decayFactor
            // The floor snaps tiny values to zero; at the default 0.85, a band at 1.0 reaches zero
            // after 33 calls.
            if (currentBands[i] < 0.005f) currentBands[i] = 0f
        }
    }
}
