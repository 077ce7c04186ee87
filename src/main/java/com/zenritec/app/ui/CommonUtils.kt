/*
 * Groups small inline helpers used across the UI layer: string concatenation, density conversions
 * between sp, dp and px, packing two floats into one Long, nullable-aware kotlinx serialization,
 * id-to-name tables and resource release. Each helper is stateless and works only on its
 * arguments, so none depends on another being called first.
 */
package com.zenritec.app.ui

import android.content.ContentProviderClient
import android.content.res.TypedArray
import android.database.Cursor
import android.drm.DrmManagerClient
import android.media.MediaDrm
import android.media.MediaMetadataRetriever
import kotlin.ranges.coerceAtMost
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.ExecutorService
import kotlin.jvm.internal.MutablePropertyReference1Impl
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KMutableProperty1

object CommonUtils {
    inline fun concatTwo(a: String, s: String) = StringBuilder(a).append(s).toString()
    /**
     * Notifies the delegate, if there is one, with the node and list before the node is attached,
     * so the delegate sees the data first.
     */
    inline fun <T> dispatchUpdate(dp: Attachable<T>, node: AttachNode, list: List<T>) {
        dp.getDelegate()?.onAttach(node, list)
        dp.attach(node)
    }

    /**
     * Any infinite result of either sign maps to Int.MAX_VALUE. Finite values round to the nearest
     * integer with ties going up, so 2.5 gives 3 and -2.5 gives -2.
     */
    inline fun pxToIntRounded(f: Float, density: ScreenDensity): Int {
        val value = density.toPx(f)
        return if (value.isInfinite()) {
            Int.MAX_VALUE
        } else {
            Math.round(value)
        }
    }

    /**
     * The string comes first and the object is appended after it, the reverse of the parameter
     * order; concatWith works the same way.
     */
    inline fun concatObject(thisObj: Any?, s: String) =
        StringBuilder(s).append(thisObj).toString()

    inline fun appendAll(al: StringBuilder, a1: String, a2: String, a3: String, a4: String) {
        al.append(a1)
        al.append(a2)
        al.append(a3)
        al.append(a4)
    }

    /**
     * With a nullable descriptor the serializer writes null itself. Otherwise a null value is
     * written as an explicit null, and a non-null value is preceded by a not-null mark that
     * decodeNullable reads back.
     */
    inline fun encodeNullable(encoder: Encoder, el: EncodedValue<Any?>, thisObject: Any?) {
        if (el.descriptor.isNullable) {
            encoder.encodeSerializableValue(el, thisObject)
        } else {
            if (thisObject == null) encoder.encodeNull()
            else {
                encoder.encodeNotNullMark()
                encoder.encodeSerializableValue(el, thisObject)
            }
        }
    }

    /**
     * Only sp units are accepted; the value is converted to dp first and then to pixels with the
     * same density.
     */
    inline fun spToPx(keyEvent: Long, base: ScreenDensity): Float {
        val type = TextUnits.typeOf(keyEvent)
        if (!TextUnitKind.isSame(type, TextUnitKind.SP)) {
            StateChecks.fail("Only Sp can convert to Px")
        }
        return base.toPx(base.spToDp(keyEvent))
    }

    // A packed pair of NaN floats marks an unspecified size.
    inline fun dpOffsetToOffset(value: Long, base: ScreenDensity): Long =
        if (value != 9205357640488583168L) {
            // The upper 32 bits hold the first float and the lower 32 bits the second; each is
            // converted from pixels to dp before the pair is repacked.
            DpSizeFactory.of(
                base.toDp(Float.fromBits((value shr 32).toInt())),
                base.toDp(Float.fromBits((value and 0xffffffffL).toInt()))
            )
        } else DpSizeValue.UNSPECIFIED

    /**
     * Packs the width into the upper 32 bits and the height into the lower 32, the same layout
     * that dpOffsetToOffset unpacks. The unspecified marker comes out as SizeValue.UNSPECIFIED.
     */
    inline fun dpSizeToSize(value: Long, base: ScreenDensity): Long {
        if (value != 9205357640488583168L) {
            val width = base.toPx(DpSizeValue.width(value))
            val height = base.toPx(DpSizeValue.height(value))
            return (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xffffffffL)
        }
        return SizeValue.UNSPECIFIED
    }

    inline fun observeCreate(owner: LifecycleHost) {
    }

    inline fun observeStart(owner: LifecycleHost) {
    }

    inline fun observeResume(owner: LifecycleHost) {
    }

    inline fun observePause(owner: LifecycleHost) {
    }

    inline fun observeStop(owner: LifecycleHost) {
    }

    inline fun observeDestroy(owner: LifecycleHost) {
    }

    /**
     * Mirrors encodeNullable: for a non-nullable descriptor it reads a not-null mark first and
     * decodes null when the mark is absent.
     */
    inline fun decodeNullable(decoder: Decoder, thisObject: DecodedValue<Any>) =
        if (thisObject.descriptor.isNullable || decoder.decodeNotNullMark()) decoder.decodeSerializableValue(
            thisObject
        ) else decoder.decodeNull()

