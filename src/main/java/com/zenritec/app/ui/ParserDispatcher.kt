/*
 * Implements many unrelated callback interfaces on top of one untyped field, target, and each
 * method casts target to the single type it works with, so an instance only answers the methods
 * that match what its constructor or caller stored there. The largest groups are the markup
 * tokenizer callbacks, which turn index ranges into open, attribute, text and close events on a
 * ParserState's output while tracking open tags and the resume position. Another group feeds
 * Matroska element ids and values into a MatroskaParser, and parseBlock keeps its progress in the
 * parser's block fields across calls. A static SVG path parser uses a dispatcher's target as a
 * growable float buffer. The remaining methods forward input connection, fling, list adapter,
 * network future, paging hint and install result callbacks to the matching target.
 */
package com.zenritec.app.ui

import android.util.Log
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.profileinstaller.ProfileInstallReceiver
import java.io.IOException
import java.io.InputStream
import java.io.StringReader
import java.util.Arrays
import java.util.Objects
import java.util.Optional
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import okhttp3.ResponseBody

/**
 * target is the only state this class owns, and every method reads it through an unchecked cast,
 * so calling a method whose expected type differs from what target holds fails with a cast error
 * instead of doing nothing.
 */
class ParserDispatcher(@JvmField var target: Any?) : FlingTarget, ListChangeCallback, MarkupTokenHandler, ViewCallback, HintReceiver, InputSessionCallback, StreamRewinder, InstallResultCallback, ValueMapper, NamedMapper, Callback, BodyConverter, LoadHintSource, FlowSource, MenuCallback, TableVersionTracker {

    /**
     * Wraps the stream in a RawStreamReader that rewindAndGet and cleanup later work on.
     */
    constructor(stream: InputStream, pool: ByteArrayPool) : this(null) {
        val reader = RawStreamReader(stream, pool)
        target = reader
        // The mark is placed before anything is read, so the reset in rewindAndGet goes back to
        // the start of the stream as long as no more than 5242880 bytes were read since.
        reader.mark(5242880)
    }

    constructor(kind: Int, unused: Boolean) : this(null) {
        // The kind picks which backing object target gets: kind 8 gives the three-slot array
        // shiftInto rotates, 25 the buffer setActive adds to, 27 the map mergeEntries keeps
        // pointer snapshots in, and any kind not listed gives a ChannelListBinding that is handed
        // this dispatcher itself.
        target = when (kind) {
            8 -> arrayOfNulls<BcjX86Filter>(3)
            10 -> HashSet<Any?>()
            14 -> ExpiringCache(500L)
            25 -> PlaybackBuffer(5)
            27 -> LongSparseMap()
            else -> ChannelListBinding(this)
        }
    }

    /**
     * Stores a copy, so later writes to the caller's array do not show through target.
     */
    constructor(ints: IntArray) : this(ints.clone() as Any)

    /**
     * Leaves target null; it must be assigned before any method that casts it is called.
     */
    constructor() : this(null)

