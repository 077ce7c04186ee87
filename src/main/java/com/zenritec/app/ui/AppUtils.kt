/*
 * Top-level helpers for text measurement, color handling, layout-node queries, navigation,
 * tooltips, array editing, byte-buffer parsing and future awaiting, plus an abstract callback and
 * storage type that subclasses fill in. The functions mostly stand alone and share no state,
 * except that setClipChildrenCompat reads and clears the process-wide useCompatPath flag. Several
 * helpers pack two values into one Long, or pull bit fields out of an Int or byte, and unpack them
 * by shifting and masking. rememberDensityState must read its two remembered slots in the same
 * order on every composition.
 */
package com.zenritec.app.ui

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.MetricAffectingSpan
import android.util.Log
import android.util.TypedValue
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.Composable

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.vibox.play.R
import com.zenritec.app.plugins.PluginManager
import com.zenritec.app.plugins.PluginModelAdapter
import com.zenritec.app.utils.plugins.fluttersecurestorage.FlutterSecureStorage
import com.zenritec.plugin.api.ExtractorManager
import com.zenritec.plugin.api.MediaState
import com.zenritec.plugin.api.MovieSourceProvider
import com.zenritec.plugin.api.MovieSubject
import com.zenritec.plugin.api.SelectedMovieSession
import com.zenritec.plugin.api.SourceVideo

import java.nio.ByteBuffer
import java.nio.charset.StandardCharsets
import java.util.concurrent.ExecutionException
import java.util.logging.Level
import java.util.logging.Logger

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.math.max
import kotlin.math.min

/**
 * Starts true; setClipChildrenCompat sets it to false the first time the pre-Q call fails with
 * NoSuchMethodError, and it is never set back, so later calls in the process skip the attempt.
 */
var useCompatPath: Boolean = true

/**
 * Returns bounds with left at 0 and right at the summed width of each run between metric-affecting
 * span transitions. Each run is measured with a paint changed by its spans. For example, "ab" with
 * a bold span on "b" is measured as [0,1) with the plain paint and [1,2) with the bold paint.
 */
fun measureTextBounds(paint: TextPaint, text: CharSequence, start: Int, end: Int): Rect {
    if (text is Spanned) {
        val spanned: Spanned = text
        // Searching from start - 1 lets a transition exactly at start count; a result equal to end
        // means no span changes inside the range, so the plain single measurement below is enough.
        val nextStyleChange = spanned.nextSpanTransition(
            start - 1, end, MetricAffectingSpan::class.java
        )
        if (nextStyleChange != end) {
            // Starts at (0,0,0,0), so the min/max below always give top <= 0 and bottom >= 0, even
            // for runs that sit entirely above or below the baseline.
            val finalBounds = Rect()
            val tmpRect = Rect()
            val paint2 = TextPaint()
            var i = start
            while (i < end) {
                val newStart = i

                val newEnd = spanned.nextSpanTransition(i, end, MetricAffectingSpan::class.java)
                val spans: Array<out MetricAffectingSpan> =
                    spanned.getSpans(newStart, newEnd, MetricAffectingSpan::class.java)

                // Resetting from the base paint on every run keeps one run's span changes out of
                // the next run.
                paint2.set(paint)
                for (span in spans) {
                    // Empty spans that touch the run boundary are returned by getSpans but must
                    // not change the measurement.
                    if (spanned.getSpanStart(span) != spanned.getSpanEnd(span)) {
                        span.updateMeasureState(paint2)
                    }
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    Api29Helper.getTextBounds(paint2, text, i, newEnd, tmpRect)
                } else {
                    // Before Q only the String overload exists, so the text is converted on every
                    // run.
                    paint2.getTextBounds(text.toString(), i, newEnd, tmpRect)
                }
                // Only widths are added, so each run's own left offset is dropped; vertical extent
                // is the union of all runs.
                finalBounds.right += tmpRect.width()
                finalBounds.top = min(finalBounds.top, tmpRect.top)
                finalBounds.bottom = max(finalBounds.bottom, tmpRect.bottom)
                i = newEnd
            }
            return finalBounds
        }
    }

    val finalBounds = Rect()
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        Api29Helper.getTextBounds(paint, text, start, end, finalBounds)
    } else {
        paint.getTextBounds(text.toString(), start, end, finalBounds)
    }
    return finalBounds
}

/**
 * Returns, for each child of the scope's layout node, the measurable that matches
 * the node's current activity state.
 */
