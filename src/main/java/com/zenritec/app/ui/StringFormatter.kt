/*
 * Collects independent top-level helpers that share no state: string building, stream-type and
 * flag lookups, small map and hash utilities, path copying, and a depth-first tree walk that
 * survives edits made by its visitor.
 */
package com.zenritec.app.ui

import android.graphics.Path
import android.net.Uri
import android.os.Bundle
import com.zenritec.app.ui.c25
import com.zenritec.app.ui.ul1
import java.util.HashMap

fun concat(a: String, b: String): String = a + b

/**
 * Appends to the caller's builder and returns its whole text, so earlier contents are included.
 * For example, a builder holding "a", given "b" and '!', returns "ab!".
 */
fun appendStringChar(builder: StringBuilder, s: String, c: Char): String {
    builder.append(s)
    builder.append(c)
    return builder.toString()
}

fun newBuilder(s: String): StringBuilder = StringBuilder().apply { append(s) }

fun appendClassName(c: Class<*>, builder: StringBuilder, s: String): String {
    builder.append(c.name)
    builder.append(s)
    return builder.toString()
}

fun newBuilderInt(i: Int, s: String, s1: String): StringBuilder {
    return StringBuilder().apply { append(s); append(i); append(s1) }
}

fun concatAll(s: String, i: Int, i1: Int, s1: String, s2: String): String {
    return StringBuilder()
        .apply { append(s); append(i); append(s1); append(i1); append(s2) }
        .toString()
}

fun newBuilderLong(l: Long, s: String, s1: String): StringBuilder {
    return StringBuilder().apply { append(s); append(l); append(s1) }
}

fun concatMixed(s: String, i: Int, i1: Int, s1: String, s2: String): StringBuilder {
    return StringBuilder(s).apply { append(i); append(s1); append(i1); append(s2) }
}

fun appendObjectChar(builder: StringBuilder, o: Any?, c: Char): String {
    builder.append(o)
    builder.append(c)
    return builder.toString()
}

fun getBundleValue(bundle: Bundle, name: String, label: String, unusedA: String, key: String): Any? {
    return bundle.get(key)
}

fun concatStrings(s: String, s1: String): StringBuilder =
    StringBuilder().apply { append(s); append(s1) }

fun concatIntStrings(i: Int, s: String, s1: String): String =
    StringBuilder(s).apply { append(i); append(s1) }.toString()

fun concatUri(uri: Uri, s: String): String =
    StringBuilder(s).apply { append(uri) }.toString()

fun concatIntString(i: Int, s: String): String =
    StringBuilder(s).apply { append(i) }.toString()

/**
 * Values 1 to 3 give false and 4 and 5 give true. Any other value, including 0, throws
 * NullPointerException.
 */
fun isSpecialType(i: Int): Boolean = when (i) {
    1, 2, 3 -> false
    4, 5 -> true
    else -> throw NullPointerException()
}

/**
 * An unmapped value returns the four-letter text "null", not a null reference.
 */
fun streamTypeName(i: Int): String = when (i) {
    1 -> "NONE"
    2 -> "VIDEO_STREAM"
    3 -> "AUDIO_STREAM"
    4 -> "LIVE_STREAM"
    5 -> "AUDIO_LIVE_STREAM"
    6 -> "POST_LIVE_STREAM"
    7 -> "POST_LIVE_AUDIO_STREAM"
    else -> "null"
}

fun isListPresent(list: List<*>?): Boolean = list != null

/**
 * 0x80 is always set, so four zero arguments still give 128.
 */
fun combineFlags(i: Int, i1: Int, i2: Int, i3: Int): Int {
    return i or i1 or i2 or 0x80 or i3
}

/**
 * Only the low three bits count: 12 gives 4 and returns true, while 11 gives 3 and returns z.
 */
fun matchesMode(i: Int, z: Boolean): Boolean {
    return when (i and 7) {
        4 -> true
        3 -> z
        else -> false
    }
}

/**
 * Creates a single-element immutable map using the "Range" key.
 */
fun singleRangeMap(list: List<*>): Map<*, *> {
    return java.util.Map.of("Range", list)
}

fun putPair(i: Int, map: HashMap<String, Int>, s: String, i1: Int, s1: String) {
    map[s] = i
    map[s1] = i1
}

