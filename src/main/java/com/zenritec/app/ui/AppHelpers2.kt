/*
 * Bundles unrelated helpers in one class whose constructor code picks behaviour only where a
 * method branches on it (toString and convert); every other method ignores it. The companion holds
 * shared instances per code, a lazily built image loader, a one-time singleton set by initialize,
 * a signature check and a ROM folder migration that asks the user through a dialog. create unwraps
 * a context and measures its window, using getWindowBounds for API 24 to 27. schedule posts task
 * runnables to a shared main handler and returns them as tokens for cancel. copyFiles walks
 * document trees recursively through the TYPE_9 instance.
 */
package com.zenritec.app.ui

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageInfo
import android.graphics.Point
import android.graphics.Rect
import android.inputmethodservice.InputMethodService
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import com.vibox.play.R
import com.zenritec.app.lemuroid.lib.android.RetrogradeActivity
import java.io.File
import java.io.IOException
import okhttp3.ResponseBody
import okio.Buffer

/**
 * Carries no state beyond type, so two instances with the same code behave alike; TYPE_10 and
 * TYPE_10_ALT are separate objects that share code 10.
 */
class AppHelpers2(val type: Int) : CompatInsetsProvider, ScreenInfoProvider, LogSink2, TextSink, ClockSource, AnalyticsTracker, StreamWriter2, MetadataProvider, TitleProvider, AnimationTransformer, ArrayCodec, ExceptionReporter, ContextFactory, DataSourceFactory, ErrorListener {
    /**
     * These event callbacks, attach included, do nothing for every type code, so any events passed
     * in are dropped.
     */
    override fun onComment(comment: String) {}
    override fun attach(host: androidx.fragment.app.t) {}
    override fun onAttribute(name: String, value: String, rawValue: String?) {}
    override fun onError(error: kotlin.Exception) {}
    override fun onProcessingInstruction(name: String, data: String) {}
    override fun onEndElement(name: String) {}
    override fun onStartElement(name: String, attributes: Map<String, String>) {}
    override fun onText(text: String) {}
    override fun onDoctype(name: String) {}
    /**
     * Only code 13 gets a custom name; every other code falls back to the default object string.
     */
    override fun toString(): String {
        return when (type) {
            13 -> "NeverEqualPolicy"
            else -> super.toString()
        }
    }
    /**
     * getRectSize leaves out the navigation bar, so the bar height is added back to the edge that
     * then meets the real display size. Example: real size 1080x2400, rect 1080x2274 and bar
     * height 126 give 2274 + 126 = 2400, so bottom becomes 2400. In multi-window mode, or when
     * neither edge matches, the rect is returned unchanged.
     */
    override fun getWindowBounds(activity: Activity): Rect {
        val wm = activity.getWindowManager()
        val bounds = Rect()
        val display = wm.defaultDisplay
        display.getRectSize(bounds)
        if (!AppUtils2.isInMultiWindow(activity)) {
            val fullSize = Point()
            display.getRealSize(fullSize)
            val res = activity.getResources()
            // A missing resource gives id 0, so the delta stays 0 and no edge can grow.
            val bottomResId = res.getIdentifier("navigation_bar_height", "dimen", "android")
            val symmetricalDelta =
                if (bottomResId > 0) res.getDimensionPixelSize(bottomResId) else 0
            if (bounds.bottom + symmetricalDelta == fullSize.y) {
                bounds.bottom += symmetricalDelta
            } else if (bounds.right + symmetricalDelta == fullSize.x) {
                bounds.right += symmetricalDelta
            }
        }
        return bounds
    }
    override fun typeErrorMessage(): String {
        return "expected an Int value"
    }
    /**
     * Reports false even for the same reference, so every comparison counts as a change.
     */
    override fun equivalent(a: Any?, b: Any?): Boolean {
        return false
    }
    /**
     * Returns -1 whatever the input, without reading from it.
     */
    override fun read(input: MediaTrack): Long {
        return -1
    }
    override fun createSeekMap(): SeekMap {
        return DurationSeekMap(-9223372036854775807L)
    }
    override fun startSeek(timeUs: Long) {}
    /**
     * source must be a ByteBuffer; any other type fails the cast with ClassCastException before
     * the retriever is touched.
     */
    override fun setRetrieverSource(retriever: MediaMetadataRetriever, source: Any) {
        val dataSource = ByteBufferDataSource(source as java.nio.ByteBuffer)
        retriever.setDataSource(dataSource)
    }
    @Throws(IOException::class)
    override fun setExtractorSource(extractor: MediaExtractor, source: Any) {
        extractor.setDataSource(ByteBufferDataSource(source as java.nio.ByteBuffer))
    }
    /**
     * Mirrors source into destinationFolder: a directory is reused by name or created, then each
     * child is copied by recursion through TYPE_9. A file is always created anew and its bytes
     * streamed over, with both streams closed by use. Missing names fall back to "Unknown" or
     * "file" and a missing MIME type to application/octet-stream; if a directory or file cannot be
     * created, that branch is skipped.
     */
    suspend fun copyFiles(context: Context, source: DocumentFile, destinationFolder: DocumentFile) {
        if (source.isDirectory()) {
            val folderName = source.getName() ?: "Unknown"
            var subFolder = destinationFolder.findFile(folderName) ?: destinationFolder.createDirectory(source.getName() ?: "Unknown")
            val files = source.listFiles()
            for (file in files) {
                if (subFolder != null) {
                    TYPE_9.copyFiles(context, file, subFolder)
                }
            }
        } else {
            val mimeType = source.getType() ?: "application/octet-stream"
            val fileName = source.getName() ?: "file"
            val newFile = destinationFolder.createFile(mimeType, fileName)
            if (newFile != null) {
                val inputStream = context.contentResolver.openInputStream(source.getUri())
                inputStream?.use { input ->
                    val outputStream = context.contentResolver.openOutputStream(newFile.getUri())
                    outputStream?.use { output ->
                        input.copyTo(output)
                    }
                }
            }
        }
    }
    /**
     * Builds a PluginHandle from window bounds and density: an Activity gets bounds from the
     * helper for its API level, while an InputMethodService or Application gets the full real
     * display size. Any other context throws IllegalArgumentException.
     */
    override fun create(context: Context, densityCompatHelper: DensityCompatHelper): PluginHandle {
        // Unwrap to the Activity or input method service behind the context, if any
        var uiContext = context
        while (true) {
            // Reaching a context that is not a wrapper resets to the original context. An
            // Application context unwraps to its non-wrapper base and so comes back as itself,
            // then passes the Application check below.
            if (uiContext !is ContextWrapper) {
                uiContext = context
                break
            }
            if ((uiContext is Activity) || (uiContext is InputMethodService)) {
                break
            }
            // Stops at a wrapper with no base, so that wrapper is what gets classified.
            if (uiContext.baseContext == null) {
                break
            }
            uiContext = uiContext.baseContext
        }
        if (uiContext is Activity) {
            val sdk = Build.VERSION.SDK_INT
            val windowBounds = when {
                sdk >= 30 -> WindowBoundsApi30.DEFAULT.getWindowBounds(uiContext)
                sdk >= 29 -> WindowBoundsHelpers.API_29.getWindowBounds(uiContext)
                sdk >= 28 -> WindowBoundsApi28.DEFAULT.getWindowBounds(uiContext)
                sdk >= 24 -> TYPE_2.getWindowBounds(uiContext)
                else -> WindowBoundsHelpers.LEGACY.getWindowBounds(uiContext)
            }
            val windowBoundsProvider = WindowRectProvider(windowBounds)
            val displayInfoProvider =
                densityCompatHelper.getDensity(uiContext)
            return PluginHandle(windowBoundsProvider, displayInfoProvider)
        } else if (uiContext is InputMethodService || uiContext is Application) {
            // Uses the original context, not the unwrapped one, for the window service and
            // density.
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val display = windowManager.defaultDisplay
            val realSize = Point()
            display.getRealSize(realSize)
            val windowBounds = Rect(0, 0, realSize.x, realSize.y)
            val displayInfoProvider =
                densityCompatHelper.getDensity(context)
            return PluginHandle(windowBounds, displayInfoProvider)
        } else {
            throw IllegalArgumentException("Must provide a UiContext or Application Context")
        }
    }
    /**
     * Tokens that are not Runnables are ignored, so a foreign token never throws.
     */
    override fun cancel(token: Any) {
        val handler = MainHandlerHolder.handler
        val r = token as? Runnable ?: return
        handler.removeCallbacks(r)
    }
    /**
     * The returned runnable is the token cancel needs to remove the task before it runs.
     */
    override fun schedule(delayMillis: Long, task: DelayedTask): Any {
        val runnable = TaskRunnable(0, task)
        MainHandlerHolder.handler.postDelayed(runnable, delayMillis)
        return runnable
    }
    @Throws(IOException::class)
    override fun convert(source: Any): Any? {
        return when (type) {
            3 -> {
                // Reads the whole body into memory before the original is closed
                val body = source as ResponseBody
                try {
                    val buffer = Buffer()
                    body.source().readAll(buffer)
                    ResponseBody.create(body.contentType(), body.contentLength(), buffer)
                } finally {
                    // Closing in finally frees the original body even when readAll fails; the copy
                    // stays readable because it wraps the in-memory buffer.
                    body.close()
                }
            }
            4 -> source.toString()
            18 -> (source as ResponseBody).string().toByte()
            19 -> (source as ResponseBody).string().toFloat()
            else -> (source as ResponseBody).string().toShort()
        }
    }
    companion object {
        @JvmField
        var imageLoader: ImageLoader? = null

        @JvmStatic
        fun getImageLoader(context: Context): ImageLoader {
            return imageLoader ?: run {
                synchronized(AppHelpers2.TYPE_6) {
                    imageLoader ?: run {
                        val appContext = context.applicationContext
                        val appFactory = appContext as? ImageLoaderFactory
                        val loader = appFactory?.newImageLoader() ?: ConfigBuilder2(context).build()
                        imageLoader = loader
                        loader
                    }
                }
            }
        }

        @JvmField
        var instance: AppHelpers2? = null

        @JvmStatic
        fun initialize(context: Context) {
            NavigationHelper.checkNotNull(context)
            synchronized<Unit>(AppHelpers2::class.java) {
                if (instance == null) {
                    ContextInitializer.init(context)
                    var webSocketFactory = AppHelpers2(0)
                    context.applicationContext
                    instance = webSocketFactory
                }
            }
        }

        @JvmStatic
        fun isGoogleSigned(androidPackage: PackageInfo?): Boolean {
            if (androidPackage == null || androidPackage.signatures == null) {
                return false
            }
            val knownSignatures = KnownSignatures.SIGNATURES
            val signatures = androidPackage.signatures
            var match: GoogleSignature? = null
            if (signatures != null) {
                if (signatures.size == 1) {
                    val otherSig = SignatureBytes(signatures[0].toByteArray())
                    for (candidate in knownSignatures) {
                        if (candidate.equals(otherSig)) {
                            match = candidate
                            break
                        }
                    }
                } else {
                    Log.w("GoogleSignatureVerifier", "Package has more than one signature.")
                }
            }
            return match != null
        }

        @JvmStatic
        fun migrateRomFolder(
            context: RetrogradeActivity,
            oldPath: String?,
            newUriString: String,
            onComplete: () -> Unit
        ) {
            if (oldPath.isNullOrEmpty() || oldPath == newUriString) {
                // No path set or same path, no migration needed
                onComplete()
                return
            }

            // Plain file paths are opened directly, anything else as a document tree
            val oldUri = Uri.parse(oldPath)
            // Values with the file scheme or a leading slash are read as plain paths; anything
            // else must be a tree URI, and any exception opening it yields null, which ends in the
            // no-migration exit.
            val oldFolder = if (oldUri.scheme == "file" || oldPath.startsWith("/")) {
                val file = File(oldUri.path ?: oldPath)
                FileDocument(file)
            } else {
                try {
                    DocumentFile.fromTreeUri(context, oldUri)
                } catch (e: Exception) {
                    null
                }
            }

            val oldRoms = oldFolder?.findFile("ViPlayGameRoms")

            // Check if old folder has ROMs to migrate
            if (oldRoms == null || !oldRoms.exists() || !oldRoms.isDirectory() || oldRoms.listFiles().isEmpty()) {
                onComplete()
                return
            }

            val newUri = Uri.parse(newUriString)
            val newFolder = if (newUri.scheme == "file" || newUriString.startsWith("/")) {
                val newFile = File(newUri.path ?: newUriString)
                FileDocument(newFile)
            } else {
                try {
                    DocumentFile.fromTreeUri(context, newUri)
                } catch (e: Exception) {
                    null
                }
            }

            // A folder that cannot be written ends the flow before the dialog, so the user is
            // never asked to migrate into it.
            if (newFolder == null || !newFolder.canWrite()) {
                onComplete()
                return
            }

            // Show migration dialog
            AlertDialogBuilder2(context)
                .setTitle(context.getString(R.string.migration_dialog_title))
                .setMessage(context.getString(R.string.migration_dialog_message))
                .setPositiveButton(
                    context.getString(R.string.yes),
                    MigrationConfirmListener(onComplete, context, newFolder, oldRoms)
                )
                .setNegativeButton(
                    context.getString(R.string.cancel),
                    DialogActionListener(1, onComplete)
                )
                .create()
                .show()

        }

        @Volatile
        @JvmField
        var TYPE_1: AppHelpers2 = AppHelpers2(1)
        @JvmField
        val TYPE_2: AppHelpers2 = AppHelpers2(2)
        @JvmField
        val TYPE_3: AppHelpers2 = AppHelpers2(3)
        @JvmField
        val TYPE_4: AppHelpers2 = AppHelpers2(4)
        @JvmField
        val TYPE_5: AppHelpers2 = AppHelpers2(5)
        @JvmField
        val TYPE_6: AppHelpers2 = AppHelpers2(6)
        @JvmField
        val TYPE_8: AppHelpers2 = AppHelpers2(8)
        @JvmField
        val TYPE_9: AppHelpers2 = AppHelpers2(9)
        @JvmField
        val TYPE_10: AppHelpers2 = AppHelpers2(10)
        @JvmField
        val TYPE_10_ALT: AppHelpers2 = AppHelpers2(10)
        @JvmField
        val TYPE_11: AppHelpers2 = AppHelpers2(11)
        @JvmField
        val TYPE_12: AppHelpers2 = AppHelpers2(12)
        @JvmField
        val TYPE_13: AppHelpers2 = AppHelpers2(13)
        @JvmField
        val TYPE_14: AppHelpers2 = AppHelpers2(14)
        @JvmField
        val TYPE_15: AppHelpers2 = AppHelpers2(15)
        @JvmField
        val TYPE_16: AppHelpers2 = AppHelpers2(16)

        @JvmField
        val TYPE_17: AppHelpers2 = AppHelpers2(17)

        @JvmField
        val TYPE_18: AppHelpers2 = AppHelpers2(18)

        @JvmField
        val TYPE_19: AppHelpers2 = AppHelpers2(19)

        @JvmField
        val TYPE_20: AppHelpers2 = AppHelpers2(20)

        @JvmField
        val TYPE_21: AppHelpers2 = AppHelpers2(21)

        @JvmField
        val FLOAT_CONVERTER_19: TypeConverter = TypeConverter(19)
        @JvmField
        val CONVERTER_20: TypeConverter = TypeConverter(20)
        @JvmField
        val CONVERTER_21: TypeConverter = TypeConverter(21)
        @JvmField
        val CONVERTER_22: TypeConverter = TypeConverter(22)

        @JvmField
        val TYPE_23: AppHelpers2 = AppHelpers2(23)

        @JvmField
        val CONVERTER_28: TypeConverter = TypeConverter(28)
        @JvmField
        val CONVERTER_29: TypeConverter = TypeConverter(29)

        @JvmField
        val TYPE_27: AppHelpers2 = AppHelpers2(27)

    }