fun com.zenritec.app.ui.MeasureScope.collectChildSizes(): ArrayList<Any?> {
    // Throws ClassCastException if the scope does not carry a layout node. The active/default
    // choice is made once from the parent node and applied to every child.
    val node = (this as MeasureScopeWithLayoutNode).layoutNode()
    val active = node.isActiveNode()
    val children = node.childrenList() as NodeList
    val vector = children.vector as NodeVector
    val childSizes = ArrayList<Any?>(vector.size)
    run {
        var i = 0
        val size = vector.size
        while (i < size) {
            val child = children[i] as LayoutNode
            childSizes.add(
                if (active) child.activeMeasurable()
                else child.defaultMeasurable()
            )
            i++
        }
    }
    return childSizes
}

/**
 * Resolves a color attribute from the theme, or returns [fallback] when it is not set.
 */
fun resolveColorAttr(context: Context, attrResId: Int, fallback: Int): Int {
    // A null from the lookup means the attribute is absent from the theme, and then the fallback
    // is returned unchanged.
    val typedValue = PathParser.resolveAttribute(attrResId, context)
    return if (typedValue != null) resolveTypedValueColor(context, typedValue) else fallback
}

/**
 * Resolves a color attribute that is required to exist in the theme.
 */
fun resolveColorByName(context: Context, defType: Int, name: String): Int {
    val typedValue = PathParser.resolveAttributeOrThrow(context, defType, name)
    return resolveTypedValueColor(context, typedValue)
}

fun createRtpSource(port: Int): RtpMediaSource {
    val address = Uri.parse("rtp://0.0.0.0:$port")
    return RtpMediaSource(address, -1L)
}

fun StateHolder.unwrapValue(): Any? {
    val physicalState = state()
    // Returns null when the state is not a DeferredValue, as well as when unwrap itself yields
    // null.
    return (physicalState as? DeferredValue)?.unwrap()
}

fun extractBits(bitMap: Int, index: Int): Int {
    // Keeps five bits, so the result is always 0..31; for example bitMap 224 (binary 11100000)
    // with index 5 gives 7.
    return (bitMap shr index) and 31
}

fun Int.isLightColor(): Boolean {
    // Color 0 counts as not light even before luminance is checked; other colors are light when
    // luminance is above 0.5.
    return this != 0 && ColorKt.luminance(this) > 0.5
}

fun LayoutNode.isActiveNode(): Boolean {
    // Depends on the ordinal order of the layout state enum: ordinals 1 and 3 are active, 0 and 2
    // are not, and 4 asks the parent recursively. Reordering the enum changes the answer.
    return when (layoutDelegate.layoutState.ordinal) {
        0 -> false
        1 -> true
        2 -> false
        3 -> true
        // An idle root has no parent, so requireNotNull throws IllegalArgumentException here.
        4 -> requireNotNull(parent()) { "no parent for idle node" }.isActiveNode()
        else -> throw NoWhenBranchMatchedException()
    }
}

fun Int.blendColorWithAlpha(alpha: Float, colorInt: Int): Int {
    val alphaColor = Color.alpha(colorInt)
    // Scales the overlay's own alpha before compositing over the receiver; for example alpha 200
    // with factor 0.5 becomes round(100.0) = 100.
    val scaledColorInt = ColorKt.setAlphaComponent(colorInt, Math.round(alphaColor * alpha))
    return ColorKt.compositeColors(scaledColorInt, this)
}

/**
 * Each "%s" takes the next argument in order. Placeholders left over stay as literal text, and
 * arguments left over are appended in brackets. For example ("a %s b %s", 1) gives "a 1 b %s", and
 * ("x=%s", 1, 2) gives "x=1 [2]".
 */
