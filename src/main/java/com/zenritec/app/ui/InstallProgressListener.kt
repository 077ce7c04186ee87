package com.zenritec.app.ui

/**
 * Download progress of one plugin among [total]: keeps its fraction at [index] of [progress] and reports
 * the mean of all fractions.
 */
class InstallProgressListener(
    private val progress: FloatArray,
    private val index: Int,
    private val onProgress: (Float) -> Unit,
    private val total: Int
) : (Long, Long) -> Unit {
    override fun invoke(downloaded: Long, contentLength: Long) {
        progress[index] = if (contentLength > 0) (downloaded.toFloat() / contentLength).coerceIn(0f, 1f) else 0f
        onProgress(progress.sum() / total)
    }
}
