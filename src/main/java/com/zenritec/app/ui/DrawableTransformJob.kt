/*
 * Turns a drawable into a bitmap, runs that bitmap through each transformation in list order, and
 * wraps the final bitmap in a new BitmapDrawable built with the host context's resources. A
 * BitmapDrawable whose config is in SUPPORTED_CONFIGS is used as it is. Every other drawable goes
 * through FloatUtils.process with the initial settings. The returned input keeps the original
 * sampling flag, data source and cache key.
 */
package com.zenritec.app.ui

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

class DrawableTransformJob(
    private val request: DrawableRequestParams,
    private val input: DrawableInput,
    private val initialSettings: TransformSettings,
    private val transformations: List<Transformation>,
    private val cache: ImageCache,
    private val host: ImageRequest
) {

    suspend fun execute(scope: CoroutineScope): DrawableInput {
        val originalDrawable = input.drawable

        // Only bitmaps in a supported config are transformed directly; anything else is redrawn first.
        val transformedBitmap = if (originalDrawable is BitmapDrawable) {
            val bitmap = originalDrawable.bitmap
            // A null config counts as ARGB_8888 for the support check.
            val config = bitmap.config ?: Bitmap.Config.ARGB_8888
            if (config in SUPPORTED_CONFIGS) bitmap
            else FloatUtils.process(originalDrawable, initialSettings.config, initialSettings.size, initialSettings.scale, initialSettings.allowInexactSize)
        } else {
            FloatUtils.process(originalDrawable, initialSettings.config, initialSettings.size, initialSettings.scale, initialSettings.allowInexactSize)
        }

        var result = transformedBitmap
        for (transformation in transformations) {
            // Every transformation gets the same initial target size, not the size of the previous
            // result.
            val size = initialSettings.size
            result = transformation.transform(result, size)
            // Throws CancellationException once the scope is cancelled, so the remaining
            // transformations are skipped.
            scope.ensureActive()
        }

        val resources = host.context.resources
        val drawable: Drawable = BitmapDrawable(resources, result)
        return DrawableInput(drawable, input.isSampled, input.dataSource, input.cacheKey)
    }
}