    companion object {
        // Packs eight 4-bit values into one Int, the first one in the lowest bits.
        @JvmStatic
        fun setBits(shift0: Int, shift1: Int, shift2: Int, shift3: Int, shift4: Int, shift5: Int, shift6: Int, shift7: Int): Int {
            // Example: setBits(1, 2, 3, 4, 5, 6, 7, 8) gives 0x87654321. Nothing masks the
            // arguments, so a value above 15 spills into the neighbouring fields.
            return shift0 or (shift1 shl 4) or (((shift3 shl 4) or shift2) shl 8) or (((((shift7 shl 4) or shift6) shl 8) or ((shift5 shl 4) or shift4)) shl 16)
        }

        // Parses SVG path data into path nodes. The buffer's target holds the FloatArray
        // used for the command arguments and is replaced by a larger one when it fills up.
        @JvmStatic
        fun parsePathData(buffer: ParserDispatcher, pathData: String): ArrayList<Any> {
            // Before the call buffer.target must already hold a FloatArray with at least one slot;
            // the method writes arguments into it from index 0 for each command and may leave a
            // larger array in target afterwards.
            val nodes = ArrayList<Any>()
            var end = pathData.length
            var index = 0
            // Leading and trailing characters up to and including the space are trimmed, so only
            // the inner part is scanned.
            while (index < end && pathData[index] <= ' ') index++
            while (end > index && pathData[end - 1] <= ' ') end--
            var argCount = 0
            // Each pass finds one command letter, reads its numbers and turns them into nodes;
            // index then moves to where number scanning stopped.
            while (index < end) {
                var next = index
                var command = '\u0000'
                while (true) {
                    next = index + 1
                    command = pathData[index]
                    // OR-ing with 0x20 folds ASCII upper case onto lower case, so one range test
                    // covers both; the product is zero or negative only when lower lies between
                    // 'a' and 'z'.
                    val lower = command.code or 0x20
                    // 'e' and 'E' are excluded because they belong to a number's exponent, so they
                    // are skipped like any other non-command character.
                    if ((lower - 'z'.code) * (lower - 'a'.code) <= 0 && lower != 'e'.code) {
                        break
                    }
                    // Reaching the end without a letter leaves command as the zero character,
                    // which ends the outer loop without adding a node.
                    if (next >= end) {
                        command = '\u0000'
                        break
                    }
                    index = next
                }
                if (command != '\u0000') {
                    val lower = command.code or 0x20
                    // Close commands take no numbers, so for 'Z' or 'z' next stays just past the
                    // letter and no arguments are scanned.
                    if (lower != 'z'.code) {
                        while (next < end && pathData[next] <= ' ') next++
                        val isArc = lower == 'a'.code
                        // The count restarts for each command, so arguments of one command are
                        // never mixed into the next one's groups.
                        argCount = 0
                        // Numbers are read until the scanner returns NaN, which marks that no
                        // number starts at the current position, or until the end of the data.
                        do {
                            // The scanner returns the end index in the high 32 bits and the float bits in the low ones.
                            val packed = if (isArc && 3 <= argCount % 7 && argCount % 7 < 5) {
                                // The arc flags are single characters.
                                FloatScanner.nextFloat(next, minOf(next + 1, end), pathData)
                            } else {
                                FloatScanner.nextFloat(next, end, pathData)
                            }
                            // Example: a packed value of 0x0000000C_3F800000 means scanning
                            // stopped at index 12 and the number was 1.0f.
                            next = (packed ushr 32).toInt()
                            val value = Float.fromBits((packed and 0xffffffffL).toInt())
                            if (!value.isNaN()) {
                                val args = buffer.target as FloatArray
                                val count = argCount + 1
                                args[argCount] = value
                                // The array is doubled as soon as it is full, so the next write
                                // always has room: with 4 slots, storing the fourth value makes
                                // count 4 and a new array of 8 replaces it.
                                if (count >= args.size) {
                                    val grown = FloatArray(count * 2)
                                    buffer.target = grown
                                    args.copyInto(grown, 0, 0, args.size)
                                }
                                argCount = count
                            }
                            // Blanks and commas between numbers are skipped, so "10,20 30" yields
                            // three arguments.
                            while (next < end && (pathData[next] <= ' ' || pathData[next] == ',')) next++
                        } while (next < end && !value.isNaN())
                    }
                    // Read again here because the loop above may have swapped target for a larger
                    // array.
                    val args = buffer.target as FloatArray
                    when (command) {
                        'A' -> {
                            // Arguments go in whole groups and a short trailing group is dropped:
                            // with 15 arc arguments the loop runs for i = 0 and 7, and the
                            // fifteenth value is ignored.
                            for (i in 0..argCount - 7 step 7) {
                                // The two flag arguments count as true for any value that does not
                                // compare equal to zero.
                                nodes.add(PathArc(args[i], args[i + 1], args[i + 2], args[i + 3].compareTo(0.0f) != 0,
                                        args[i + 4].compareTo(0.0f) != 0, args[i + 5], args[i + 6]))
                            }
                        }
                        'C' -> {
                            for (i in 0..argCount - 6 step 6) {
                                nodes.add(PathCurve(args[i], args[i + 1], args[i + 2], args[i + 3], args[i + 4], args[i + 5]))
                            }
                        }
                        'H' -> {
                            // With zero arguments the range 0..-1 is empty, so a bare 'H' adds
                            // nothing.
                            for (i in 0..argCount - 1) {
                                nodes.add(PathHorizontal(args[i]))
                            }
                        }
                        'L' -> {
                            for (i in 0..argCount - 2 step 2) {
                                nodes.add(PathLine(args[i], args[i + 1]))
                            }
                        }
                        'M' -> {
                            // With fewer than two numbers no move is added; with six, one move and
                            // two lines are added.
                            val last = argCount - 2
                            if (last >= 0) {
                                nodes.add(PathMove(args[0], args[1]))
                                // Further coordinate pairs are implicit line commands.
                                var i = 2
                                while (i <= last) {
                                    nodes.add(PathLine(args[i], args[i + 1]))
                                    i += 2
                                }
                            }
                        }
                        'Q' -> {
                            for (i in 0..argCount - 4 step 4) {
                                nodes.add(PathQuad(args[i], args[i + 1], args[i + 2], args[i + 3]))
                            }
                        }
                        'S' -> {
                            for (i in 0..argCount - 4 step 4) {
                                nodes.add(PathSmoothCurve(args[i], args[i + 1], args[i + 2], args[i + 3]))
                            }
                        }
                        'T' -> {
                            for (i in 0..argCount - 2 step 2) {
                                nodes.add(PathSmoothQuad(args[i], args[i + 1]))
                            }
                        }
                        'V' -> {
                            for (i in 0..argCount - 1) {
                                nodes.add(PathVertical(args[i]))
                            }
                        }
                        'Z', 'z' -> {
                            // A close node is added for each close letter, with no arguments read.
                            nodes.add(PathClose)
                        }
                        'a' -> {
                            for (i in 0..argCount - 7 step 7) {
                                nodes.add(RelativePathArc(args[i], args[i + 1], args[i + 2], args[i + 3].compareTo(0.0f) != 0,
                                        args[i + 4].compareTo(0.0f) != 0, args[i + 5], args[i + 6]))
                            }
                        }
                        'c' -> {
                            for (i in 0..argCount - 6 step 6) {
                                nodes.add(RelativePathCurve(args[i], args[i + 1], args[i + 2], args[i + 3], args[i + 4], args[i + 5]))
                            }
                        }
                        'h' -> {
                            for (i in 0..argCount - 1) {
                                nodes.add(RelativePathHorizontal(args[i]))
                            }
                        }
                        'l' -> {
                            for (i in 0..argCount - 2 step 2) {
                                nodes.add(RelativePathLine(args[i], args[i + 1]))
                            }
                        }
                        'm' -> {
                            val last = argCount - 2
                            if (last >= 0) {
                                nodes.add(RelativePathMove(args[0], args[1]))
                                var i = 2
                                while (i <= last) {
                                    nodes.add(RelativePathLine(args[i], args[i + 1]))
                                    i += 2
                                }
                            }
                        }
                        'q' -> {
                            for (i in 0..argCount - 4 step 4) {
                                nodes.add(RelativePathQuad(args[i], args[i + 1], args[i + 2], args[i + 3]))
                            }
                        }
                        's' -> {
                            for (i in 0..argCount - 4 step 4) {
                                nodes.add(RelativePathSmoothCurve(args[i], args[i + 1], args[i + 2], args[i + 3]))
                            }
                        }
                        't' -> {
                            for (i in 0..argCount - 2 step 2) {
                                nodes.add(RelativePathSmoothQuad(args[i], args[i + 1]))
                            }
                        }
                        'v' -> {
                            for (i in 0..argCount - 1) {
                                nodes.add(RelativePathVertical(args[i]))
                            }
                        }
                        else -> throw IllegalArgumentException("Unknown command for: $command")
                    }
                    // next points past the last number or separator consumed, so the following
                    // pass starts scanning for the next letter from there.
                    index = next
                } else {
                    index = next
                }
            }
            // A letter outside the handled set throws above, so a returned list holds nodes only
            // for recognised commands.
            return nodes
        }
    }

    /**
     * All flags are written while holding the controller's lock, so a concurrent update sees
     * either the old or the new set of bounds flags together with the monitor flag.
     */
    override fun requestCursorUpdates(immediate: Boolean, monitor: Boolean, includeInsertionMarker: Boolean, includeCharacterBounds: Boolean, includeEditorBounds: Boolean, includeLineBounds: Boolean) {
        val controller = (target as InputConnectionHolder).cursorAnchorController
        synchronized(controller.lock) {
            controller.includeInsertionMarker = includeInsertionMarker
            controller.includeCharacterBounds = includeCharacterBounds
            controller.includeEditorBounds = includeEditorBounds
            controller.includeLineBounds = includeLineBounds
            // An immediate request is marked pending and served right away only if the controller
            // already holds a current value; otherwise only the pending flag is recorded.
            if (immediate) {
                controller.hasPendingImmediateRequest = true
                if (controller.currentValue != null) {
                    controller.updateCursorAnchorInfo()
                }
            }
            controller.monitorEnabled = monitor
        }
    }

    /**
     * The raw action code is wrapped by ImeAction.create before it reaches the holder's handler.
     */
    override fun onImeAction(action: Int) {
        (target as InputConnectionHolder).onImeActionPerformed.invoke(ImeAction.create(action))
    }

    override fun onEditCommands(commands: List<*>) {
        (target as InputConnectionHolder).onEditCommand.invoke(commands)
    }