/**
 * Int overflow wraps silently. A hashCode of 10 with 3 and 31 gives 403.
 */
fun hashWithSeed(w: TimerProvider, i: Int, i1: Int): Int {
    return (w.hashCode() + i) * i1
}

fun hashMixed(style: TextStyle2, i: Int, i1: Int): Int {
    return (style.hashCode() + i) * i1
}

fun chainFilters(first: ComposeModifier, second: ComposeModifier): ComposeModifier {
    return if (second === DefaultStyles.EMPTY) first else ul1(first, second)
}

fun matchesFilter(element: ComposeModifier.Element, function: Function1<ComposeModifier.Element, Boolean>): Boolean {
    return function(element)
}

fun collectBytes(source: ByteSource, bs: ByteArray, i: Int): ByteList {
    val builder = c25.q()
    val handler = DelegatingHandler(builder, 15)
    // builder.f() is read right after read returns, so the ByteList holds only what the handler
    // had received by then.
    source.read(bs, 0, i, Timeout.INFINITE, handler)
    return ByteList(builder.f())
}

fun checkConfig(config: CrashReportConfig) {
}

/**
 * Depth-first walk that calls enter and exit on every node below [start],
 * tolerating nodes removed or replaced by the visitor.
 */
fun traverseTree(visitor: TreeVisitor, start: TreeNode) {
    Checks.notNull(start)

    var node: TreeNode? = start
    val rootNext = start.nextSibling()
    var state = 0
    var depth = 0

    while (true) {
        if (state == 0) {
            val parent = node!!.parent
            val next = node.nextSibling()
            // Parent and index are captured before enter so the position is still known if the
            // visitor detaches the node.
            val index = if (parent != null) node.index() else 0

            visitor.enter(node, depth)
            // A changed parent means the visitor removed or replaced the node, and whatever now
            // sits at the old index takes its place.
            if (parent != null && node.parent !== parent) {
                node = if (index < parent.children.size) parent.childAt(index) else null
                // An empty slot, or one now holding the old next sibling, means the node was
                // removed. At the root the walk ends. Otherwise it enters a sibling still under
                // the parent, or climbs up to exit the parent.
                if (node == null || node === (if (depth == 0) rootNext else next)) {
                    if (depth == 0) {
                        return
                    }
                    if (next != null && next.parent === parent) {
                        node = next
                        continue
                    }

                    depth--
                    state = 2
                    node = parent
                    continue
                }
            }
            state = 1
            continue
        }

        // State 1 descends to the first child. State 2 marks a parent whose children are done, so
        // it is exited and not re-entered.
        if (state == 1 && node!!.childCount() > 0) {
            node = node.childAt(0)
            depth++
        } else {
            visitor.exit(node!!, depth)
            val next = node.nextSibling()
            // At depth 0 the walk stops at rootNext or null, which keeps it from running on into
            // start's later siblings.
            if (depth == 0) {
                if (next == null || next === rootNext) {
                    return
                }
            } else if (next == null) {
                node = node.parent
                depth--
                state = 2
                continue
            }
            node = next
        }
        state = 0
    }
}

fun addPathAtOrigin(target: AndroidGraphicsPath, source: GraphicsPath) {
    val targetPath: Path = target.internalPath
    // Any other GraphicsPath type throws UnsupportedOperationException. Offsets 0,0 add the source
    // at its own coordinates.
    if (source !is AndroidGraphicsPath) {
        throw UnsupportedOperationException("Unable to obtain android.graphics.Path")
    }
    val sourcePath = source.internalPath
    targetPath.addPath(sourcePath, 0f, 0f)
}

fun appendRectTo(path: GraphicsPath, rect: BoundsRect) {
    path.appendRect(rect)
}

fun appendRoundRectTo(path: GraphicsPath, roundRect: RoundedBounds) {
    path.appendRoundRect(roundRect)
}

/**
 * Wrapping unsigned multiplication yields the same low 64 bits as signed multiplication, so the
 * result equals l * l1. For example, -1 and 2 give -2.
 */
fun multiplyUnsigned(l: Long, l1: Long): Long = (l.toULong() * l1.toULong()).toLong()