    /**
     * Ids 1 to 9 map to side names; any other id throws NullPointerException.
     */
    inline fun constraintSideName(id: Int) = when (id) {
        1 -> "NONE"
        2 -> "LEFT"
        3 -> "TOP"
        4 -> "RIGHT"
        5 -> "BOTTOM"
        6 -> "BASELINE"
        7 -> "CENTER"
        8 -> "CENTER_X"
        9 -> "CENTER_Y"
        else -> throw NullPointerException()
    }

    /**
     * Does nothing when both refer to the same instance. Otherwise it detaches key and clears the
     * attachment on request, skipping whichever one is null.
     */
    inline fun clearRequests(request: Request?, key: Request?) {
        if (request !== key) {
            key?.detach(null)
            request?.attach(null)
        }
    }

    /**
     * Stage numbers outside 1 to 6 return the literal string "null"; streamTypeName does the same
     * for numbers outside 1 to 5.
     */
    inline fun stageName(stage: Int) = when (stage) {
        1 -> "INITIALIZE"
        2 -> "RESOURCE_CACHE"
        3 -> "DATA_CACHE"
        4 -> "SOURCE"
        5 -> "ENCODE"
        6 -> "FINISHED"
        else -> "null"
    }

    inline fun streamTypeName(stageIndex: Int) = when (stageIndex) {
        1 -> "PROGRESSIVE_HTTP"
        2 -> "DASH"
        3 -> "HLS"
        4 -> "SS"
        5 -> "TORRENT"
        else -> "null"
    }

    inline fun concatWith(el: Any?, key: String) = StringBuilder(key).append(el).toString()

    /**
     * Builds a weight modifier with weight 1 and the true flag; the weight is capped at
     * Float.MAX_VALUE.
     */
    inline fun weightOne(): UiModifier {
        val weight = 1.0f
        if (!(weight > 0.0)) {
            ArgumentChecks.fail("invalid weight; must be greater than zero")
        }
        return WeightModifier(weight.coerceAtMost(Float.MAX_VALUE), true)
    }

    /**
     * The holder is registered with the composer before it is returned.
     */
    inline fun createAndRemember(composer: UiComposer): RememberedHolder {
        val holder = RememberedHolder()
        composer.remember(holder)
        return holder
    }

    inline fun createLink(source: SourceItem, target: TargetItem): ItemLink {
        RuntimeChecks.verify()
        return ItemLink(source, target)
    }

    inline fun mutablePropertyOf(
        dataClass: Class<*>,
        propertyName: String,
        signature: String,
        flags: Int,
    ): KMutableProperty1<*, *> =
        Reflection.mutableProperty1(MutablePropertyReference1Impl(dataClass, propertyName, signature, flags))

    inline fun concatThree(mapped: String, m: String, d: String) =
        StringBuilder(mapped).append(m).append(d).toString()

    /**
     * Runs the update block against composer first and only then sets the content on target.
     */
    inline fun applyUpdates(key: Int, composer: UiComposer, block: UpdateBlock, target: UiComposer, content: ContentBlock) {
        ComposerUpdates.update(composer, key, block)
        ComposerUpdates.set(target, content)
    }

    /**
     * Boxes pixels under keyToCheck and bottom under newBottom, overwriting any existing values
     * for those keys.
     */
    inline fun putBoth(pixels: Int, result: HashMap<String, Any?>, keyToCheck: String, bottom: Int, newBottom: String) {
        result[keyToCheck] = ValueBoxes.of(pixels)
        result[newBottom] = ValueBoxes.of(bottom)
    }

    inline fun concatFour(mapped: String, s: String, l: String, ls: String, b: String) =
        StringBuilder(mapped).append(s).append(l).append(ls).append(b).toString()
    /**
     * Counts from the end: distance 1 gives the last item, and for a size of 5, distance 2 gives
     * index 3. A distance of 0, or one above the size, throws.
     */
    inline fun getFromEnd(distance: Int, thisArray: List<Any?>): Any? =
        thisArray[thisArray.size - distance]

    inline fun addPairs(firstKey: String, firstValue: String, pairs: ArrayList<Pair<String, String>>, secondKey: String, secondValue: String) {
        pairs.add(firstKey to firstValue)
        pairs.add(secondKey to secondValue)
    }

    /**
     * Releases the resource according to its runtime type, for example by recycling a TypedArray
     * or shutting down an ExecutorService; any other type throws IllegalArgumentException.
     */
    inline fun closeQuietly(closeable: Cursor) {
        when (val resource: Any = closeable) {
            is AutoCloseable -> resource.close()
            is ExecutorService -> ExecutorCloser.shutdown(resource)
            is TypedArray -> resource.recycle()
            is MediaMetadataRetriever -> resource.release()
            is MediaDrm -> resource.release()
            is DrmManagerClient -> resource.release()
            is ContentProviderClient -> resource.release()
            else -> throw IllegalArgumentException()
        }
    }

    /**
     * Logs the prefix followed by the message under the given tag.
     */
    inline fun logError(prefix: String, message: String, tag: String) {
        ConnectionHelper.logMessage(tag, StringBuilder(prefix).append(message).toString())
    }
}