    /**
     * The listener sees the raw range first; afterwards position moves to the name's start and the
     * name is stored, lower-cased when the config asks for it, for onAttributeEnd to pair with the
     * value.
     */
    override fun onAttributeName(start: Int, end: Int) {
        val state = target as ParserState
        state.listener.onAttributeName(start, end)
        state.position = start
        var name = ParserState.slice(state, start, end)
        if (state.config.lowercaseAttributeNames) {
            name = name.lowercase()
        }
        state.attributeName = name
    }

    /**
     * A zero velocity returns false and leaves any running fling untouched.
     */
    override fun startFling(velocity: Float): Boolean {
        if (velocity == 0.0f) {
            return false
        }
        // The running fling is stopped before the new one starts, and the velocity is truncated
        // toward zero, so 1234.9f becomes 1234.
        stopFling()
        (target as NestedScrollView).e(velocity.toInt())
        return true
    }

    override fun onViewChanged(view: View) {
        ViewHostSupport.bindView(target as ViewHost, view, true)
    }

    /**
     * The entity is emitted as text and position moves to endIndex, the index the tokenizer passed
     * in rather than one past it.
     */
    override fun onTextEntity(codePoint: Int, endIndex: Int) {
        val state = target as ParserState
        state.listener.onTextEntity(codePoint, endIndex)
        val output = state.output
        // Character.toChars yields two chars for code points above the Basic Multilingual Plane,
        // so such an entity becomes a surrogate pair.
        output.onText(String(Character.toChars(codePoint)))
        state.position = endIndex
    }

    /**
     * The view's factor is returned with its sign flipped.
     */
    override fun getScrollFactor(): Float {
        return -(target as NestedScrollView).verticalScrollFactorCompat
    }

    override fun onText(start: Int, end: Int) {
        val state = target as ParserState
        state.listener.onText(start, end)
        val text = ParserState.slice(state, start, end)
        state.output.onText(text)
        state.position = end
    }

    /**
     * Maps a string through an index-based mapper: the string becomes its position in choices plus
     * the offset, the inner mapper transforms that number, and the result is turned back into a
     * choice.
     */
    override fun mapValue(source: Any?, newValue: Any?): Any? {
        val value = newValue as String
        val mapper = target as StringChoiceMapper
        val mapping = mapper.indexMapping
        val inner = mapping.mapper
        val choices = mapper.choices
        // Example: with choices [a, b, c] and offset 1, "b" is passed on as 2; if the inner mapper
        // returns 3, the result is choices[2], "c". A string not in choices is passed on as offset
        // minus one.
        val index = inner.mapValue(source, choices.indexOf(value) + mapping.offset) as Int?
        if (index != null) {
            return choices[index - mapping.offset] as String
        }
        // A null from the inner mapper gives null.
        return null
    }

    override fun stopFling() {
        (target as NestedScrollView).w.abortAnimation()
    }

    /**
     * Only activation is recorded; passing false leaves the buffer unchanged.
     */
    fun setActive(index: Int, active: Boolean) {
        val buffer = target as PlaybackBuffer
        if (active) {
            buffer.add(index)
        }
    }

