package com.zenritec.app.ui

import kotlinx.coroutines.Job

/**
 * Stores the computed loudness on [meter] and then lets the meter measure with
 * a frame callback and a band callback.
 */
class LevelMeterCoroutine(
    val meter: LevelMeter,
    val signalProcessor: SignalProcessor,
    val audiogramGains: AudiogramGains,
    val delayInMs: Long,
    val job: Job
) : suspend (MeterScope) -> Unit {
    override suspend fun invoke(scope: MeterScope) {
        val loudness: Float =
            SignalProcessor.computeLoudness(
                signalProcessor,
                audiogramGains,
                delayInMs
            )

        // Stored before either callback is created and before [measure] is called.
        meter.value = loudness

        val measureLevelFrames = LevelFrameCallback(
            signalProcessor,
            meter,
            job,
            scope
        )

        val levelsPerBand = BandLevelCallback(
            signalProcessor,
            meter,
            audiogramGains,
            4
        )

        // Measuring starts only after both callbacks exist; the frame callback holds [job] and
        // [scope].
        meter.measure(measureLevelFrames, levelsPerBand)
    }
}
