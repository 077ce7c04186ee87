/*
 * Packs many small one-argument functions into one class. invoke casts its argument to the type
 * the chosen kind expects, then computes a value, changes the argument or delegates to a helper.
 * Kinds 4 and 5 together build DASH manifest XML, and kind 4 creates a LambdaSwitch(5) to render
 * each representation. Kinds 7 to 14 test the two float halves of a packed offset against plus or
 * minus 0.5. Any kind outside 0 to 28 falls to the last branch.
 */
package com.zenritec.app.ui

import android.content.Intent
import com.zenritec.app.lemuroid.app.mobile.feature.downloads.workInfoIdString
import com.zenritec.app.lemuroid.app.mobile.feature.gamemenu.GameMenuActivity
import com.zenritec.app.lemuroid.app.mobile.feature.gamemenu.applyExitExtras
import com.zenritec.app.lemuroid.app.mobile.feature.gamemenu.applyRestartExtras
import com.zenritec.app.lemuroid.app.mobile.feature.gamemenu.notifyMenuNotLoaded
import com.zenritec.app.lemuroid.app.shared.covers.CoverUtils
import com.zenritec.app.lemuroid.lib.game.GameLoader
import com.zenritec.app.lemuroid.lib.library.db.dao.GameDao_Impl
import java.io.File
import java.util.Arrays
import okhttp3.OkHttpClient