    @Throws(MatroskaException::class)
    fun parseBlock(id: Int, contentSize: Int, input: MediaTrack) {
        // Reads binary element content for the parser. Block and SimpleBlock content is handled in
        // stages kept in parser.blockState (0: read the track number, 1: read the header and lace
        // sizes, 2: read samples), so a later call for the same block skips stages already done;
        // other ids read or skip their bytes into the current track or seek entry.
        val parser = target as MatroskaParser
        val varintReader = parser.varintReader
        val tracks = parser.tracks
        val seekEntryIdBytes = parser.seekEntryIdBytes
        val scratch = parser.scratch
        // 0xA1 is a Block, 0xA3 a SimpleBlock.
        if (id == 161 || id == 163) {
            // The track number is a varint; its byte length is kept because every later size is
            // computed from contentSize minus the bytes already consumed.
            if (parser.blockState == 0) {
                parser.blockTrackNumber = varintReader.readUnsignedVarint(input, false, true, 8).toInt()
                parser.blockTrackNumberLength = varintReader.lastLength
                parser.blockDurationUs = -9223372036854775807L
                parser.blockState = 1
                scratch.reset(0)
            }
            val track = tracks.get(parser.blockTrackNumber)
            // Content for a track number not in tracks is skipped in full and the stage goes back
            // to 0.
            if (track == null) {
                input.skipFully(contentSize - parser.blockTrackNumberLength)
                parser.blockState = 0
                return
            }
            track.output!!
            // The three header bytes are two timecode bytes and a flags byte, read into scratch
            // after the track number.
            if (parser.blockState == 1) {
                parser.readScratch(input, 3)
                // Lacing mode comes from bits 1 and 2 of the flags byte: 0 no lacing, 1 Xiph, 2
                // fixed size, 3 EBML.
                val lacing = (scratch.data[2].toInt() and 6) shr 1
                // Without lacing the block holds one sample, everything after the header:
                // contentSize 100 with a one-byte track number gives 100 - 1 - 3 = 96.
                if (lacing == 0) {
                    parser.blockSampleCount = 1
                    var sizes = parser.blockSampleSizes
                    if (sizes == null) {
                        sizes = IntArray(1)
                    } else if (sizes.size < 1) {
                        sizes = IntArray(maxOf(sizes.size * 2, 1))
                    }
                    parser.blockSampleSizes = sizes
                    sizes[0] = contentSize - parser.blockTrackNumberLength - 3
                } else {
                    // Read the frame count.
                    parser.readScratch(input, 4)
                    // The stored byte is the frame count minus one, so 0 means one frame and 255
                    // means 256.
                    val sampleCount = (scratch.data[3].toInt() and 0xff) + 1
                    parser.blockSampleCount = sampleCount
                    // The sizes array is reused across blocks and only replaced when too small,
                    // growing to at least double its old length.
                    var sizes = parser.blockSampleSizes
                    if (sizes == null) {
                        sizes = IntArray(sampleCount)
                    } else if (sizes.size < sampleCount) {
                        sizes = IntArray(maxOf(sizes.size * 2, sampleCount))
                    }
                    parser.blockSampleSizes = sizes
                    if (lacing == 2) {
                        // Fixed-size lacing: all frames have the same size.
                        val sampleSize = (contentSize - parser.blockTrackNumberLength - 4) / parser.blockSampleCount
                        // Example: contentSize 101, a one-byte track number and 4 frames give (101
                        // - 1 - 4) / 4 = 24 bytes each; any remainder of the division is not
                        // counted.
                        Arrays.fill(sizes, 0, parser.blockSampleCount, sampleSize)
                    } else if (lacing == 1) {
                        // Xiph lacing: each size is a run of 0xFF bytes ended by a smaller byte.
                        // The last size is what remains of the block.
                        var totalSamplesSize = 0
                        var headerLength = 4
                        for (sampleIndex in 0 until parser.blockSampleCount - 1) {
                            sizes[sampleIndex] = 0
                            var byteValue: Int
                            // Example: the bytes 0xFF 0x10 give a size of 255 + 16 = 271;
                            // headerLength grows by one for each byte read.
                            do {
                                headerLength++
                                parser.readScratch(input, headerLength)
                                byteValue = scratch.data[headerLength - 1].toInt() and 0xff
                                sizes[sampleIndex] += byteValue
                            } while (byteValue == 255)
                            totalSamplesSize += sizes[sampleIndex]
                        }
                        // The last frame gets whatever the header and the earlier frames did not
                        // use.
                        sizes[parser.blockSampleCount - 1] = contentSize - parser.blockTrackNumberLength - headerLength - totalSamplesSize
                    } else if (lacing == 3) {
                        // EBML lacing: the first size is a varint, the others are signed differences
                        // to the previous size. The last size is what remains of the block.
                        var totalSamplesSize = 0
                        var headerLength = 4
                        for (sampleIndex in 0 until parser.blockSampleCount - 1) {
                            sizes[sampleIndex] = 0
                            var readPosition = headerLength + 1
                            parser.readScratch(input, readPosition)
                            // A zero first byte has no length marker bit, so the varint length
                            // cannot be found.
                            if (scratch.data[headerLength].toInt() == 0) {
                                throw MatroskaException.create("No valid varint length mask found", null)
                            }
                            var value = 0L
                            var varintEnd = readPosition
                            // The position of the highest set bit gives the varint length: bit 0
                            // (0x80 set) means one byte, bit 1 (0x40) means two, and that marker
                            // bit is cleared from the value.
                            for (bit in 0 until 8) {
                                val lengthMask = 1 shl (7 - bit)
                                if ((scratch.data[headerLength].toInt() and lengthMask) != 0) {
                                    varintEnd = readPosition + bit
                                    parser.readScratch(input, varintEnd)
                                    value = (scratch.data[headerLength].toInt() and 0xff and lengthMask.inv()).toLong()
                                    while (readPosition < varintEnd) {
                                        value = (value shl 8) or (scratch.data[readPosition].toInt() and 0xff).toLong()
                                        readPosition++
                                    }
                                    if (sampleIndex > 0) {
                                        // Sizes after the first are differences, stored with a
                                        // bias of 2^(7 * length - 1) - 1; a one-byte 0x81 reads as
                                        // 1 and becomes 1 - 63 = -62, while 0xBF gives 63 - 63 =
                                        // 0.
                                        value -= (1L shl (bit * 7 + 6)) - 1L
                                    }
                                    break
                                }
                            }
                            // Values outside the Int range are rejected before the cast below.
                            if (value < -2147483648L || value > 2147483647L) {
                                throw MatroskaException.create("EBML lacing sample size out of range.", null)
                            }
                            var sampleSize = value.toInt()
                            // Each difference is added to the previous size, so a first size of
                            // 500 followed by a difference of -62 gives 438.
                            if (sampleIndex != 0) {
                                sampleSize += sizes[sampleIndex - 1]
                            }
                            sizes[sampleIndex] = sampleSize
                            totalSamplesSize += sampleSize
                            // The next varint starts right after the bytes just consumed.
                            headerLength = varintEnd
                        }
                        // As with Xiph lacing, the last frame's size is what is left of the block.
                        sizes[parser.blockSampleCount - 1] = contentSize - parser.blockTrackNumberLength - headerLength - totalSamplesSize
                    } else {
                        throw MatroskaException.create("Unexpected lacing value: $lacing", null)
                    }
                }
                val data = scratch.data
                // The first byte is sign-extended and the second is masked, so the timecode is a
                // signed 16-bit value relative to the cluster: 0xFF 0xFE gives -2.
                val timecode = (data[0].toInt() shl 8) or (data[1].toInt() and 0xff)
                parser.blockTimeUs = parser.clusterTimecodeUs + parser.scaleTimecodeToUs(timecode.toLong())
                // The flags value is 1 for every sample of a track whose type is 2, or for a
                // SimpleBlock whose flags byte has its top bit set; otherwise 0.
                parser.blockFlags = if (track.type == 2 || (id == 163 && (scratch.data[2].toInt() and 0x80) == 128)) 1 else 0
                parser.blockState = 2
                parser.blockSampleIndex = 0
            }
            // SimpleBlock samples are read and handed to onBlockSample one by one, each later
            // frame offset by defaultSampleDurationNs / 1000 per index: index 2 with 20000000 ns
            // gives 40000 µs added.
            if (id == 163) {
                while (parser.blockSampleIndex < parser.blockSampleCount) {
                    val sampleSize = parser.readToOutput(input, track, parser.blockSampleSizes!![parser.blockSampleIndex], false)
                    parser.onBlockSample(track, parser.blockTimeUs + parser.blockSampleIndex * track.defaultSampleDurationNs / 1000, parser.blockFlags, sampleSize, 0)
                    parser.blockSampleIndex++
                }
                parser.blockState = 0
                return
            }
            // For a Block the samples are read but not emitted here, and each entry of
            // blockSampleSizes is overwritten with what readToOutput returned; blockState stays 2,
            // which the additional-data branch below checks for.
            while (parser.blockSampleIndex < parser.blockSampleCount) {
                val sampleIndex = parser.blockSampleIndex
                val sizes = parser.blockSampleSizes!!
                sizes[sampleIndex] = parser.readToOutput(input, track, sizes[sampleIndex], true)
                parser.blockSampleIndex++
            }
            return
        }
        when (id) {
            165 -> {
                // Additional data is only looked at while a block is in stage 2, and only the
                // combination of additional id 4 and a V_VP9 codec is kept; otherwise the content
                // is skipped.
                if (parser.blockState == 2) {
                    val track = tracks.get(parser.blockTrackNumber)
                    val additionalId = parser.blockAdditionalId
                    val additionalData = parser.blockAdditionalData
                    if (additionalId == 4 && "V_VP9" == track.codecId) {
                        additionalData.reset(contentSize)
                        input.readFully(additionalData.data, 0, contentSize)
                        return
                    }
                    input.skipFully(contentSize)
                }
            }
            16877 -> {
                parser.assertInTrackEntry(id)
                val track = parser.currentTrack!!
                val addIdType = track.blockAddIdType
                // Only Dolby Vision configuration records (dvcC, dvvC) are kept.
                if (addIdType != 1685485123 && addIdType != 1685480259) {
                    input.skipFully(contentSize)
                    return
                }
                // A fresh array sized to the content is attached to the track before being filled.
                val bytes = ByteArray(contentSize)
                track.dolbyVisionConfigBytes = bytes
                input.readFully(bytes, 0, contentSize)
            }
            16981 -> {
                parser.assertInTrackEntry(id)
                val bytes = ByteArray(contentSize)
                parser.currentTrack!!.sampleStrippedBytes = bytes
                input.readFully(bytes, 0, contentSize)
            }
            18402 -> {
                // The key id is read before the track-entry check, so the bytes are consumed even
                // if that check throws.
                val encryptionKeyId = ByteArray(contentSize)
                input.readFully(encryptionKeyId, 0, contentSize)
                parser.assertInTrackEntry(id)
                parser.currentTrack!!.cryptoData = TrackCryptoData(1, 0, encryptionKeyId, 0)
            }
            21419 -> {
                // A SeekID holds an EBML id, which is at most four bytes long.
                if (contentSize < 0 || contentSize > 4) {
                    throw MatroskaException.create("Invalid SeekID size: $contentSize", null)
                }
                // The id is right-aligned in the four-byte buffer with the leading bytes zeroed,
                // so a two-byte id 0x12 0x34 reads back as 0x1234.
                Arrays.fill(seekEntryIdBytes.data, 0.toByte())
                input.readFully(seekEntryIdBytes.data, 4 - contentSize, contentSize)
                seekEntryIdBytes.setPosition(0)
                parser.seekEntryId = seekEntryIdBytes.readUnsignedInt().toInt()
            }
            25506 -> {
                parser.assertInTrackEntry(id)
                val bytes = ByteArray(contentSize)
                parser.currentTrack!!.codecPrivate = bytes
                input.readFully(bytes, 0, contentSize)
            }
            30322 -> {
                parser.assertInTrackEntry(id)
                val bytes = ByteArray(contentSize)
                parser.currentTrack!!.projectionData = bytes
                input.readFully(bytes, 0, contentSize)
            }
            else -> throw MatroskaException.create("Unexpected id: $id", null)
        }
    }

