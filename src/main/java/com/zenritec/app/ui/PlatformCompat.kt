/*
 * Thin wrappers around Android platform calls for icons, views, editor info, cutouts,
 * accessibility, windows, SDK extensions, surfaces, outlines and canvas rejection tests. Alongside
 * these are helpers for image files: picking a bitmap compress format from an extension, reading
 * an extension from a Uri path, and creating a uniquely timestamped image file. getImageExtension
 * returns a dot-prefixed extension, which is the same shape createImageFile expects for imgExt.
 */
package com.zenritec.app.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Insets
import android.graphics.Outline
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.Icon
import android.net.Uri
import android.os.Build
import android.os.ext.SdkExtensions
import android.view.DisplayCutout
import android.view.Surface
import android.view.View
import android.view.Window
import android.view.accessibility.AccessibilityNodeInfo
import android.view.inputmethod.EditorInfo
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal fun createAdaptiveIcon(uri: Uri): Icon {
    return Icon.createWithAdaptiveBitmapContentUri(uri)
}

internal inline fun View.setImportantForContentCaptureCompat() {
    setImportantForContentCapture(View.IMPORTANT_FOR_CONTENT_CAPTURE_YES)
}

internal inline fun EditorInfo.setInitialSurroundingTextCompat(
    initialSurroundingText: CharSequence,
) {
    setInitialSurroundingSubText(initialSurroundingText, 0)
}

internal fun DisplayCutout.waterfallInsets(): Insets {
    return getWaterfallInsets()
}

internal inline fun AccessibilityNodeInfo.getStateDescriptionSafe(): CharSequence? {
    return getStateDescription()
}

internal inline fun AccessibilityNodeInfo.setStateDescriptionSafe(stateDescription: CharSequence?) {
    setStateDescription(stateDescription)
}

/**
 * Sets the legacy systemUiVisibility flags first and then calls setDecorFitsSystemWindows with the
 * same value, so both mechanisms agree.
 */
@Suppress("DEPRECATION")
internal inline fun Window.setDecorFitsSystemWindowsSafe(decorFitsSystemWindows: Boolean) {
    // Clear the stable-layout flag when the decor fits the system windows, set it otherwise.
    val view = decorView
    val systemUiVisibility = view.systemUiVisibility
    view.systemUiVisibility = if (decorFitsSystemWindows) {
        systemUiVisibility and View.SYSTEM_UI_FLAG_LAYOUT_STABLE.inv()
    } else {
        systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    }
    setDecorFitsSystemWindows(decorFitsSystemWindows)
}

internal fun Window.setDecorFitsSystemWindowsCompat(decorFitsSystemWindows: Boolean) {
    setDecorFitsSystemWindows(decorFitsSystemWindows)
}

internal fun querySdkExtensionVersion(sdkExtension: Int) {
    SdkExtensions.getExtensionVersion(sdkExtension)
}

internal inline fun Surface.setFrameRateSafely(frameRate: Float) {
    // A rate of exactly 0.0f gives compatibility 0, and any other rate, such as 60f, gives 1.
    val frameRateCompatibility = if (frameRate == 0.0f) 0 else 1
    // Only IllegalStateException is caught and logged; any other exception from setFrameRate still
    // propagates to the caller.
    try {
        setFrameRate(frameRate, frameRateCompatibility)
    } catch (e: IllegalStateException) {
        // Log and ignore the failure.
        AppLog.w("VideoFrameReleaseHelper", "Failed to call Surface.setFrameRate", e)
    }
}

internal fun getCompressFormatForExtensionWithEncodingWebpLosslessSupport(
    extension: String,
): Bitmap.CompressFormat {
    // The matches are exact and case-sensitive, so "PNG" or ".png" falls through to JPEG. "webp"
    // becomes lossless WebP from Android R onward and plain WebP below that.
    return when {
        extension.contentEquals("png") -> Bitmap.CompressFormat.PNG
        extension.contentEquals("webp") -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) Bitmap.CompressFormat.WEBP_LOSSLESS else Bitmap.CompressFormat.WEBP
        else -> Bitmap.CompressFormat.JPEG
    }
}

internal fun createImageFile(mediaDir: File, imgExt: String?): File? {
    // imgExt must already carry its leading dot, as getImageExtension's result does; null falls
    // back to ".jpg".
    val extension = imgExt ?: ".jpg"
    try {
        // The timestamp includes milliseconds, so two calls within the same millisecond would
        // produce the same name.
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmssSSS", Locale.getDefault()).format(Date())
        val imageFileName = "IMG_" + timeStamp + extension

        if (!mediaDir.exists()) {
            // The result of mkdirs is not checked; if the directory still does not exist,
            // createNewFile throws an IOException and the method returns null.
            mediaDir.mkdirs()
        }

        val mediaFile = File(mediaDir, imageFileName)
        // The boolean result is ignored, so a file that already exists with this name is returned
        // as is.
        mediaFile.createNewFile()
        return mediaFile
    } catch (io: IOException) {
        return null
    }
}

/**
 * The extension is taken after the last dot in the whole path, so "/pics/cat.png" gives ".png". A
 * path with no dot, or one ending in a dot such as "a.", gives ".jpg".
 */
internal fun getImageExtension(uriImage: Uri): String {
    var extension: String? = null
    try {
        val imagePath: String? = uriImage.path

        if (imagePath != null && imagePath.lastIndexOf(".") != -1) {
            extension = imagePath.substring(imagePath.lastIndexOf(".") + 1)
        }
    } catch (ignored: Exception) {
    }
    if (extension.isNullOrEmpty()) extension = "jpg"

    return ".$extension"
}

/**
 * Only a GameScreenHolder can supply the platform Path; null and every other PathShape throw
 * UnsupportedOperationException.
 */
internal fun Outline.setPathCompat(path: PathShape?) {
    setPath(
        (path as? GameScreenHolder)?.outlinePath
            ?: throw UnsupportedOperationException("Unable to obtain android.graphics.Path"),
    )
}

/**
 * This and the two functions below only forward to Canvas.quickReject, returning true when the
 * given area lies entirely outside the current clip.
 */
internal fun Canvas.isRectQuickRejected(
    left: Float,
    top: Float,
    right: Float,
    bottom: Float,
): Boolean {
    return quickReject(left, top, right, bottom)
}

internal fun Canvas.isPathQuickRejected(
    path: Path,
): Boolean {
    return quickReject(path)
}

internal fun Canvas.isRectFQuickRejected(
    rectF: RectF,
): Boolean {
    return quickReject(rectF)
}