fun lenientFormat(template: String, vararg args: Any?): String {
    // The arguments are replaced by their string forms in place
    @Suppress("UNCHECKED_CAST")
    val stringArgs = args as Array<Any?>
    for (i in stringArgs.indices) {
        val arg = stringArgs[i]
        stringArgs[i] = if (arg == null) {
            "null"
        } else {
            // A throwing toString is logged and replaced by a placeholder, so one bad argument
            // never makes the whole call fail.
            try {
                arg.toString()
            } catch (e: Exception) {
                // Default toString() behavior - see Object.toString()
                val objectToString = arg.javaClass.name + '@'.toString() + Integer.toHexString(
                    System.identityHashCode(arg)
                )
                Logger.getLogger("com.google.common.base.Strings")
                    .log(Level.WARNING, "Exception during lenientFormat for $objectToString", e)
                "<$objectToString threw ${e.javaClass.name}>"
            }
        }
    }

    // Capacity guesses 16 characters per argument; the builder grows if the guess is short.
    val builder = StringBuilder(template.length + 16 * args.size)
    var templateStart = 0
    var i = 0
    @Suppress("NAME_SHADOWING")
    var template = template
    while (i < stringArgs.size) {
        // Only the exact two-character "%s" is recognised; specifiers such as %d are copied as
        // plain text.
        val placeholderStart = template.indexOf("%s", templateStart)
        if (placeholderStart == -1) {
            break
        }
        builder.append(template, templateStart, placeholderStart)
        builder.append(stringArgs[i])
        templateStart = placeholderStart + 2
        i++
    }
    // Copies whatever follows the last consumed placeholder, or the whole template if none was
    // found.
    builder.append(template, templateStart, template.length)

    // if we run out, append the remaining args in brackets
    if (i < stringArgs.size) {
        builder.append(" [")
        builder.append(stringArgs[i])
        i++
        while (i < stringArgs.size) {
            builder.append(", ")
            builder.append(stringArgs[i])
            i++
        }
        builder.append(']')
    }

    return builder.toString()
}

// Scrambles the low 32 bits of the value as two 16-bit halves
fun Long.mixHash(): Long {
    // Only the low 32 bits of the receiver are read; higher bits have no effect on the result.
    val a: Short = (this and 0xFFFF).toShort()
    val b: Short = ((this ushr 16) and 0xFFFF).toShort()
    val c: Short = (a + b).toShort()
    val d: Short = (b.toInt() xor a.toInt()).toShort()
    val rotatedD: Short = ((d.toInt() ushr 22) or (d.toInt() shl 10)).toShort()
    val mixedC: Short = (((c.toInt() ushr 23) or (c.toInt() shl 9)).toShort() + a).toShort()
    val mixedA: Short = (
        (((a.toInt() shl 13) or (a.toInt() ushr 19)).toShort().toInt() xor d.toInt()).toShort().toInt() xor
            (d.toInt() shl 5)
        ).toShort()
    val cLong: Long = mixedC.toLong()
    val aLong: Long = mixedA.toLong()
    val dLong: Long = rotatedD.toLong()
    // Places mixedC at bits 32-47, rotatedD at bits 16-31 and mixedA at bits 0-15. Because toLong
    // sign-extends each Short, a negative half also sets every bit above its own slot.
    return ((dLong or (cLong shl 16)) shl 16) or aLong
}

fun navigateToMenuItem(item: MenuItem, navController: NavController): Boolean {
    // Both !! calls throw NullPointerException when there is no current destination, or when it
    // has no parent graph.
    val currentDestination = navController.currentDestination()!!
    val graph = currentDestination.parent!!
    // A NavGraphHelperMarker node selects the R.anim set; any other node type selects the
    // R.animator set.
    val isTabNavigation = graph.findNode(item.itemId, graph, null, false) is NavGraphHelperMarker

    val (enter, exit, popEnter, popExit) = if (isTabNavigation) {
        listOf(
            R.anim.nav_default_enter_anim,
            R.anim.nav_default_exit_anim,
            R.anim.nav_default_pop_enter_anim,
            R.anim.nav_default_pop_exit_anim
        )
    } else {
        listOf(
            R.animator.nav_default_enter_anim,
            R.animator.nav_default_exit_anim,
            R.animator.nav_default_pop_enter_anim,
            R.animator.nav_default_pop_exit_anim
        )
    }

    // Pop up to the graph's start destination unless the item is in the secondary category
    val popUpBuilder = if (item.order and Menu.CATEGORY_SECONDARY == 0) {
        // Uses the start destination of the controller's top-level graph, not of the current
        // subgraph. The -1 in the other branch means there is no pop-up target.
        val startDestId = NavGraphHelper.findStartDestination(navController.graph()).id
        startDestId to true // save state = true
    } else -1 to false

    val options = NavOptions(
        true,
        true,
        popUpBuilder.first,
        false,
        popUpBuilder.second,
        enter,
        exit,
        popEnter,
        popExit
    )

    // navigate throws IllegalArgumentException when the id cannot be reached from the current
    // destination, and the catch turns that into false.
    return try {
        navController.navigate(item.itemId, null, options)

        // Success when the item's destination is now in the current hierarchy
        val destination = navController.currentDestination()
        if (destination != null) {
            val itemId = item.itemId
            // Walks from the new destination up through its parents, so landing inside a nested
            // graph whose id equals the item also counts as success.
            for (parent in NavDestinationHelper.hierarchy(destination)) {
                if ((parent as NavDestination).id == itemId) {
                    return true
                }
            }
        }
        false
    } catch (e: IllegalArgumentException) {
        NavDestinationHelper.displayName(item.itemId, navController.context)
        navController.currentDestination().toString()
        false
    }
}