    /**
     * The current tag name is captured before resetTagState clears it, and the close event is only
     * emitted when that name is on top of the open tags stack; void elements are never on the
     * stack and are closed by resetTagState.
     */
    fun popCurrentTag(skipClose: Boolean) {
        val state = target as ParserState
        val tagName = state.currentTag
        resetTagState(skipClose)
        val openTags = state.openTags
        if (openTags.size > 0 && openTags[openTags.size - 1] == tagName) {
            state.output.onCloseTag(tagName)
            openTags.removeLast()
        }
    }

    /**
     * Collecting a state flow does not complete normally, so this only leaves by an exception such
     * as cancellation, hence the Nothing return type.
     */
    suspend fun collectFlow(collector: ChangedTableCollector): Nothing {
        val flow: SharedFlow<Any?> = target as MutableStateFlow<Any?>
        flow.collect(collector)
    }

    /**
     * Called with the tag name once it is known; the attributes that follow are gathered in the
     * map created at the end, which resetTagState later flushes.
     */
    fun pushTag(tagName: String) {
        val state = target as ParserState
        val selfClosingStack = state.selfClosingStack
        val output = state.output
        val openTags = state.openTags
        // The current position is saved so resetTagState can restore it when the open tag is
        // finished.
        state.savedPosition = state.position
        state.currentTag = tagName
        // Implicit closing is skipped in XML mode and for tags with no entry in CLOSING_TAGS;
        // otherwise open tags are popped from the top only while each one is listed for this tag.
        val closingTags = ParserState.CLOSING_TAGS[tagName]
        // Opening this tag implicitly closes the open tags listed for it.
        if (!state.config.xmlMode && closingTags != null) {
            while (!openTags.isEmpty() && closingTags.contains(openTags.last())) {
                output.onCloseTag(openTags.removeLast())
            }
        }
        // Void elements never go on the open tags stack.
        if (!isVoidElement(tagName)) {
            openTags.add(tagName)
            // The self-closing stack only gets an entry for tags in one of the two sets;
            // onCloseTag pops it for the same names and onSelfClosingTag reads its top.
            if (ParserState.SELF_CLOSING_TAGS.contains(tagName)) {
                selfClosingStack.add(true)
            } else if (ParserState.NON_SELF_CLOSING_TAGS.contains(tagName)) {
                selfClosingStack.add(false)
            }
        }
        output.onOpenTagName(tagName)
        // A new map replaces any earlier one, so attributes never carry over from a previous tag.
        state.attributes = LinkedHashMap()
    }

    /**
     * Finishes the open tag: emits it with its collected attributes, closes it at once if it is
     * void, and clears the current tag name.
     */
    fun resetTagState(skipTagClose: Boolean) {
        val state = target as ParserState
        val output = state.output
        // Position goes back to where pushTag saved it; onOpenTagEnd then overwrites it with the
        // index after the tag.
        state.position = state.savedPosition
        val attributes = state.attributes
        if (attributes != null) {
            output.onOpenTag(state.currentTag, attributes)
            // Nulling the map makes the open event fire only once per tag, even if this runs again
            // before the next pushTag.
            state.attributes = null
        }
        if (isVoidElement(state.currentTag)) {
            // Void elements are closed right away.
            output.onCloseTag(state.currentTag)
        }
        state.currentTag = ""
    }

    @Throws(JsonParseException::class)
    fun fromJson(json: String): Any? {
        // Reads exactly one JSON value from the string and casts it to the Class held in target.
        val reader = StringReader(json)
        val lexer = JsonLexer(reader)
        val valueReader = JsonValueReader(7, 0.toByte())
        valueReader.lexer = lexer
        val type = target as Class<*>
        valueReader.nextToken(false, false)
        val value = valueReader.readValue()
        // Anything after the first value other than the end of input fails the parse.
        if (valueReader.nextToken(false, false) != 0) {
            throw lexer.error("Expected end of input, got ${valueReader.currentToken}", true, null)
        }
        // Target Any::class accepts any value including null; for any other class a null or a
        // value of an unrelated class is rejected.
        if (type != Any::class.java && (value == null || !type.isAssignableFrom(value.javaClass))) {
            throw lexer.error("JSON did not contain the correct type, expected ${type.simpleName}.", true, null)
        }
        return type.cast(value)
    }

    fun normalizeName(value: String): String {
        var name = value
        // Everything from the first match of NAME_SUFFIX_REGEX onward is cut off; with no match
        // the whole string stays.
        val suffixStart = ParserState.NAME_SUFFIX_REGEX.find(name)?.range?.first ?: -1
        if (suffixStart >= 0) {
            name = name.substring(0, suffixStart)
        }
        if ((target as ParserState).config.lowercaseTagNames) {
            name = name.lowercase()
        }
        return name
    }

    @Synchronized
    fun getSnapshot(): StateSnapshot {
        // Synchronized on this dispatcher, so two snapshot calls on the same instance never run at
        // once.
        return StateSnapshot.of((target as StateStore).read() as StateData)
    }

