/*
 * Loose helpers for view-model creation, transition merging, view sizing, int-to-code tables, hash
 * combining, string building and resource release. Most wrap a single call on the receiver; the
 * sizing pair works together, with measureViewSize calling resolveSize once per axis.
 */
package com.zenritec.app.ui

import android.content.ContentProviderClient
import android.content.res.TypedArray
import android.drm.DrmManagerClient
import android.media.MediaDrm
import android.media.MediaMetadataRetriever
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

import java.util.ArrayList
import java.util.Collections
import java.util.Objects
import java.util.concurrent.ExecutorService

import kotlin.ULong
import kotlin.reflect.KClass

object AppHelpers {
    fun <VM : ViewModel> createViewModel(
        factory: ViewModelProvider.Factory,
        modelClass: Class<VM>,
        extras: CreationExtras
    ): VM {
        return factory.create(modelClass, extras)
    }

    fun <VM : ViewModel> createViewModelFromKClass(
        factory: ViewModelProvider.Factory,
        modelClass: KClass<VM>,
        extras: CreationExtras
    ): VM {
        return factory.create(modelClass.java, extras)
    }

    /**
     * A sized transition wins; if both are sized, other's spec is kept and base's size fills in
     * when other's size is NaN, so sizes NaN and 12 merge to 12. With neither sized, other gets a
     * provider built from base.
     */
    fun mergeDimensions(base: Transition2, other: Transition2): Transition2 {
        return when {
            other is SizedTransition && base is SizedTransition -> {
                SizedTransition(
                    other.spec,
                    other.size.takeUnless { it.isNaN() } ?: base.size
                )
            }

            other is SizedTransition -> other
            base is SizedTransition -> base
            else -> other.withProvider(LazyStateFactory(base, 8))
        }
    }

}

fun Dispatcher.applyWithFlag(
    node: Node,
    i: Int
) {
    dispatch(node, i, 0)
}

// -2 (wrap content) has no fixed size; otherwise the first positive size minus padding wins.
fun resolveSize(paramSize: Int, viewSize: Int, padding: Int): SizeSpec? = when {
    paramSize == -2 -> MatchParent
    // With paramSize 100 and padding 20 the result is FixedSize(80); a param of -1 with a view
    // size of 300 falls through to FixedSize(280).
    paramSize - padding > 0 -> FixedSize(paramSize - padding)
    viewSize - padding > 0 -> FixedSize(viewSize - padding)
    else -> null
}

fun measureViewSize(info: ViewInfo): MeasuredSize? = info.view.run {
    // A missing layoutParams counts as -1, so that axis falls back to the view's current size; if
    // either axis resolves to null the whole result is null.
    val span = resolveSize(
        layoutParams?.width ?: -1, width, paddingLeft + paddingRight
    ) ?: return null
    val sectionKey =  resolveSize(
        layoutParams?.height ?: -1, height, paddingTop + paddingBottom
    ) ?: return null

    return MeasuredSize(span, sectionKey)
}

fun Int.matchesByte(b: Byte) = b == toByteCode()

fun Int.matchesCode(code: Int): Boolean = codeOf(this) == code

/**
 * Maps a mode index (1 to 3) to its raw value.
 */
val Int.spanMode: Int
    get() = when (this) {
        // Values outside 1 to 3 throw NullPointerException rather than returning a default.
        1 -> 1
        2 -> 2
        3 -> Int.MIN_VALUE
        else -> throw NullPointerException()
    }

/**
 * Defined only for 1 to 10; any other receiver throws NullPointerException, which also makes
 * matchesByte throw for such receivers.
 */
fun Int.toByteCode(): Byte = when (this) {
    1 -> 115
    2 -> 114
    3 -> 116
    4 -> 117
    5 -> 118
    6 -> 119
    7 -> 120
    8 -> 121
    9 -> 122
    10 -> 123
    else -> throw NullPointerException()
}

/**
 * Splits 1 to 97 into true and false sets; any value outside that range throws
 * NullPointerException.
 */
val Int.code: Boolean
    get() = when (this) {
        in 5..26, 34, 35, in 37..39, 41, in 52..70, 89 -> true
        in 1..4, in 27..33, 36, 40, in 42..51, in 71..88, in 90..97 -> false
        else -> throw NullPointerException()
    }

inline val Int.markedCode: Boolean
    get() =
        when (this) {
            in 5..23, 34, 35, 41, in 44..71, 95 -> true
            in 1..4, in 24..33, in 36..40, 42, 43, in 72..94, 96, 97 -> false
            else -> throw NullPointerException()
        }

fun Binder.initializeWith(bindable: Bindable) {
    bind(bindable, 0, 0)
}

/**
 * Each variant adds the value's hashCode to the receiver and multiplies by b, so
 * 3.hashCombineString(31, s) is (s.hashCode() + 3) * 31, with Int overflow wrapping.
 */
fun Int.hashCombineString(b: Int, s: String) = (s.hashCode() + this) * b
fun Int.hashCombineList(b: Int, list: List<*>) = (list.hashCode() + this) * b
fun Int.hashCombineULong(ul: ULong, b: Int) = (ul.hashCode() + this) * b

/**
 * The resolve call runs inside a group opened on the receiver, with startGroup and endGroup paired
 * around it.
 */
internal fun GroupComposer.runInScope(key: Int, id: Int, composer: GroupComposer): Long {
    startGroup(key)
    val result = LifecycleUtils.resolve(composer, id)
    endGroup()
    return result
}

/**
 * Utility extension to simplify view inflation within a parent container.
 *
 * @receiver The parent [ViewGroup] used to retrieve the layout inflater's context.
 * @param layoutRes The resource ID of the layout to inflate.
 * @param root The root [ViewGroup] to which the new view hierarchy may be attached.
 * @param attachToRoot True to attach the inflated view to the root; false otherwise.
 * @return The newly inflated [View].
 */
fun ViewGroup.inflateView(layoutRes: Int, root: ViewGroup?, attachToRoot: Boolean): View =
    LayoutInflater.from(context).inflate(layoutRes, root, attachToRoot)

/**
 * The separator goes after text, not between: "ab".concatWithSeparator(',', "cd") gives "abcd,".
 */
fun String.concatWithSeparator(c: Char, text: String): String =
    StringBuilder(this).append(text).append(c).toString()

internal fun StringBuilder.appendListWithSeparator(list: List<*>, c: Char): String =
    append(list).append(c).toString()

fun Any?.appendAndUnmodifiable(
    target: ArrayList<Any?>,
    element: Any?,
    result: ArrayList<Any?>
): List<Any?> {
    // A null receiver throws before target is touched; the returned list is a read-only view of
    // result, so later changes to result show through it.
    Objects.requireNonNull(this)
    target.add(element)
    return Collections.unmodifiableList(result)
}

fun Long.appendFormatted(s: String, sb: StringBuilder) {
    sb.append(format(this)).append(s)
}

fun Subscriber.registerListener(dispatcher: Dispatcher) {
    dispatcher.addListener(Indexed(this))
}

/**
 * Custom closeable helper to handle resource release for different types.
 */
fun AutoCloseable?.releaseResource() {
    when (this) {
        is AutoCloseable -> close()
        is ExecutorService -> closeExecutor(this)
        is TypedArray -> recycle()
        is MediaMetadataRetriever -> release()
        is MediaDrm -> release()
        is DrmManagerClient -> release()
        is ContentProviderClient -> release()
        else -> throw IllegalArgumentException()
    }
}