/**
 * then appends the wrapper after the existing chain, so it comes after every modifier already in
 * the receiver.
 */
fun Modifier.applyInteraction(state: InteractionState): Modifier = then(WrapperModifier(state, false))

/**
 * Get color from TypedValue, handling both direct colors and color resources
 */
fun resolveTypedValueColor(context: Context, typedValue: TypedValue): Int {
    // A nonzero resourceId means the attribute pointed at a color resource that must be looked up;
    // otherwise data already holds the ARGB value.
    return if (typedValue.resourceId != 0) {
        context.getColor(typedValue.resourceId)
    } else {
        typedValue.data
    }
}

/**
 * Math.round rounds halves upward, so 1.5 becomes 2 and -1.5 becomes -1.
 */
fun FloatRect.toIntRect(): IntRect =
    IntRect(
        Math.round(left),
        Math.round(top),
        Math.round(right),
        Math.round(bottom)
    )

fun View.setTooltipText(tooltipText: CharSequence?) {
    // From O onward the platform tooltip is used and none of the handler bookkeeping below runs.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        TooltipCompat26.setTooltipText(this, tooltipText)
        return
    }
    val pending = TooltipHandler.pendingHandler
    // Identity comparison: only a pending tooltip anchored to this exact view is cancelled.
    if (pending != null && pending.anchor === this) {
        TooltipHandler.setPendingHandler(null)
    }
    // Clearing removes the view's long-click and hover listeners outright, including any unrelated
    // ones it had.
    if (TextUtils.isEmpty(tooltipText)) {
        val active = TooltipHandler.activeHandler
        if (active != null && active.anchor === this) {
            active.hide()
        }
        setOnLongClickListener(null)
        isLongClickable = false
        setOnHoverListener(null)
    } else {
        // The new handler is not kept here; this call only constructs it with the view and text.
        TooltipHandler(this, tooltipText!!)
    }
}

fun describeObject(obj: Any): String {
    // Anonymous classes have an empty simple name, so their full binary name is used instead.
    val simpleName = if (obj.javaClass.isAnonymousClass) {
        obj.javaClass.name
    } else {
        obj.javaClass.simpleName
    }
    // Pads the identity hash to at least seven hex digits, for example "Foo@00a1b2c".
    val hashStr = String.format("%07x", System.identityHashCode(obj))
    return "$simpleName@$hashStr"
}

/**
 * Each Long packs two Ints, high half first. right and bottom add the size to the origin, so
 * offset (10 shl 32) or 20 with size (5 shl 32) or 7 gives (10, 20, 15, 27).
 */
fun unpackRect(offset: Long, size: Long): IntRect {
    val left = (offset shr 32).toInt()
    val top = (offset and 0xFFFFFFFFL).toInt()
    val right = (size shr 32).toInt() + left
    val bottom = (size and 0xFFFFFFFFL).toInt() + top
    return IntRect(left, top, right, bottom)
}

// Each record starts with a header byte: bits 3-6 hold the field number, bit 2 marks an
// extra byte to skip and bit 1 marks a varint length (otherwise the record runs to the end).
fun parseFieldRecords(buffer: ByteBuffer): ArrayList<FieldRecord> {
    // The read-only view has its own position, so parsing never moves or writes through the
    // caller's buffer.
    val readOnlyBuffer: ByteBuffer = buffer.asReadOnlyBuffer()
    val records = ArrayList<FieldRecord>()

    while (readOnlyBuffer.hasRemaining()) {
        val headerByte = readOnlyBuffer.get()
        // Four bits, so field numbers range from 0 to 15.
        val fieldNumber = (headerByte.toInt() shr 3) and 0x0F
        
        if ((headerByte.toInt() shr 2) and 1 != 0) readOnlyBuffer.get()

        var size = if ((headerByte.toInt() shr 1) and 1 != 0) {
            // Little-endian groups of seven bits, up to eight bytes, stopping at the first byte
            // whose top bit is clear; for example 0x96 0x01 gives 0x16 + (1 shl 7) = 150.
            var tempSize = 0
            for (i in 0 until 8) {
                val byte = readOnlyBuffer.get()
                tempSize = tempSize or ((byte.toInt() and 0x7F) shl (7 * i))
                if ((byte.toInt() and 0x80) == 0) break
            }
            tempSize
        } else {
            // Without a length flag the record takes every byte that remains, so the loop ends
            // after it.
            readOnlyBuffer.remaining()
        }

        // The child shares content with the reader. A size larger than what remains makes limit
        // throw IllegalArgumentException, and a header cut short makes get throw
        // BufferUnderflowException.
        val childBuffer = readOnlyBuffer.duplicate().apply { limit(position() + size) }
        records.add(FieldRecord(childBuffer, fieldNumber))
        readOnlyBuffer.position(readOnlyBuffer.position() + size)
    }

    return records
}