    /**
     * Ordinal 1 selects the prepend hint flow and ordinal 2 the append one; any other load type
     * throws.
     */
    fun hintFlowFor(loadType: LoadType): MutableSharedFlow<*> {
        val binding = target as ChannelListBinding
        val ordinal = loadType.ordinal
        if (ordinal != 1) {
            if (ordinal != 2) {
                throw IllegalArgumentException("invalid load type for hints")
            }
            return (binding.appendHint as HintFlowState).flow
        }
        return (binding.prependHint as HintFlowState).flow
    }

    /**
     * An empty set returns without touching the flow.
     */
    fun incrementVersions(tableIds: Set<Int>) {
        if (!tableIds.isEmpty()) {
            val versions = target as MutableStateFlow<IntArray>
            var current: IntArray
            var updated: IntArray
            // Builds a new array from the current one and retries if another writer replaced the
            // value in between, so concurrent increments are not lost.
            do {
                current = versions.value
                val length = current.size
                updated = IntArray(length)
                for (i in 0 until length) {
                    // Example: versions [0, 3, 5] and ids {1, 7} give [0, 4, 5]; ids outside the
                    // array are ignored.
                    updated[i] = if (tableIds.contains(i)) current[i] + 1 else current[i]
                }
            } while (!versions.compareAndSet(current, updated))
        }
    }

