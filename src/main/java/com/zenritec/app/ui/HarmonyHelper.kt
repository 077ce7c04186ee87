/*
 * Groups many unrelated platform helpers in one open class. Its integer type, fixed at
 * construction, selects the behaviour of convert, getWindowBounds, readPoint and toString. The
 * other overrides behave the same for every instance. The companion builds one shared instance per
 * listed type code and holds a logger slot that must be assigned before it is read.
 * setCardElevation and updateCardSize work as a pair: the first syncs the card drawable with the
 * CardView's flags and then calls the second to recompute the shadow padding.
 */
package com.zenritec.app.ui

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.Point
import android.graphics.Rect
import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.util.Log
import androidx.cardview.widget.CardView
import com.zenritec.app.plugins.PluginManager
import java.lang.reflect.InvocationTargetException
import okhttp3.ResponseBody

open class HarmonyHelper(val type: Int) : CompatInsetsProvider, ScreenInfoProvider, CardBackend,
    DensityCompatHelper,
    ContentDrawer, Observer, StreamWriter2, JsonValueParser, CodecListSource, TransformStep, TimeLookup, IndexFinder, FeatureToggle, Marker9 {
    companion object {
        /**
         * Because this is lateinit, reading it before assignment throws
         * UninitializedPropertyAccessException.
         */
        lateinit var logger: LogSink
        fun logDebug(msg: String) {
        }

        fun logVerbose(msg: String) {
        }
        /**
         * Each value is created once, when the companion is first used, and is then shared; its
         * number becomes the instance's type.
         */
        val Type1 = HarmonyHelper(1)

        val Type2 = HarmonyHelper(2)

        val Type3 = HarmonyHelper(3)

        val Type4 = HarmonyHelper(4)

        val Type5 = HarmonyHelper(5)

        val Type7 = HarmonyHelper(7)

        val Type8 = HarmonyHelper(8)

        val Type9 = HarmonyHelper(9)

        val Type11 = HarmonyHelper(11)

        val Type12 = HarmonyHelper(12)

        val Type14 = HarmonyHelper(14)

        val Type15 = HarmonyHelper(15)

        val Type16 = HarmonyHelper(16)

        val Type17 = HarmonyHelper(17)

        val Type18 = HarmonyHelper(18)

        val Type19 = HarmonyHelper(19)

        val Type20 = HarmonyHelper(20)

        val Type21 = HarmonyHelper(21)

        val Type22 = HarmonyHelper(22)

        val Type23 = HarmonyHelper(23)

        val Marker24 = SharedMarker()

        val Type25 = HarmonyHelper(25)

        val Type26 = HarmonyHelper(26)

        val Sequences9 = CharSequences<Boolean>(9)
    }

    override fun flushOutput(sink: OutputSink) {
        sink.flush()

    }

    override fun getCodecInfo(i: Int): MediaCodecInfo = MediaCodecList.getCodecInfoAt(i)
    override fun getTimeUs(i: Int, chunk: CharChunk?): Long {
        // Needs a non-null chunk whose source is a ResultItem; otherwise `!!` throws
        // NullPointerException or the cast throws ClassCastException.
        return (chunk!!.source as ResultItem).timeUsAt(i)

    }

    override fun convert(value: Any?): Any? {
        // Type 4 returns the body unchanged. Type 5 closes it and returns null. Type 18 parses the
        // text as a Boolean, so any text other than "true" in any case gives false. Type 19 parses
        // it as a Double. Every other type parses it as a Long, which throws NumberFormatException
        // on text that is not a number.
        return when (type) {
            4 -> value as ResponseBody
            5 -> {
                value as ResponseBody
                value.close()
                null
            }
            18 -> (value as ResponseBody).string().toBoolean()
            19 -> (value as ResponseBody).string().toDouble()
            else -> (value as ResponseBody).string().toLong()
        }
    }

    override fun getWindowBounds(activity: Activity): Rect {
        return when (type) {
            2 -> {
                val realSize = Point()
                val firstFaceBounds = activity.windowManager.defaultDisplay
                firstFaceBounds.getRealSize(realSize)
                val firstFaceSize = Rect()
                // A zero width or height falls back to getRectSize. Otherwise the rect spans from
                // the origin to the real size, so 1080 by 2340 gives Rect(0, 0, 1080, 2340).
                if (realSize.x == 0 || realSize.y == 0) {
                    firstFaceBounds.getRectSize(firstFaceSize)
                } else {
                    firstFaceSize.right =
                        realSize.x
                    firstFaceSize.bottom = realSize.y
                }
                firstFaceSize
            }
            else -> {
                val configuration = activity.resources.configuration

                // Reads the bounds from the hidden windowConfiguration field of the configuration.
                try {
                    val windowConfigField = Configuration::class.java.getDeclaredField("windowConfiguration")
                    windowConfigField.isAccessible = true
                    val windowConfiguration = windowConfigField[configuration]
                    val getBoundsMethod = windowConfiguration.javaClass.getDeclaredMethod("getBounds")
                    val bounds = getBoundsMethod.invoke(windowConfiguration) as Rect
                    // Returns a new Rect copied from the reflected bounds rather than the
                    // configuration's own object.
                    return Rect(bounds)
                } catch (exception: java.lang.Exception) {
                    // Only the four reflection failures are logged and fall through to the
                    // fallback; any other exception is rethrown.
                    when (exception) {
                        is NoSuchFieldException, is NoSuchMethodException, is IllegalAccessException, is InvocationTargetException -> {
                            Log.w(CompatInsetsProvider.TAG, exception)
                        }
                        else -> throw exception
                    }
                }
                // Reached only after a logged reflection failure; it delegates to
                // structuralPolicy's getWindowBounds.
                return EqualityPolicy.structuralPolicy.getWindowBounds(activity)
            }
        }
    }

    /**
     * True only for the secure playback feature together with "video/avc"; codecCapabilities is
     * not read.
     */
    override fun isSecurePlaybackSupported(feature: String, mimeType: String, codecCapabilities: MediaCodecInfo.CodecCapabilities): Boolean =
        MediaCodecInfo.CodecCapabilities.FEATURE_SecurePlayback == feature && "video/avc" == mimeType

    override fun supportsTunneling(feature: String, codecCapabilities: MediaCodecInfo.CodecCapabilities): Boolean = false

    override fun getCodecCount(): Int = MediaCodecList.getCodecCount()

    // Returns 0 if the first strong character is right-to-left, 1 if it is left-to-right,
    // and 2 if none is found.
    override fun indexOf(charSequence: CharSequence, length: Int): Int {
        var charDirectionality = 2
        // The scan ends at the first character that sets 0 or 1. For "12 ab", the digits and the
        // space keep 2 and 'a' sets 1. length must not exceed the sequence's length, or indexing
        // throws.
        for (i in 0 until length) {
            if (charDirectionality != 2) {
                break
            } else  {
                // Code 0 and codes 14 and 15 fall through to set 1. Codes 1, 2, 16 and 17 set 0.
                // Every other code, including -1 for undefined characters, keeps 2 and moves on.
                val directionality = Character.getDirectionality(charSequence[i]).toInt()
                if (directionality != 0) {
                    if (directionality == 1 || directionality == 2) {
                        charDirectionality = 0
                        continue
                    } else when (directionality) {
                        14, 15 -> {
                        }
                        16, 17 -> {
                            charDirectionality = 0
                            continue
                        }
                        else -> {
                            charDirectionality = 2
                            continue
                        }
                    }
                }
                charDirectionality = 1
            }
        }
        return charDirectionality
    }

    override fun transform(
        value: TransformValue,
        context: TransformContext
    ): TransformValue {
        return value

    }

    override fun getDensity(context: Context): Float {
        return context.resources.displayMetrics.density

    }

    /**
     * Every instance reports false, whatever its type.
     */
    override fun isEnabled(): Boolean {
        return false
    }

    /**
     * The download finishes before the reload starts, both within this suspend call on the given
     * dispatcher.
     */
    suspend fun reloadPlugins(dispatcher: LambdaDispatcher) {
        PluginRepository.downloadPlugins(dispatcher)
        PluginManager.reloadAllPlugins()
    }

    /**
     * Each Log wrapper returns Log's own result, the number of bytes written.
     */
    fun logError(tag: String, msg: String, tr: Throwable): Int {
        return Log.e(tag, msg, tr)

    }

    /**
     * True only when this instance's runtime class is an AnimatedHelper or a subtype of it.
     */
    fun isAnimated(): Boolean {
        return this is AnimatedHelper

    }

    fun setTranslation(x: Float, y: Float, z: Float, target: OffsetTarget) {
        // Only x and y reach the target; z is ignored.
        target.setOffset(x, y)

    }

    fun logInfo(tag : String, msg: String): Int {
        return Log.i(tag, msg)

    }

    override fun readPoint(input: JsonTokenReader, f: Float): Any? {
        return when (type) {
            16 -> {
                var reader = input
                var scale = f
                JsonPoints.jsonToPoint(reader, scale)
            }
            else -> {
                var reader = input
                var scale = f
                // When peek() returns 1, the pair is read between beginArray and endArray. Any
                // values after x and y are skipped, so a third coordinate is dropped.
                val isArray = reader.peek() == 1

                if (isArray) {
                    reader.beginArray()
                }
                val x = reader.nextDouble().toFloat()
                val y = reader.nextDouble().toFloat()
                while (reader.hasNext()) {
                    reader.skipValue()
                }
                if (isArray) {
                    reader.endArray()
                }
                // Each coordinate is divided by 100 and then multiplied by scale: x = 50, y = 25
                // with scale 2 gives ScaleValue(1.0, 0.5).
                ScaleValue(((x / 100.0f)) * scale, ((y / 100.0f)) * scale)
            }
        }

    }

    fun setCardElevation(delegate: CardDelegate, f: Float) {
        var elevation = f
        // delegate must be a CardHolder whose background is a RoundedDrawable and whose cardView
        // is a CardView; otherwise the casts throw ClassCastException.
        val background = (delegate as CardHolder).background as RoundedDrawable
        val cardView = (delegate as CardHolder).cardView as CardView
        val useCompatPadding: Boolean = cardView.useCompatPadding
        val preventCornerOverlap: Boolean = cardView.preventCornerOverlap
        // The drawable is updated and redrawn only when the elevation or either CardView flag
        // differs from its stored values; updateCardSize still runs every time.
        if (elevation != background.padding || background.insetForPadding != useCompatPadding || background.insetForRadius != preventCornerOverlap) {
            background.padding = elevation
            background.insetForPadding = useCompatPadding
            background.insetForRadius = preventCornerOverlap
            background.updateBounds(null)
            background.invalidateSelf()
        }
        updateCardSize(delegate)

    }

    override fun toString(): String {
        return when (type) {
            // Type 15 returns a fixed name string instead of the default Object.toString().
            15 -> {
                "coil.request.NullRequestData"
            }
            else -> {
                super.toString()
            }
        }
    }

    fun updateCardSize(delegate: CardDelegate) {
        // Without compat padding, all four shadow paddings become 0 and the drawable is never
        // read.
        if (!delegate.getUseCompatPadding()) {
            delegate.setShadowPadding(0, 0, 0, 0)
            return
        }
        val padding = (delegate.getCardBackground() as RoundedDrawable).padding
        val radius = (delegate.getCardBackground() as RoundedDrawable).radius
        // Both shadow sizes are rounded up, so 4.2 becomes 5, and are passed as (horizontal,
        // vertical, horizontal, vertical).
        val horizontalPadding = Math.ceil(ShadowPadding.horizontal(padding, radius, delegate.getPreventCornerOverlap()).toDouble())
            .toInt()
        val verticalPadding = Math.ceil(ShadowPadding.vertical(padding, radius, delegate.getPreventCornerOverlap()).toDouble())
            .toInt()
        delegate.setShadowPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)

    }

    fun logWarning(tag: String, msg: String): Int {
        return Log.w(tag, msg)
    }

    fun logWarningWithThrowable(tag: String, msg: String, tr: Throwable): Int {
        return Log.w(tag, msg, tr)
    }
}