@Suppress("DEPRECATION")

/**
 * Saturating subtraction that treats [Int.MAX_VALUE] as a special value that cannot
 * be deducted.
 */
fun subtractClamped(value: Int, deduction: Int): Int {
    // For example, 5 minus 8 gives 0, while Int.MAX_VALUE minus anything stays Int.MAX_VALUE.
    return if (value == Int.MAX_VALUE) {
        value
    } else {
        (value - deduction).coerceAtLeast(0)
    }
}

/**
 * The clickable modifier is placed ahead of the caller's modifier. render takes overline before
 * supporting content and trailing content last, which differs from the parameter order here.
 */
@Composable
fun TitledContainer(
    title: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean,
    supportingContent: @Composable (() -> Unit)?,
    overlineContent: @Composable (() -> Unit)?,
    trailingContent: @Composable (() -> Unit)?,
    colors: TextStyleData,
    elevation: Float = ContainerDefaults.elevation,
    shadowElevation: Float = ContainerDefaults.elevation,
    onClick: () -> Unit,
) = StyleHolder.render(
    title,
    ModifierChains.combine(ClickModifiers.clickable(enabled, 6, onClick) as ClickableModifier, modifier),
    overlineContent,
    supportingContent,
    colors,
    elevation,
    shadowElevation,
    trailingContent
)

fun setClipChildrenCompat(group: ViewGroup, clip: Boolean) {
    // From Q the call is made directly and the flag is ignored.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        Api29Helper.setClipChildren(group, clip)
        return
    }
    if (useCompatPath) {
        try {
            Api29Helper.setClipChildren(group, clip)
        } catch (_: NoSuchMethodError) {
            useCompatPath = false
        }
    }
}

/**
 * For example, [a,b,c] with index 1 gives [a,x,y,b,c]. The index must be within 0..size, or
 * arraycopy throws IndexOutOfBoundsException.
 */
fun Array<out Any?>.insertTwo(index: Int, elem1: Any?, elem2: Any?): Array<Any?> {
    val result = arrayOfNulls<Any>(size + 2)
    System.arraycopy(this, 0, result, 0, index)
    System.arraycopy(this, index, result, index + 2, size - index)
    result[index] = elem1
    result[index + 1] = elem2
    return result
}

fun matchesKeyCode(keyCode: Int, event: KeyEvent) =
    (KeyCodeMapper.map(event.keyCode) shr 32).toInt() == keyCode

/**
 * Drops the elements at index and index+1; for example, [a,b,c,d] with index 1 gives [a,d]. The
 * index needs index + 2 <= size.
 */
fun removeTwo(index: Int, array: Array<out Any?>): Array<Any?> {
    val result = arrayOfNulls<Any>(array.size - 2)
    System.arraycopy(array, 0, result, 0, index)
    System.arraycopy(array, index + 2, result, index, array.size - index - 2)
    return result
}

fun removeOne(index: Int, array: Array<out Any?>): Array<Any?> {
    // For example, [a,b,c] with index 0 gives [b,c]; an empty array throws
    // NegativeArraySizeException.
    val result = arrayOfNulls<Any>(array.size - 1)
    System.arraycopy(array, 0, result, 0, index)
    System.arraycopy(array, index + 1, result, index, array.size - index - 1)
    return result
}