    @Throws(MatroskaException::class)
    fun setElementValue(id: Int, value: Long) {
        // Stores one integer element value by id. Some ids only validate the value and throw when
        // it is unsupported, track fields require an open track entry and cue fields an open cues
        // element, and ids not listed are ignored.
        val parser = target as MatroskaParser
        when (id) {
            // Each of these validation ids accepts only the value or range shown and stores
            // nothing.
            20529 -> if (value != 0L) {
                throw MatroskaException.create("ContentEncodingOrder $value not supported", null)
            }
            20530 -> if (value != 1L) {
                throw MatroskaException.create("ContentEncodingScope $value not supported", null)
            }
            131 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack!!.type = value.toInt()
            }
            136 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack!!.flagDefault = value == 1L
            }
            // Durations and times in timecode units are converted through scaleTimecodeToUs, which
            // depends on the timecodeScale set for id 2807729.
            155 -> parser.blockDurationUs = parser.scaleTimecodeToUs(value)
            159 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack!!.channelCount = value.toInt()
            }
            176 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack!!.width = value.toInt()
            }
            179 -> {
                parser.assertInCues(id)
                parser.cueTimesUs.add(parser.scaleTimecodeToUs(value))
            }
            186 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack!!.height = value.toInt()
            }
            215 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack!!.number = value.toInt()
            }
            231 -> parser.clusterTimecodeUs = parser.scaleTimecodeToUs(value)
            238 -> parser.blockAdditionalId = value.toInt()
            241 -> {
                // Only the first cluster position of a cue point is used.
                if (!parser.seenClusterPositionForCurrentCuePoint) {
                    parser.assertInCues(id)
                    parser.cueClusterPositions.add(value)
                    parser.seenClusterPositionForCurrentCuePoint = true
                }
            }
            251 -> parser.blockHasReferenceBlock = true
            16871 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack!!.blockAddIdType = value.toInt()
            }
            16980 -> if (value != 3L) {
                throw MatroskaException.create("ContentCompAlgo $value not supported", null)
            }
            17029 -> if (value < 1L || value > 2L) {
                throw MatroskaException.create("DocTypeReadVersion $value not supported", null)
            }
            17143 -> if (value != 1L) {
                throw MatroskaException.create("EBMLReadVersion $value not supported", null)
            }
            18401 -> if (value != 5L) {
                throw MatroskaException.create("ContentEncAlgo $value not supported", null)
            }
            18408 -> if (value != 1L) {
                throw MatroskaException.create("AESSettingsCipherMode $value not supported", null)
            }
            // Seek positions are stored relative to the start of the segment content.
            21420 -> parser.seekEntryPosition = value + parser.segmentContentPosition
            21432 -> {
                val mode = value.toInt()
                parser.assertInTrackEntry(id)
                // Stereo mode values not listed here leave the track's stereoMode unchanged.
                when (mode) {
                    0 -> parser.currentTrack!!.stereoMode = 0
                    1 -> parser.currentTrack!!.stereoMode = 2
                    3 -> parser.currentTrack!!.stereoMode = 1
                    15 -> parser.currentTrack!!.stereoMode = 3
                }
            }
            21680 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack!!.displayWidth = value.toInt()
            }
            21682 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack!!.displayUnit = value.toInt()
            }
            21690 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack!!.displayHeight = value.toInt()
            }
            21930 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack!!.flagForced = value == 1L
            }
            21938 -> {
                parser.assertInTrackEntry(id)
                val track = parser.currentTrack!!
                track.hasColorInfo = true
                track.bitsPerChannel = value.toInt()
            }
            21998 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack!!.maxBlockAdditionId = value.toInt()
            }
            22186 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack!!.codecDelayNs = value
            }
            22203 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack!!.seekPreRollNs = value
            }
            25188 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack!!.audioBitDepth = value.toInt()
            }
            30114 -> parser.blockGroupDiscardPaddingNs = value
            30321 -> {
                parser.assertInTrackEntry(id)
                when (value.toInt()) {
                    0 -> parser.currentTrack!!.projectionType = 0
                    1 -> parser.currentTrack!!.projectionType = 1
                    2 -> parser.currentTrack!!.projectionType = 2
                    3 -> parser.currentTrack!!.projectionType = 3
                }
            }
            2352003 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack!!.defaultSampleDurationNs = value.toInt()
            }
            2807729 -> parser.timecodeScale = value
            21945 -> {
                parser.assertInTrackEntry(id)
                // Values 1 and 2 are swapped when stored; any other value leaves colorRange
                // unchanged.
                when (value.toInt()) {
                    1 -> parser.currentTrack!!.colorRange = 2
                    2 -> parser.currentTrack!!.colorRange = 1
                }
            }
            21946 -> {
                parser.assertInTrackEntry(id)
                // A -1 from the lookup means no mapping, and the track keeps its previous value;
                // unlike the color space branch, hasColorInfo is not set here.
                val colorTransfer = AndroidKeyInfo.getColorTransfer(value.toInt())
                if (colorTransfer != -1) {
                    parser.currentTrack!!.colorTransfer = colorTransfer
                }
            }
            21947 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack!!.hasColorInfo = true
                // hasColorInfo is set even when the value has no mapping.
                val colorSpace = AndroidKeyInfo.getColorStandard(value.toInt())
                if (colorSpace != -1) {
                    parser.currentTrack!!.colorSpace = colorSpace
                }
            }
            21948 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack!!.maxContentLuminance = value.toInt()
            }
            21949 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack!!.maxFrameAverageLuminance = value.toInt()
            }
        }
    }

    /**
     * In XML mode no element counts as void.
     */
    fun isVoidElement(tagName: String): Boolean {
        return !(target as ParserState).config.xmlMode && ParserState.VOID_ELEMENTS.contains(tagName)
    }

    /**
     * A null provider is ignored; otherwise the holder is updated, its callback if any is told,
     * and then it refreshes.
     */
    fun setListener(provider: ImageProvider?) {
        val holder = target as ImageHolder
        if (provider != null) {
            holder.current = provider
            holder.callback?.invoke(provider)
            holder.refresh()
        }
    }

    /**
     * Releases the reader that the stream constructor created.
     */
    override fun cleanup() {
        (target as RawStreamReader).release()
    }

    /**
     * Turns the pointers of one event into change records that carry each pointer's previous
     * state, using the map in target as memory of pressed pointers between events.
     */
    fun mergeEntries(event: ThemeGroup, positionCalculator: ThemeSpec): PlaybackSession {
        val previous = target as LongSparseMap
        val changes = LongSparseMap(event.pointers.size)
        val pointers = event.pointers
        val size = pointers.size
        for (i in 0 until size) {
            val data = pointers[i] as PointerData
            val id = data.id
            val previousData = previous.get(id) as PointerSnapshot?
            val previousUptime: Long
            val previousPosition: Long
            val previousDown: Boolean
            // A pointer seen for the first time reports its current time and position as the
            // previous ones and counts as previously up.
            if (previousData == null) {
                previousUptime = data.uptime
                previousPosition = data.position
                previousDown = false
            } else {
                previousUptime = previousData.uptime
                previousDown = previousData.down
                // The stored screen position is converted to local coordinates with the current
                // calculator.
                previousPosition = positionCalculator.screenToLocal(previousData.positionOnScreen)
            }
            changes.put(data.id, PointerChange(data.id, data.uptime, data.position, data.down, data.pressure, previousUptime,
                    previousPosition, previousDown, false, data.type, data.historical, data.scrollDelta, data.eventPosition,
                    data.panPosition, data.panOffset))
            // Only pressed pointers are remembered for the next event.
            if (data.down) {
                // Pointers that are up are removed, so their next press starts fresh as a first
                // sighting.
                previous.put(id, PointerSnapshot(data.uptime, data.positionOnScreen, data.down))
            } else {
                previous.remove(id)
            }
        }
        return PlaybackSession(changes, event)
    }

    override fun onKeyEvent(event: KeyEvent) {
        (target as InputConnectionHolder).baseInputConnection.value.sendKeyEvent(event)
    }

    // Puts the entry first and moves the older ones back by one; the oldest one drops out.
    fun shiftInto(entry: BcjX86Filter?) {
        // Example: slots [A, B, C] and entry X become [X, A, B], and C is dropped. target must
        // hold an array of at least three slots.
        var carried = entry
        var i = 0
        while (i < 3) {
            val slots = target as Array<BcjX86Filter?>
            val displaced = slots[i]
            slots[i] = carried
            i++
            carried = displaced
        }
    }

    @Throws(IOException::class)
    override fun convert(value: Any?): Any? {
        val body = value as ResponseBody
        // A null result from the wrapped converter becomes an empty Optional.
        return Optional.ofNullable((target as BodyConverter).convert(body))
    }

    override fun accessHint(viewportHint: ViewportHint) {
        val snapshot = target as PagingSnapshot
        // The binding is reached through the snapshot's own hint dispatcher; a hint that is not an
        // AccessViewportHint is passed as null alongside the wrapped original.
        val dispatcher = snapshot.hintDispatcher
        (dispatcher.target as ChannelListBinding).processHint(viewportHint as? AccessViewportHint, CapturedLambda(viewportHint, 8))
    }

    /**
     * Completes one attribute: the name from onAttributeName and the value built by
     * onAttributeData and onAttributeEntity are emitted together with the quote used.
     */
    override fun onAttributeEnd(quote: AttributeQuote, endIndex: Int) {
        val state = target as ParserState
        state.listener.onAttributeEnd(quote, endIndex)
        val output = state.output
        val name = state.attributeName
        val value = state.attributeValue
        // Ordinal 2 gives a single quote, 3 a double quote, and any other ordinal null.
        output.onAttribute(name, value, when (quote.ordinal) {
            2 -> "'"
            3 -> "\""
            else -> null
        })
        val attributes = state.attributes
        // Every occurrence is emitted above, but only the first value of a repeated attribute name
        // goes into the map handed to the open tag event.
        if (attributes != null && !attributes.containsKey(name)) {
            attributes.put(name, value)
        }
        // Clearing the value keeps it from leaking into the next attribute.
        state.attributeValue = ""
    }

    /**
     * The reader is reset before being returned, so callers read from the mark set in the
     * constructor.
     */
    override fun rewindAndGet(): Any {
        val reader = target as RawStreamReader
        reader.reset()
        return reader
    }

    /**
     * The last offset characters of the range are excluded from the comment text, and position
     * moves past end.
     */
    override fun onComment(start: Int, end: Int, offset: Int) {
        val state = target as ParserState
        state.listener.onComment(start, end, offset)
        state.output.onComment(ParserState.slice(state, start, end - offset))
        state.position = end + 1
    }

    override fun getName(): String {
        return (target as StringChoiceMapper).name
    }

    /**
     * Closes the named tag along with any tags opened after it; unmatched close tags are dropped
     * except for p and br in HTML mode.
     */
    override fun onCloseTag(start: Int, end: Int) {
        val state = target as ParserState
        val openTags = state.openTags
        val output = state.output
        state.listener.onCloseTag(start, end)
        var name = ParserState.slice(state, start, end)
        val config = state.config
        if (config.lowercaseTagNames) {
            name = name.lowercase()
        }
        // The self-closing stack is popped for any name in either set when it has entries, even if
        // the tag is not open.
        if ((ParserState.SELF_CLOSING_TAGS.contains(name) || ParserState.NON_SELF_CLOSING_TAGS.contains(name)) && state.selfClosingStack.isNotEmpty()) {
            state.selfClosingStack.removeLast()
        }
        if (!isVoidElement(name)) {
            // Example: open tags [html, body, div, span] and a close of div give lastIndex 2 and
            // count 2, so span and then div are closed.
            val lastIndex = openTags.lastIndexOf(name)
            if (lastIndex != -1) {
                // Close the tag and every tag opened after it.
                var count = openTags.size - lastIndex
                while (count > 0) {
                    output.onCloseTag(openTags.removeLast())
                    count--
                }
                state.position = end + 1
                return
            }
            // A stray </p> yields an empty paragraph.
            if (!config.xmlMode && name == "p") {
                pushTag("p")
                popCurrentTag(true)
            }
        } else if (!config.xmlMode && name == "br") {
            output.onOpenTagName("br")
            output.onOpenTag("br", emptyMap())
            output.onCloseTag("br")
        }
        state.position = end + 1
    }

    /**
     * Maps the result code to a name, logs it as an error only for codes 6, 7 and 8 with data as
     * the throwable, and always passes the code to the receiver.
     */
    override fun onResultReceived(code: Int, data: Any?) {
        val message = when (code) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        if (code == 6 || code == 7 || code == 8) {
            Log.e("ProfileInstaller", message, data as Throwable?)
        }
        (target as ProfileInstallReceiver).setResultCode(code)
    }

    /**
     * Each list change is forwarded one to one to the adapter's matching notify call.
     */
    override fun onInserted(position: Int, count: Int) {
        (target as AdapterCallback).adapter.notifyRangeInserted(position, count)
    }

    /**
     * The name is lower-cased when configured before pushTag records it.
     */
    override fun onOpenTagName(start: Int, end: Int) {
        val state = target as ParserState
        state.listener.onOpenTagName(start, end)
        var name = ParserState.slice(state, start, end)
        if (state.config.lowercaseTagNames) {
            name = name.lowercase()
        }
        pushTag(name)
    }

    /**
     * The instruction name is taken from the text with normalizeName, and the full text is passed
     * alongside it.
     */
    override fun onDeclaration(start: Int, end: Int) {
        val state = target as ParserState
        state.listener.onDeclaration(start, end)
        val data = ParserState.slice(state, start, end)
        val name = normalizeName(data)
        state.output.onInstruction(name, data)
        state.position = end + 1
    }

    /**
     * Entities append to the value built so far, so data and entities in one attribute join up in
     * order.
     */
    override fun onAttributeEntity(codePoint: Int) {
        val state = target as ParserState
        state.listener.onAttributeEntity(codePoint)
        state.attributeValue += String(Character.toChars(codePoint))
    }

    override fun onRemoved(position: Int, count: Int) {
        (target as AdapterCallback).adapter.notifyRangeRemoved(position, count)
    }

    /**
     * Open tags are closed from last to first: [a, b, c] gives close events for c, b and then a.
     * The list itself is not cleared.
     */
    override fun onEnd() {
        val state = target as ParserState
        val output = state.output
        state.listener.onEnd()
        val openTags = state.openTags
        // Close the remaining open tags, innermost first.
        for (i in openTags.indices) {
            output.onCloseTag(openTags[openTags.lastIndex - i])
        }
    }

    /**
     * The state moves from null to the failure only once, so a later callback for an already
     * finished future is ignored.
     */
    override fun onFailure(call: Call, e: IOException) {
        val future = target as CallFuture
        val failure = FailureResult(Objects.requireNonNull(e))
        // Only the callback that wins the compare-and-set calls finish.
        if (FutureBase.STATE_UPDATER.compareAndSetValue(future, null, failure)) {
            FutureBase.finish(future)
        }
    }

    /**
     * Stores the response as the result unless the future already has a state.
     */
    override fun onResponse(call: Call, response: Response) {
        val future = target as CallFuture
        val result: Any = response ?: FutureBase.NULL_RESULT
        if (FutureBase.STATE_UPDATER.compareAndSetValue(future, null, result)) {
            FutureBase.finish(future)
        }
    }

    /**
     * In HTML mode without CDATA recognition the section is emitted as a comment wrapped in
     * "[CDATA[" and "]]"; otherwise its content goes out as text.
     */
    override fun onCdata(start: Int, end: Int, offset: Int) {
        val state = target as ParserState
        val output = state.output
        state.listener.onCdata(start, end, offset)
        val text = ParserState.slice(state, start, end - offset)
        val config = state.config
        if (!config.xmlMode && !config.recognizeCdata) {
            output.onComment("[CDATA[$text]]")
        } else {
            output.onText(text)
        }
        state.position = end + 1
    }

    /**
     * Only the first entry that refers to this connection is removed; returning right away keeps
     * removeAt from shifting the indices the loop still uses.
     */
    override fun onConnectionClosed(connection: ScreenListener) {
        val connections = (target as InputConnectionHolder).connections
        val size = connections.size
        for (i in 0 until size) {
            if (connections[i].get() == connection) {
                connections.removeAt(i)
                return
            }
        }
    }

    /**
     * Value text is appended, since one attribute value can arrive in several pieces split by
     * entities.
     */
    override fun onAttributeData(start: Int, end: Int) {
        val state = target as ParserState
        state.listener.onAttributeData(start, end)
        state.attributeValue += ParserState.slice(state, start, end)
    }

    override fun onChanged(position: Int, count: Int, payload: Any?) {
        (target as AdapterCallback).adapter.notifyRangeChanged(position, count, payload)
    }

    /**
     * The open tag is finished without closing it, and position moves past endIndex, replacing the
     * one resetTagState restored.
     */
    override fun onOpenTagEnd(endIndex: Int) {
        val state = target as ParserState
        state.listener.onOpenTagEnd(endIndex)
        resetTagState(false)
        state.position = endIndex + 1
    }

    /**
     * Handles "/>"; in HTML mode, when self-closing is not generally recognised, it only closes
     * the tag if the top of the self-closing stack is true.
     */
    override fun onSelfClosingTag(endIndex: Int) {
        val state = target as ParserState
        state.listener.onSelfClosingTag(endIndex)
        val config = state.config
        // In HTML mode "/>" only closes a tag where self-closing is allowed.
        if (!config.xmlMode && !config.recognizeSelfClosing && state.selfClosingStack.lastOrNull() != true) {
            onOpenTagEnd(endIndex)
            return
        }
        // popCurrentTag(false) emits the open tag and closes it at once when it is on top of the
        // stack.
        popCurrentTag(false)
        state.position = endIndex + 1
    }

    /**
     * Always returns false, so the selection is never reported as handled here.
     */
    override fun onMenuItemSelected(menu: MenuHolder, item: MenuItem): Boolean {
        target as MenuOwner
        return false
    }

    /**
     * Same flow as onDeclaration, for processing instructions.
     */
    override fun onProcessingInstruction(start: Int, end: Int) {
        val state = target as ParserState
        state.listener.onProcessingInstruction(start, end)
        val data = ParserState.slice(state, start, end)
        val name = normalizeName(data)
        state.output.onInstruction(name, data)
        state.position = end + 1
    }

    override fun onMoved(fromPosition: Int, toPosition: Int) {
        (target as AdapterCallback).adapter.notifyMoved(fromPosition, toPosition)
    }

    /**
     * Mode changes are ignored.
     */
    override fun onMenuModeChange(menu: MenuHolder) {}
}