class LambdaSwitch(val kind: Int) : (Any?) -> Any? {
    /**
     * Each branch casts arg unchecked, so an argument of the wrong type throws ClassCastException.
     * Kinds 0, 3 and 18 do nothing after the cast and return Unit.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            0 -> {
                arg as LayoutPlacement
                Unit
            }
            1 -> CoverUtils.binarySearch(arg as Char)
            2 -> CoverUtils.configureClient(arg as OkHttpClient.Builder)
            3 -> {
                arg as Int
                Unit
            }
            4 -> {
                // One DASH AdaptationSet per mime type, holding its representations.
                val (type, representations) = arg as Map.Entry<*, *>
                "        <AdaptationSet\n            mimeType=\"" + (type as String) +
                    "\"\n            startWithSAP=\"1\"\n            subsegmentAlignment=\"true\"\n            scanType=\"progressive\">\n" +
                    (representations as List<*>).joinToString("\n", transform = LambdaSwitch(5) as (Any?) -> CharSequence) +
                    "\n        </AdaptationSet>"
            }
            5 -> {
                val videoStream = arg as VideoStream
                val parts = videoStream.resolution.split("x")
                // A resolution such as 1920x1080 gives width 1920 and height 1080. One without an
                // x, such as 720, gives width 720 and height "0".
                val (width, height) = parts[0] to (if (1 < parts.size) parts[1] else "0")
                var codec = videoStream.codec
                // A blank codec is replaced by a default chosen from the mime type: any mime type
                // containing webm gets vp9, and every other one gets the avc1 value.
                if (codec.isBlank()) {
                    codec = if (videoStream.mimeType.contains("webm")) "vp9" else "avc1.640028"
                }
                val fps = videoStream.fpsInt
                // Streams that report zero or negative fps are written with a frame rate of 30.
                val frameRate = if (fps <= 0) 30 else fps
                // The URL is XML-escaped with & replaced first, so the ampersands in the entities
                // added afterwards are not escaped twice. For example, a&b<c becomes a&amp;b&lt;c.
                StringBuilder("            <Representation\n                id=\"")
                    .append(videoStream.id).append("\"\n                codecs=\"").append(codec)
                    .append("\"\n                bandwidth=\"").append(videoStream.bitrate)
                    .append("\"\n                width=\"").append(width)
                    .append("\"\n                height=\"").append(height)
                    .append("\"\n                maxPlayoutRate=\"1\"\n                frameRate=\"").append(frameRate)
                    .append("\">\n                <BaseURL>")
                    .append(
                        videoStream.url.replace("&", "&amp;").replace("<", "&lt;")
                            .replace(">", "&gt;").replace("\"", "&quot;")
                    )
                    .append("</BaseURL>\n                <SegmentBase indexRange=\"").append(videoStream.indexStart).append('-')
                    .append(videoStream.indexEnd).append("\">\n                    <Initialization range=\"").append(videoStream.initStart)
                    .append('-')
                    .append(videoStream.initEnd).append("\" />\n                </SegmentBase>\n            </Representation>")
                    .toString()
            }
            6 -> {
                val (key, value) = arg as Map.Entry<*, *>
                var printed = value
                // Arrays are printed by their elements rather than their identity, so key tags
                // with arrayOf(a, b) yields tags : [a, b].
                if (printed is Array<*>) {
                    printed = Arrays.toString(printed)
                }
                (key as String) + " : " + printed
            }
            // Kinds 7 to 10 each test one half of the packed value: the high 32 bits (7 and 9) or
            // the low 32 bits (8 and 10), read as a float and compared with 0.5 or -0.5. Values
            // between -0.5 and 0.5 pass none of them.
            7 -> Float.fromBits(((arg as PackedOffset).packedValue shr 32).toInt()) > 0.5f
            8 -> Float.fromBits(((arg as PackedOffset).packedValue and 0xffffffffL).toInt()) < -0.5f
            9 -> Float.fromBits(((arg as PackedOffset).packedValue shr 32).toInt()) < -0.5f
            10 -> Float.fromBits(((arg as PackedOffset).packedValue and 0xffffffffL).toInt()) > 0.5f
            // Kinds 11 to 14 need both halves past the threshold at once. For example, high 0.8
            // and low -0.7 make kinds 7, 8 and 11 true and every other kind from 7 to 14 false.
            11 -> {
                val offset = arg as PackedOffset
                Float.fromBits((offset.packedValue and 0xffffffffL).toInt()) < -0.5f &&
                    Float.fromBits((offset.packedValue shr 32).toInt()) > 0.5f
            }
            12 -> {
                val offset = arg as PackedOffset
                Float.fromBits((offset.packedValue and 0xffffffffL).toInt()) < -0.5f &&
                    Float.fromBits((offset.packedValue shr 32).toInt()) < -0.5f
            }
            13 -> {
                val offset = arg as PackedOffset
                Float.fromBits((offset.packedValue and 0xffffffffL).toInt()) > 0.5f &&
                    Float.fromBits((offset.packedValue shr 32).toInt()) < -0.5f
            }
            14 -> {
                val offset = arg as PackedOffset
                Float.fromBits((offset.packedValue and 0xffffffffL).toInt()) > 0.5f &&
                    Float.fromBits((offset.packedValue shr 32).toInt()) > 0.5f
            }
            15 -> {
                SemanticsHelpers.applyDefaults(arg as SemanticsScope)
                Unit
            }
            16 -> workInfoIdString(arg as DownloadWorkInfo)
            // Kind 17 returns true for every AnchorState.
            17 -> {
                arg as AnchorState
                GestureDefaults.defaultPredicate
                true
            }
            18 -> {
                arg as LayoutPlacement
                Unit
            }
            // Kind 19 makes the argument a nullable string whose default is null and marks the
            // default as present. Kind 20 only sets the string type and leaves nullability and
            // default as they were.
            19 -> {
                val argument = arg as NavArgBuilder
                val type = NavArgTypes.stringType
                val spec = argument.spec
                spec.type = type
                spec.isNullable = true
                spec.defaultValue = null
                spec.hasDefaultValue = true
                Unit
            }
            20 -> {
                val argument = arg as NavArgBuilder
                val type = NavArgTypes.stringType
                val spec = argument.spec
                spec.type = type
                Unit
            }
            // Kinds 21 to 28 delegate directly to the named helpers and return whatever they
            // return. Every other kind, including negative ones, casts arg to Intent for
            // notifyMenuNotLoaded.
            21 -> GameDao_Impl.loadGames(arg as DbConnection)
            22 -> GameDao_Impl.loadFavoriteGames(arg as DbConnection)
            23 -> GameLoader.inspectFile(arg as File)
            24 -> GameMenuActivity.handleResultIntent(arg as Intent)
            25 -> GameMenuActivity.applyMenuResult(arg as MenuResult)
            26 -> GameMenuActivity.forwardMenuResult(arg as MenuResult)
            27 -> applyExitExtras(arg as Intent)
            28 -> applyRestartExtras(arg as Intent)
            else -> notifyMenuNotLoaded(arg as Intent)
        }
    }
}