    /**
     * The layout argument is not used; this always builds a code-28 instance.
     */
    constructor(layout: ConstraintLayout) : this(28) {
    }


    /**
     * Translating by -f times the width cancels the pager's own offset, so pages spin in place
     * rather than slide. Under half a page away a view stays visible and shrinks to 1 - |f|; over
     * half it is GONE, and exactly 0.5 keeps its visibility. Example f = -0.25: scale 0.75 and
     * rotation 0.75 * 360 = 270; f = 0.25 turns the other way, to -270.
     */
    override fun transformPage(view: android.view.View, f: Float) {
        view.setTranslationX(-f * view.getWidth())
        if (Math.abs(f) < 0.5) {
            view.setVisibility(android.view.View.VISIBLE)
            view.setScaleX(1.0f - Math.abs(f))
            view.setScaleY(1.0f - Math.abs(f))
        } else if (Math.abs(f) > 0.5) {
            view.setVisibility(android.view.View.GONE)
        }

        // Pages beyond one position on either side are fully transparent, and the sign of f sets
        // the spin direction.
        if (f < -1.0f) {
            view.setAlpha(0.0f)
        } else if (f <= 0.0f) {
            view.setAlpha(1.0f)
            view.setRotation((1.0f - Math.abs(f)) * 360.0f)
        } else if (f <= 1.0f) {
            view.setAlpha(1.0f)
            view.setRotation((1.0f - Math.abs(f)) * -360.0f)
        } else {
            view.setAlpha(0.0f)
        }
    }
}
