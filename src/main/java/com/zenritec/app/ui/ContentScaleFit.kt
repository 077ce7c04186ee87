/*
 * Adapts one class to many callback, conversion and parsing interfaces, and the `id` given at
 * construction picks the branch taken in `convert`, `isEqualValue`, `readValue` and `toString`.
 * The other methods do not read `id`: they draw drawables into bitmaps, work out window bounds,
 * sort decoders, read focus fields, or hand file descriptors to media readers, and most listener
 * callbacks do nothing. The companion keeps shared preset instances, each fixed to one `id`, so
 * callers reuse them instead of building their own. No state is shared between calls apart from
 * these companion fields.
 */
package com.zenritec.app.ui

import android.app.Activity
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Point
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.os.ParcelFileDescriptor
import android.util.Log
import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.util.Locale
import okhttp3.RequestBody
import okhttp3.ResponseBody

/**
 * The `id` is fixed for the life of the instance, so two instances with the same `id` behave the
 * same in every method.
 */
public class ContentScaleFit(@JvmField public val id: Int) : BodyConverter,
    CompatInsetsProvider,
    BitmapRenderer,
    BoundaryFunction,
    LocaleListSource,
    QuoteCallback,
    FocusStateReader,
    RangeChangeListener,
    DecoderSelector,
    PageChangeListener,
    MediaSourceInitializer,
    IndexChangeListener,
    EqualityPolicy,
    LifecycleCallback,
    JsonValueParser {

    override fun onItemsChanged(first: Int, second: Int) {
    }

    override fun onItemsInserted(first: Int, second: Int) {
    }

    override fun onItemsRemoved(first: Int, second: Int) {
    }

    override fun currentLocales(): AppLocaleList {
        return AppLocaleList(listOf(AppLocale(Locale.getDefault())))
    }

    /**
     * Returns the drawable's own bitmap when it can, otherwise renders into a new ARGB_8888 bitmap
     * of the requested size.
     */
    override fun drawToBitmap(drawable: Drawable, width: Int, height: Int): Bitmap {
        val config = Bitmap.Config.ARGB_8888
        if (drawable is BitmapDrawable) {
            val bitmapDrawable = drawable
            if (bitmapDrawable.getBitmap() == null) {
                throw IllegalArgumentException("bitmap is null")
            }
            // A bitmap already in ARGB_8888 is returned as is when its size matches, else a
            // filtered scaled copy is made: a 100x100 bitmap asked for at 50x50 goes through
            // createScaledBitmap. Other configs fall through to redrawing below.
            if (config == null || bitmapDrawable.getBitmap().getConfig() == config) {
                return if (width == bitmapDrawable.getBitmap().getWidth() && height == bitmapDrawable.getBitmap().getHeight()) {
                    bitmapDrawable.getBitmap()
                } else Bitmap.createScaledBitmap(bitmapDrawable.getBitmap(), width, height, true)
            }
        }
        // The current bounds are saved so they can be put back after drawing, leaving the caller's
        // layout of the drawable unchanged.
        val rect = drawable.getBounds()
        val left = rect.left
        val top = rect.top
        val right = rect.right
        val i = rect.bottom
        val bitmap = Bitmap.createBitmap(width, height, config)
        // Bounds are set to the target size so the drawable fills the whole canvas.
        drawable.setBounds(0, 0, width, height)
        drawable.draw(Canvas(bitmap))
        drawable.setBounds(left, top, right, i)
        return bitmap
    }

    /**
     * Reads the text through a cast to `ResultItem`, so any other layout result throws
     * ClassCastException, and combines the start and end found around offset `i` into one Long via
     * `packRange`.
     */
    override fun getBitrateFromTrack(i: Int, info: SelectionInfo): Long {
        val text = (info.layoutResult as ResultItem).input.text.content
        return NavigationHelper.packRange(Preconditions2.findStart(text, i), Preconditions2.findEnd(text, i))
    }

    @Throws(IOException::class)
    override fun convert(value: Any?): Any? {
        // The value must already be the type the branch casts to, or a ClassCastException is
        // thrown.
        when (id) {
            3 -> {
                return value as RequestBody
            }
            4 -> {
                val responseBody = value as ResponseBody
                // Id 4 only closes the body and returns Unit without reading its content.
                responseBody.close()
                return Unit
            }
            18 -> {
                val string = (value as ResponseBody).string()
                // A body of "ab" (length 2) or an empty body throws here, so only a single
                // character is returned.
                if (string.length != 1) {
                    throw IOException("Expected body of length 1 for Character conversion but was " + string.length)
                }
                return string[0]
            }
            19 -> {
                // A body that is not a decimal integer, such as "1.5", makes Integer.valueOf throw
                // NumberFormatException.
                return Integer.valueOf((value as ResponseBody).string())
            }
            else -> {
                return (value as ResponseBody).string()
            }
        }
    }

    override fun getWindowBounds(activity: Activity): Rect {
        val bounds = Rect()
        val configuration = activity.getResources().getConfiguration()
        try {
            // The window configuration is hidden, so its bounds are read via reflection.
            val declaredField = Configuration::class.java.getDeclaredField("windowConfiguration")
            declaredField.setAccessible(true)
            val windowConfiguration = declaredField.get(configuration)
            // In multi-window mode the whole window bounds are used, otherwise the app bounds.
            if (AppUtils2.isInMultiWindow(activity)) {
                val invoke = windowConfiguration.javaClass.getDeclaredMethod("getBounds").invoke(windowConfiguration)
                bounds.set(invoke as Rect)
            } else {
                val invoke2 = windowConfiguration.javaClass.getDeclaredMethod("getAppBounds").invoke(windowConfiguration)
                bounds.set(invoke2 as Rect)
            }
        } catch (reflective: Exception) {
            // Only the four reflection failures fall back to the display size, with a warning
            // logged; any other exception is rethrown.
            if (reflective !is NoSuchFieldException &&
                reflective !is NoSuchMethodException &&
                reflective !is IllegalAccessException &&
                reflective !is InvocationTargetException) {
                throw reflective
            }
            Log.w(CompatInsetsProvider.TAG, reflective)
            activity.getWindowManager().getDefaultDisplay().getRectSize(bounds)
        }
        // The real display size includes system bars, and the adjustments below compare against
        // it.
        val defaultDisplay = activity.getWindowManager().getDefaultDisplay()
        val point = Point()
        defaultDisplay.getRealSize(point)
        if (!AppUtils2.isInMultiWindow(activity)) {
            // Add the navigation bar back if the bounds end right where it starts.
            val resources = activity.getResources()
            // A missing system dimension leaves the bar height at 0, so the checks below see no
            // difference from the plain bounds.
            val identifier = resources.getIdentifier("navigation_bar_height", "dimen", "android")
            val navHeight = if (identifier > 0) {
                resources.getDimensionPixelSize(identifier)
            } else {
                0
            }
            // Example: real size 1080x2340, bounds bottom 2214 and bar height 126 give 2340, so
            // the bottom is extended to the display edge. Otherwise the right edge is tried, then
            // a bar on the left.
            val bottom = bounds.bottom + navHeight
            if (bottom == point.y) {
                bounds.bottom = bottom
            } else {
                val right = bounds.right + navHeight
                if (right == point.x) {
                    bounds.right = right
                } else if (bounds.left == navHeight) {
                    bounds.left = 0
                }
            }
        }
        // Only bounds still smaller than the display, outside multi-window, are adjusted for a
        // cutout.
        if ((bounds.width() < point.x || bounds.height() < point.y) && !AppUtils2.isInMultiWindow(activity)) {
            val displayCutout = DisplayUtils2.getCutout(defaultDisplay)
            if (displayCutout != null) {
                // Each edge that sits exactly at the cutout's safe inset is pushed out to the
                // display edge: a left of 80 with a left inset of 80 becomes 0.
                if (bounds.left == DisplayUtils2.safeInsetLeft(displayCutout)) {
                    bounds.left = 0
                }
                if (point.x - bounds.right == DisplayUtils2.safeInsetRight(displayCutout)) {
                    bounds.right += DisplayUtils2.safeInsetRight(displayCutout)
                }
                if (bounds.top == DisplayUtils2.safeInsetTop(displayCutout)) {
                    bounds.top = 0
                }
                if (point.y - bounds.bottom == DisplayUtils2.safeInsetBottom(displayCutout)) {
                    bounds.bottom += DisplayUtils2.safeInsetBottom(displayCutout)
                }
            }
        }
        return bounds
    }

    override fun onItemAttached(quote: ItemHolder, value: Int) {
    }

    @Throws(DecoderLookupException::class)
    override fun getDecoderInfosSorted(mimeType: String, requiresSecureDecoder: Boolean, requiresTunnelingDecoder: Boolean): List<CodecInfo> {
        // Returns a new sorted list; the list from `getDecoderInfos` is not reordered in place.
        return MediaCodecLookup.getDecoderInfos(mimeType, requiresSecureDecoder, requiresTunnelingDecoder).sortedWith(CodecComparator(19))
    }

    override fun onPageChanged(first: Int, second: Int, third: Int) {
    }

    override fun onPagesRemoved(first: Int, second: Int) {
    }

    override fun isFocusedState(value: Any?): Boolean {
        // The value must be a `FocusItem`, or a ClassCastException is thrown; the same holds for
        // `getFocusedIndex`.
        return (value as FocusItem).isFocused
    }

    override fun getFocusedIndex(value: Any?): Int {
        return (value as FocusItem).index
    }

    override fun onRangeChanged(first: Int, second: Int) {
    }

    override fun onRangeInserted(first: Int, second: Int) {
    }

    override fun onIndexFocused(value: Int) {
    }

    @Throws(IOException::class)
    override fun setExtractorSource(extractor: MediaExtractor, value: Any?) {
        // The descriptor is not closed here, so the caller stays responsible for it; the same
        // holds for `setRetrieverSource`.
        extractor.setDataSource((value as ParcelFileDescriptor).getFileDescriptor())
    }

    override fun onCleared() {
    }

    override fun onRangeShifted(first: Int, second: Int, third: Int) {
    }

    /**
     * Id 17 compares by identity, so two equal but distinct objects count as different. Every
     * other id uses `==`, which also treats two nulls as equal.
     */
    override fun isEqualValue(first: Any?, second: Any?): Boolean {
        when (id) {
            17 -> return first === second
        }
        return first == second
    }

    override fun onRangeMoved(first: Int, second: Int) {
    }

    override fun readValue(reader: JsonTokenReader, scale: Float): Any {
        when (id) {
            6 -> {
                // For id 6 the colour may arrive wrapped in an array or as bare numbers, and the
                // array is only entered and left when present.
                val isArray = reader.peek() == 1
                if (isArray) {
                    reader.beginArray()
                }
                var red = reader.nextDouble()
                var green = reader.nextDouble()
                var blue = reader.nextDouble()
                // Alpha is optional and defaults to 1.0.
                var alpha = if (reader.peek() == 7) reader.nextDouble() else 1.0
                if (isArray) {
                    reader.endArray()
                }
                // Components given in 0..1 are scaled up to 0..255.
                if (red <= 1.0 && green <= 1.0 && blue <= 1.0) {
                    red *= 255.0
                    green *= 255.0
                    blue *= 255.0
                    // Alpha is only scaled when it is also at most 1.0. Example: [1, 0.5, 0, 1]
                    // becomes 255, 127.5, 0 and 255, and the conversion to Int truncates this to
                    // argb(255, 255, 127, 0).
                    if (alpha <= 1.0) {
                        alpha *= 255.0
                    }
                }
                return Color.argb(alpha.toInt(), red.toInt(), green.toInt(), blue.toInt())
            }
            8 -> {
                // Id 8 returns a Float and id 10 a rounded Int: 2.6 at scale 1.0 gives 3.
                return JsonValueUtils.readFloat(reader) * scale
            }
            10 -> {
                return Math.round(JsonValueUtils.readFloat(reader) * scale)
            }
            else -> {
                val token = reader.peek()
                val point: PointF
                // Token codes 1 and 3 both go through `readPoint`. For code 7 two numbers are read
                // directly and any further values are skipped, so trailing values never reach the
                // caller.
                if (token == 1) {
                    point = JsonValueUtils.readPoint(reader, scale)
                } else if (token == 3) {
                    point = JsonValueUtils.readPoint(reader, scale)
                } else {
                    if (token != 7) {
                        throw IllegalArgumentException("Cannot convert json to point. Next token is " + TokenNames.describe(token))
                    }
                    point = PointF(reader.nextDouble().toFloat() * scale, reader.nextDouble().toFloat() * scale)
                    while (reader.hasNext()) {
                        reader.skipValue()
                    }
                }
                return point
            }
        }
    }

    override fun onIndexSelected(value: Int) {
    }

    /**
     * Only ids 17 and 24 get a fixed name; every other id falls back to the default Object string.
     */
    override fun toString(): String {
        when (this.id) {
            17 -> return "ReferentialEqualityPolicy"
            24 -> return "StructuralEqualityPolicy"
        }
        return super.toString()
    }

    override fun onItemRemoved(value: Int) {
    }

    override fun setRetrieverSource(mediaMetadataRetriever: MediaMetadataRetriever, value: Any?) {
        mediaMetadataRetriever.setDataSource((value as ParcelFileDescriptor).getFileDescriptor())
    }

    override fun onRangeUpdated(first: Int, second: Int) {
    }

    public companion object {
        /**
         * Starts as null and is not set anywhere in this class, so callers must handle null.
         */
        @JvmField
        public var EMPTY: ContentScaleFit? = null

        @JvmField
        public val Referential = ContentScaleFit(1)

        @JvmField
        public val Structural = ContentScaleFit(2)

        @JvmField
        public val INTEGER = ContentScaleFit(3)

        @JvmField
        public val FLOAT = ContentScaleFit(4)

        @JvmField
        public val boxBoolean = ValueSlot(20)

        @JvmField
        public val boxByte = ContentScaleFit(6)

        @JvmField
        public val boxShort = ContentScaleFit(7)

        @JvmField
        public val boxLong = ContentScaleFit(8)

        @JvmField
        public val boxInt = ContentScaleFit(9)

        @JvmField
        public val base = ContentScaleFit(10)

        @JvmField
        public val baseInt = ContentScaleFit(11)

        @JvmField
        public val baseLong = ContentScaleFit(13)

        @JvmField
        public val baseShort = ContentScaleFit(14)

        @JvmField
        public val valueInt = ContentScaleFit(15)

        @JvmField
        public val valueLong = ContentScaleFit(16)

        @JvmField
        public val valueShort = ContentScaleFit(17)

        @JvmField
        public val valueFloat = ContentScaleFit(18)

        @JvmField
        public val valueByte = ContentScaleFit(19)

        @JvmField
        public val valueBoolean = ContentScaleFit(20)

        @JvmField
        public val adapter = ContentScaleFit(21)

        @JvmField
        public val INSTANCE = ContentScaleFit(22)

        @JvmField
        public val code = ContentScaleFit(24)

        /**
         * Shared by every caller through the companion, so changes to it are seen everywhere.
         */
        @JvmField
        public val sharedState = SharedState()

        // Software codecs are recognised by their name or by missing hardware acceleration.
        @JvmStatic
        public fun isExcludedCodec(codecInfo: CodecInfo): Boolean {
            val str = codecInfo.name
            // "OMX.google.aac.decoder" is excluded by its prefix, while a name such as
            // "OMX.vendor.avc.decoder" is kept only if `hardwareAccelerated` is true.
            return str.startsWith("c2.android.") || str.startsWith("OMX.google.") || str.contains("google") || !codecInfo.hardwareAccelerated
        }
    }
}