suspend fun ObservableFuture<*>.awaitFuture(): Any? {
    // Fast path: a finished future is read without suspending, and an ExecutionException is
    // unwrapped to its cause.
    if (isDone) {
        try {
            return FutureUtils.getDone(this)
        } catch (e: ExecutionException) {
            throw e.cause ?: NullPointerException()
        }
    }
    return suspendCancellableCoroutine { cont ->
        this.addListener({
            try {
                cont.resume(FutureUtils.getDone(this))
            } catch (e: ExecutionException) {
                cont.resumeWithException(e.cause ?: NullPointerException())
            } catch (e: Throwable) {
                cont.resumeWithException(e)
            }
        }, ImmediateExecutor.INSTANCE)
        // Cancelling the coroutine cancels the future without interrupting a running task.
        cont.invokeOnCancellation { cancel(false) }
    }
}

fun withAlpha(color: Int, alpha: Int): Int {
    val srcAlpha = Color.alpha(color)
    // Integer division truncates; for example, source alpha 100 with alpha 128 gives 12800 / 255 =
    // 50.
    val newAlpha = srcAlpha * alpha / 255
    return ColorKt.setAlphaComponent(color, newAlpha)
}

fun FloatRect.containsPoint(x: Float, y: Float): Boolean {
    // Both ranges include their edges, and if left > right the range is empty, so the result is
    // false.
    return x in left..right && y in top..bottom
}

fun String.encodeUtf8Into(byteArray: ByteArray, arrayIndex: Int, length: Int): Int {
    // Encodes the whole string before checking length, which limits the encoded byte count rather
    // than the character count.
    val bytes = toByteArray(StandardCharsets.UTF_8)
    if (bytes.size > length) {
        throw ArrayIndexOutOfBoundsException(
            "Not enough space in output buffer to encode UTF-8 string"
        )
    }
    bytes.copyInto(byteArray,arrayIndex)
    // Returns the index just past the written bytes; for example, "é" (two bytes) at index 3
    // returns 5.
    return arrayIndex+bytes.size
}

fun rememberDensityState(composer: Composer): ComposerKeysHolder {
    // Reads two remembered slots in a fixed order. A new supplier is made on first use or when the
    // density value changes, and a new holder is made whenever the supplier instance changes.
    val density = composer.consume(LocalDensity.key) as Density
    val densityChanged =
        composer.changed(density.density)
    var supplier = composer.rememberedValue()
    val empty = EmptyComposeMarker.value
    if (densityChanged || supplier === empty) {
        supplier = FactorySupplier(ProxyHolder(density))
        composer.updateRememberedValue(supplier)
    }
    val resultSupplier = supplier as ResultSupplier
    val supplierChanged =
        composer.changedObject(resultSupplier)
    var holder = composer.rememberedValue()
    if (supplierChanged || holder === empty) {
        holder = ComposerKeysHolder(resultSupplier)
        composer.updateRememberedValue(holder)
    }
    return holder as ComposerKeysHolder
}

/**
 * Declares hooks and key-value accessors that subclasses must implement. Only setFlag, a no-op,
 * and postOnMainThread have bodies here.
 */
abstract class AppUtils {

    open fun setFlag(flag: Boolean) {}

    open fun postOnMainThread(reason: Int) {
        // A new main-looper Handler is made per call, so onRequestFailed always runs later on the
        // main thread, never inside this call.
        Handler(Looper.getMainLooper()).post { onRequestFailed(reason) }
    }

    abstract fun setValue(value: Int)

    abstract fun isActive(): Boolean

    abstract fun isValid(bytes: ByteArray, offset: Int, limit: Int): Boolean

    abstract fun onRequestFailed(reason: Int)

    abstract fun onTypefaceLoaded(typeface: Typeface)

    abstract fun setEnabled(enabled: Boolean)

    abstract fun clear()

    abstract fun setMode(mode: Int)

    abstract fun getBoolean(key: String, defValue: Boolean): Boolean

    abstract fun getInt(key: String, defValue: Int): Int

    abstract fun getString(key: String, defValue: String?): String?

    abstract fun getStringSet(key: String, defValues: Set<String>?): Set<String>?

    abstract fun putBoolean(key: String, value: Boolean)

    abstract fun putInt(key: String, value: Int)

    abstract fun putString(key: String, value: String?)

    abstract fun putStringSet(key: String, values: Set<String>?)

    @Throws(InvalidDataException::class)
    abstract fun decodeString(state: Int, bytes: ByteArray, index: Int): String

    abstract fun accept(payload: Payload)

    abstract fun encodeUtf8(text: String, bytes: ByteArray, offset: Int, length: Int): Int
}
