/*
 * Packs many unrelated adapters into one class: each constructor stores a role number in kind and
 * the object that role works on in target. Every method casts target to the type it needs, so a
 * method called on an instance built for another role throws ClassCastException, and callers must
 * pair constructor and method. Among the methods only get(index) reads kind; the rest depend on
 * target's type alone. Some roles keep state across calls: the Region, the header map inside an
 * IterationContext, the stream position in Set5, and the WatchManager that runAndWatch may replace
 * with a multi-channel one.
 */
package com.zenritec.app.ui

import android.app.Activity
import android.content.res.Resources
import android.graphics.Region
import android.net.Uri
import android.os.Build
import android.util.Log
import android.util.SparseArray
import android.util.TypedValue
import android.view.MenuItem
import android.view.View
import android.view.WindowInsetsController

import androidx.appcompat.widget.Toolbar

import com.vibox.play.R

import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.ConcurrentModificationException
import java.util.concurrent.CopyOnWriteArrayList
import java.util.regex.Matcher

import kotlin.collections.ArraysKt
import kotlin.jvm.internal.Lambda
import kotlin.text.StringsKt

import kotlinx.coroutines.channels.Channel

import org.xmlpull.v1.XmlPullParserException
import org.xmlpull.v1.XmlPullParserFactory

/**
 * Multi-purpose holder: [kind] selects the role an instance plays and
 * [target] keeps the object that role works on.
 */
open class ProxyHolder : Lazy<Any?>, MatchSource, DataEncoder, PlaybackMarker, SegmentIndex, LoaderListener, Tagged6,
    StreamParser, RandomAccessReader, DecoderFactory, DatabaseDriver, SqlQuery, FlagProvider, MenuActionListener,
    ResourceHandle, ItemProvider {
    /**
     * Role number set by the constructor; among the methods only get reads it, to choose how
     * target is indexed.
     */
    @JvmField
    var kind = 0

    /**
     * Object the current role operates on; its runtime type decides which methods can be called
     * without a cast failure.
     */
    @JvmField
    var target: Any? = null

    /**
     * Lazy role: the factory must be a Lambda instance or this cast throws; it is invoked on each
     * read of value.
     */
    @Suppress("RedundantConstructorKeyword")
    constructor(factory: () -> Any?) {
        kind = 0; target = factory as Lambda<*>
    }

    /**
     * Sets only the role number and leaves target null, so any method that casts target to a
     * non-null type fails until target is assigned.
     */
    @Suppress("RedundantConstructorKeyword")
    constructor(kind: Int, compareRef: Boolean) {
        this.kind = kind
    }

    /**
     * General form for roles whose object is built elsewhere, such as the Toolbar, Matcher,
     * WatchManager, LoadCallback, ByteArrayPool, SeekMap or GaloisField that other methods cast
     * target to.
     */
    @Suppress("RedundantConstructorKeyword")
    constructor(target: Any?, kind: Int) {
        this.kind = kind; this.target = target
    }

    @Suppress("RedundantConstructorKeyword")
    constructor(stream: InputStream) {
        // The stream is buffered and wrapped in one Set5, which readFully, getPosition,
        // setPosition and close all share, so reads and seeks move a single position.
        kind = 5; target = Set5(BufferedInputStream(stream))
    }

    @Suppress("RedundantConstructorKeyword")
    constructor(cueDecoder: CueDecoder) {
        kind = 13; target = ExoDataSource(ValidatedUpdate.DEFAULT, cueDecoder)
    }

    @Suppress("RedundantConstructorKeyword")
    constructor(openHelper: PagingSource) {
        // Kept for createDriver, which checks requested file names against this helper's database
        // name.
        kind = 18; target = openHelper
    }

    @Suppress("RedundantConstructorKeyword")
    constructor(keyDescriptor: Int) {
        // The role number also selects which object to create; any number not listed, including 3
        // used by the header constructor, gets an IterationContext.
        kind = keyDescriptor
        when (keyDescriptor) {
            6 -> target = Region()
            // A factory creation failure is rethrown unchecked, so constructing kind 14 never
            // throws a checked XmlPullParserException.
            14 -> target = try {
                XmlPullParserFactory.newInstance()
            } catch (e: XmlPullParserException) {
                throw RuntimeException("Couldn't create XmlPullParserFactory instance", e)
            }

            17 -> target = BaseDecoderFactory()
            21 -> target = SparseArray<Any>()
            29 -> target = VelocityHelper()
            else -> target = IterationContext()
        }
    }

    @Suppress("RedundantConstructorKeyword")
    constructor(sequenceNumber: Int, userAgent: String, sessionId: String?) : this(3) {
        addHeader("User-Agent", userAgent)
        addHeader("CSeq", sequenceNumber.toString())
        if (sessionId != null) {
            addHeader("Session", sessionId)
        }
    }

    @Suppress("RedundantConstructorKeyword")
    constructor(values: LongArray?) {
        // Builds a growable long list from a copy of values, so later writes to the caller's array
        // do not reach it; a null array gives an empty list.
        kind = 9
        val list: LongArrayList
        if (values != null) {
            val elements = values.copyOf(values.size)
            list = GrowableLongList(elements.size)
            // The insertion index is the list's current size, so the elements are appended; the
            // two checks reject an index below zero or past the size.
            val index = list.size
            if (index < 0) {
                IndexErrors.throwIndexOutOfBounds("")
            }
            val size = list.size
            if (index > size) {
                IndexErrors.throwIndexOutOfBounds("")
            }
            if (elements.size != 0) {
                val required = size + elements.size
                val content = list.content
                // Capacity grows only when too small, to the larger of the required size and one
                // and a half times the old capacity: capacity 4 with 0 stored and 10 incoming
                // grows to max(10, 6) = 10.
                if (content.size < required) {
                    list.content = content.copyOf(Math.max(required, content.size * 3 / 2))
                }
                val grown = list.content
                val currentSize = list.size
                if (index != currentSize) {
                    ArraysKt.n(grown, grown, elements.size + index, index, currentSize)
                }
                ArraysKt.s(elements, grown, index)
                // Size rises only after the copy, so the list never counts slots that have not
                // been written.
                list.size += elements.size
            }
        } else {
            list = GrowableLongList()
        }
        target = list
    }

    @Suppress("RedundantConstructorKeyword")
    constructor(view: View) {
        kind = 11
        // On API 30 and above the controller-based implementation is used and is also given the
        // view; older versions get the base implementation.
        if (Build.VERSION.SDK_INT >= 30) {
            val impl = WindowInsetsImpl30(view)
            impl.view = view
            target = impl
        } else {
            target = WindowInsetsImplBase(view)
        }
    }

    @Suppress("RedundantConstructorKeyword")
    constructor(controller: WindowInsetsController?) {
        // Always builds the API 30 implementation around the given controller with no view
        // attached; the controller may be null.
        kind = 11
        val impl = WindowInsetsImpl30(null)
        impl.controller = controller
        target = impl
    }

    @Suppress("RedundantConstructorKeyword")
    constructor(activity: Activity) {
        // The activity is what applySplashTheme and applyPostSplashTheme read the theme from and
        // set the theme on.
        kind = 12; target = activity
    }

    @Suppress("RedundantConstructorKeyword")
    constructor(lower: Float, higher: Float, interpolator: AnimationVector) {
        // One MainThreadExtra per interpolator dimension, all sharing lower and higher: an
        // interpolator of size 3 gives three specs that get indexes 0 to 2.
        kind = 26
        val count = interpolator.size()
        target = Array(count) { i -> MainThreadExtra(lower, higher, interpolator.get(i)) }
    }

    @Suppress("RedundantConstructorKeyword")
    constructor(dampingRatio: Float, stiffness: Float) {
        // A single spec that get returns for every index.
        kind = 27; target = MainThreadExtra(dampingRatio, stiffness)
    }


    /**
     * Kind 26 picks the spec for the dimension index, kind 27 ignores the index, and any other
     * kind treats target itself as the spec; an index outside the kind 26 array throws
     * ArrayIndexOutOfBoundsException.
     */
    override fun get(index: Int): AnimationSpec =
        when (kind) {
            26 -> (target as Array<MainThreadExtra>)[index]
            27 -> target as MainThreadExtra
            else -> target as AnimationSpec
        }

    /**
     * Fixed answer with no computation; like isSeekable and isExplicit, it ignores its argument.
     */
    override fun getNextPosition(outputStream: Long): Long {
        return 1L
    }

    override fun isSeekable(): Boolean {
        return true
    }

    override fun isExplicit(): Boolean {
        return true
    }

    /**
     * The same target is returned as the seek map whatever position is asked for.
     */
    override fun getSeekMap(position: Long): SeekMap {
        return target as SeekMap
    }

    override fun getRate(bitrate: Long, elapsedMs: Long): Long {
        return 1L
    }

    override fun onLoadCompleted(
        loadEventInfo: LoadEventInfo,
        dataSpecBytes: Long,
        responseHeaders: Long
    ) {
        // The ready flag is read under LifecycleUtils.lock so the check sees a value written under
        // that lock; each call ends in exactly one of onError or onComplete.
        val callback = target as LoadCallback
        val ok =
            synchronized(LifecycleUtils.lock) { LifecycleUtils.ready }
        if (!ok) {
            // When not ready the load is reported as failed, with the cause wrapped in an
            // IOException.
            callback.onError(IOException(ConcurrentModificationException()))
            return
        }
        callback.onComplete()
    }

    override fun getOffset(index: Long, durationUs: Long): Long = durationUs

    override fun getSegmentTime(index: Long): Long = 0L

    /**
     * Constant result, one above Long.MIN_VALUE, whatever bitrate and availableBytes are.
     */
    override fun getTimeout(bitrate: Long, availableBytes: Long): Long {
        return -9223372036854775807L
    }

    /**
     * The factory runs on every read; nothing here keeps the result, so each access can yield a
     * new object.
     */
    override val value: Any?
        get() = (target as Lambda<*> as Function0<*>).invoke()

    override fun getBufferedPosition(): Long {
        return 0L
    }

    override fun supportsFormat(format: Indexed): Boolean {
        // Accepted when the wrapped factory supports the format or the MIME type is one of the
        // three CEA caption types that createDecoder builds directly.
        val mimeType = format.mimeType
        return (target as BaseDecoderFactory).supportsFormat(format)
            || mimeType == "application/cea-608"
            || mimeType == "application/x-mp4-cea-608"
            || mimeType == "application/cea-708"
    }

    override fun createDecoder(format: Indexed): SubtitleDecoder {
        val factory = target as BaseDecoderFactory
        val mimeType = format.mimeType
        val channel = format.accessibilityChannel
        if (mimeType != null) {
            // CEA-608 and CEA-708 types are matched before the factory is asked, so they get a
            // decoder even when the factory does not support them; a null MIME type goes straight
            // to the factory check.
            when (mimeType) {
                "application/x-mp4-cea-608", "application/cea-608" -> return Cea608Decoder(mimeType, channel)
                "application/cea-708" -> return Cea708Decoder(channel, format.initializationData)
            }
        }
        if (!factory.supportsFormat(format)) {
            throw IllegalArgumentException(
                TextUtil.concat("Attempted to create decoder for unsupported MIME type: ", mimeType)
            )
        }
        // Any other supported format is wrapped in a DelegatingDecoder named after the parser
        // class: a parser class named SsaParser gives the name SsaParserDecoder.
        val parser = factory.createParser(format)
        return DelegatingDecoder(parser.javaClass.simpleName + "Decoder", parser)
    }

    override fun isInitialized(): Boolean = true

    override fun clampPosition(position: Long, outputStream: Long): Long {
        return 0L
    }

    override fun onSeekFinished(outputStream: LoadEventInfo, sampleCount: Long, length: Long, inputUri: Boolean) {
    }

    /**
     * Counts binding slots, including slot 0, which bindStatement does not bind.
     */
    override fun getCount(): Int = (target as SqlStatementTable).bindingTypes.size

    @Throws(IOException::class)
    override fun close() {
        (target as Set5).close()
    }

    @Throws(IOException::class)
    override fun readFully(length: Int, buffer: ByteArray): Int {
        // Loops because one read may return fewer bytes than asked. Returns length once filled, or
        // the bytes read before end of stream: asking for 10 when only 6 remain returns 6.
        val input = target as Set5
        var totalRead = 0
        do {
            val bytesRead = input.read(buffer, totalRead, length - totalRead)
            if (bytesRead < 0) {
                return totalRead
            }
            totalRead += bytesRead
        } while (totalRead < length)
        return length
    }

    override fun getPosition(): Long {
        return (target as Set5).position
    }

    override fun setPosition(position: Long) {
        val input = target as Set5
        // Negative positions are clamped to 0 instead of being rejected.
        if (position < 0L) {
            input.position = 0L
            return
        }
        input.position = position
    }

    /**
     * The statement's SQL text serves as its name.
     */
    override fun getName(): String = (target as SqlStatementTable).sql

    override fun onLoadCanceled(loadEventInfo: LoadEventInfo, elapsedMs: Long, durationMs: Long, retryCount: Int) {
    }

    /**
     * The callback hears of the error, then STOP is returned whatever the exception or the count
     * i.
     */
    override fun onLoadError(
        loadEventInfo: LoadEventInfo,
        dataSpecBytes: Long,
        responseHeaders: Long,
        e: IOException,
        i: Int
    ): RetryAction = (target as LoadCallback).onError(e).let {
        SettingsBinding.STOP
    }

    @Throws(IOException::class)
    override fun parseXml(uri: Uri, resId: LazyOpenInputStream): Any? {
        try {
            // A new parser is created from the shared factory on each call; the null encoding
            // leaves detection of the encoding to the parser.
            val parser = (target as XmlPullParserFactory).newPullParser()
            parser.setInput(resId, null)
            return XmlManifestParser(uri.toString()).parse(parser) as Manifest
        } catch (cause: XmlPullParserException) {
            // Parse failures surface as ParseException.malformed with no message, keeping the
            // parser exception as the cause.
            throw ParseException.malformed(null, cause)
        }
    }

    override fun writeStreamToFile(data: Any?, file: File, options: EncodeOptions?): Boolean {
        // Copies the stream into file through a 64 KiB buffer borrowed from the pool; the finally
        // block returns it to the pool whether or not the copy succeeded.
        val inputStream = data as InputStream
        val pool = target as ByteArrayPool
        val buffer = pool.get(65536, ByteArray::class.java) as ByteArray
        var success = false
        var outputStream: OutputStream? = null
        try {
            outputStream = FileOutputStream(file)
            while (true) {
                val read = inputStream.read(buffer)
                if (read == -1) {
                    break
                }
                outputStream.write(buffer, 0, read)
            }
            // success turns true only after the copy and close both finish, so any IOException
            // makes the method return false instead of throwing.
            outputStream.close()
            success = true
        } catch (io: IOException) {
            Log.isLoggable("StreamEncoder", 3)
        } finally {
            // Closing again in finally releases the file when a write throws; a failure of this
            // second close is ignored.
            if (outputStream != null) {
                try {
                    outputStream.close()
                } catch (ignored: IOException) {
                }
            }
            pool.put(buffer)
        }
        return success
    }

    /**
     * Never consumes the click.
     */
    override fun onMenuItemClick(onStopChat: MenuHolder?, uid: MenuItem?): Boolean {
        return false
    }

    override fun onPrepareMenu(onPrepareMenu: MenuHolder?) {
        // Providers are asked to prepare the menu only when there is no action menu view or its
        // overflow is not showing.
        val toolbar = target as Toolbar
        val this_actionmenuliste = toolbar.c.R

        if (this_actionmenuliste == null || !this_actionmenuliste.isOverflowShowing()) {
            // Iterating a CopyOnWriteArrayList walks a snapshot, so providers added or removed
            // during onPrepareMenu do not cause a ConcurrentModificationException.
            for (menuProvider in toolbar.h0.b as CopyOnWriteArrayList<MenuItemProvider>) {
                menuProvider.onPrepareMenu(onPrepareMenu)
            }
        }

        // toolbar.p0, when set, is notified whether or not the providers ran.
        toolbar.p0?.onMenuModeChange(onPrepareMenu)
    }

    override fun bindStatement(statement: SqlStatement) {
        // Slots are numbered like SQLite parameters from 1, so slot 0 of each array is not bound;
        // codes 1 to 5 select long, double, string, blob or null, and any other code leaves the
        // parameter unbound.
        val intent = target as SqlStatementTable
        for (i in 1..<intent.bindingTypes.size) {
            when (intent.bindingTypes[i]) {
                1 -> statement.bindLong(i, intent.longBindings[i])
                2 -> statement.bindDouble(intent.doubleBindings[i], i)
                // String and blob slots must be non-null when their code says so, or the !! throws
                // NullPointerException.
                3 -> statement.bindString(i, intent.stringBindings[i]!!)
                4 -> statement.bindBlob(i, intent.blobBindings[i]!!)
                5 -> statement.bindNull(i)
            }
        }
    }

    /**
     * Replaces the whole region with the single rectangle.
     */
    fun setRect(rect: IntRect) {
        (target as Region).set(rect.left, rect.top, rect.right, rect.bottom)
    }

    fun getBoundsRect(): IntRect {
        val r = (target as Region).bounds
        return IntRect(r.left, r.top, r.right, r.bottom)
    }

    /**
     * Replaces this holder's region with its intersection with dir's region and returns true when
     * the result is not empty; dir's region is left unchanged.
     */
    fun intersects(dir: ProxyHolder): Boolean {
        return (target as Region).op(dir.target as Region, Region.Op.INTERSECT)
    }

    /**
     * Removes the rectangle from this region in place; returns true when some area remains.
     */
    fun subtractRect(rect: IntRect): Boolean {
        return (target as Region).op(rect.left, rect.top, rect.right, rect.bottom, Region.Op.DIFFERENCE)
    }

    /**
     * All lookups share one TypedValue, each overwriting the last; the animated icon drawable is
     * loaded only when its attribute resolves, and the value is then handed to
     * applyPostSplashTheme, which resolves into it again.
     */
    fun applySplashTheme() {
        val value = TypedValue()
        val theme = (target as Activity).theme
        theme.resolveAttribute(R.attr.windowSplashScreenBackground, value, true)
        if (theme.resolveAttribute(R.attr.windowSplashScreenAnimatedIcon, value, true)) {
            theme.getDrawable(value.resourceId)
        }
        theme.resolveAttribute(R.attr.splashScreenIconSize, value, true)
        applyPostSplashTheme(theme, value)
    }

    fun applyPostSplashTheme(
        currentTheme: Resources.Theme,
        typedValue: TypedValue
    ) {
        // The activity theme changes only when the attribute resolves to a real resource id;
        // TypedValue.TYPE_NULL is 0, so an unset id is skipped.
        if (currentTheme.resolveAttribute(R.attr.postSplashScreenTheme, typedValue, true)
            && typedValue.resourceId != TypedValue.TYPE_NULL
        ) {
            (target as Activity).setTheme(typedValue.resourceId)
        }
    }

    override fun getAvailable(bandwidth: Long, positionUs: Long): Long = 0L

    override fun find(): Boolean {
        // Advances the shared Matcher, so repeated calls step through successive matches and
        // return false once none remain.
        return (target as Matcher).find()
    }

    fun runAndWatch(channel: Channel<*>, block: () -> Any?): Any? {
        // A null target means the manager has been disposed, and StateErrors.fail is called before
        // any watching starts.
        if ((target as WatchManager?) == null) {
            StateErrors.fail("Called runAndWatch on a manager that has been disposed of")
        }
        val manager = target as WatchManager?
        if (manager is SingleChannelWatchManager) {
            val current = manager.channel
            // A second channel is being watched: move every watched value over to a multi-channel manager.
            if (current != null && current != channel) {
                val promoted = MultiChannelWatchManager()
                val existing = manager.channel
                if (existing == null) {
                    StateErrors.fail("promote must only be called when a manager is managing subscriptions for one channel and needs to start managing them for a second")
                }
                // Every watched value moves to the new manager paired with the old channel: the
                // single value when there is no set, otherwise each occupied slot of the set.
                val watched = manager.values
                val entries = promoted.entries
                if (watched == null) {
                    entries.add(ChannelEntry(existing, manager.singleValue!!))
                } else {
                    val elements = watched.elements
                    val metadata = watched.metadata
                    val lastIndex = metadata.size - 2
                    if (lastIndex >= 0) {
                        var i = 0
                        while (true) {
                            var slot = metadata[i]
                            // Each metadata byte below 0x80 marks an occupied slot.
                            if (((slot.inv() shl 7) and slot and -9187201950435737472L) != -9187201950435737472L) {
                                // count is 8 for every group before lastIndex and 7 at lastIndex,
                                // because the sign bit of (i - lastIndex).inv() is 0 while i <
                                // lastIndex and 1 when i equals it; the loop then ends.
                                val count = 8 - ((i - lastIndex).inv() ushr 31)
                                for (j in 0 until count) {
                                    if ((slot and 0xffL) < 128L) {
                                        val element = elements[(i shl 3) + j]
                                        entries.add(ChannelEntry(existing, element))
                                    }
                                    // Shift so the next slot's byte is tested.
                                    slot = slot shr 8
                                }
                                if (count != 8) {
                                    break
                                }
                            }
                            if (i == lastIndex) {
                                break
                            }
                            i++
                        }
                    }
                }
                // The old manager is disposed and target replaced only after the new manager holds
                // every entry.
                promoted.flushPending()
                manager.dispose()
                target = promoted
            }
        }
        val activeManager = (target as WatchManager?)!!
        // Reads made by block are routed to the observer for this channel through a nested
        // snapshot.
        val readObserver = activeManager.readObserverFor(channel)
        val snapshot = Snapshots.currentSnapshot().takeNestedSnapshot(readObserver)
        activeManager.beginWatching(channel)
        val result = try {
            // The previous snapshot is restored before the nested one is disposed, even when block
            // throws; an exception also skips flushPending below, which runs only after a normal
            // return.
            val previous = snapshot.makeCurrent()
            try {
                block()
            } finally {
                StateSnapshot.restoreCurrent(previous)
            }
        } finally {
            snapshot.dispose()
        }
        activeManager.flushPending()
        return result
    }

    /**
     * maximumVelocity packs an x and a y limit; both must be above 0, and NaN fails too because
     * the test is a negated greater-than. Each axis tracker gets its own limit and the two results
     * are packed back into one Long.
     */
    fun calculateVelocity(maximumVelocity: Long): Long {
        val helper = target as VelocityHelper
        if (!(VelocityBits.x(maximumVelocity) > 0.0f) || !(VelocityBits.y(maximumVelocity) > 0.0f)) {
            ArgumentErrors.fail(
                "maximumVelocity should be a positive value. You specified=" + VelocityBits.describe(maximumVelocity)
            )
        }
        return VelocityPacker.pack(
            helper.xTracker.calculateVelocity(VelocityBits.x(maximumVelocity)),
            helper.yTracker.calculateVelocity(VelocityBits.y(maximumVelocity))
        )
    }

    /** Reed-Solomon decoding of [received] in place; returns the number of corrected symbols. */
    @Throws(ReedSolomonException::class)
    fun decode(twoS: Int, received: IntArray): Int {
        // Leading zero coefficients are stripped so the first entry is the highest nonzero term:
        // [0, 0, 5, 3] becomes [5, 3] and all zeros become [0]; received itself stays intact for
        // the corrections at the end.
        var coefficients = received
        val field = target as GaloisField
        if (received.size == 0) {
            throw IllegalArgumentException()
        }
        val length = received.size
        if (length > 1 && received[0] == 0) {
            var firstNonZero = 1
            while (firstNonZero < length && received[firstNonZero] == 0) {
                firstNonZero++
            }
            if (firstNonZero == length) {
                coefficients = intArrayOf(0)
            } else {
                val newLength = length - firstNonZero
                coefficients = IntArray(newLength)
                System.arraycopy(received, firstNonZero, coefficients, 0, newLength)
            }
        }
        // Syndrome i is the received polynomial evaluated at expTable[generatorBase + i], stored
        // in reverse so syndrome 0 is the constant term; if all are zero no symbol is changed and
        // 0 is returned.
        val syndromes = IntArray(twoS)
        var noError = true
        for (i in 0 until twoS) {
            val point = field.expTable[field.generatorBase + i]
            val evaluation: Int
            // At 0 the value is the constant term, at 1 the XOR of all coefficients since this
            // field adds by XOR, and otherwise Horner's rule from the highest term.
            if (point == 0) {
                evaluation = coefficients[coefficients.size - 1]
            } else if (point == 1) {
                var sum = 0
                for (coefficient in coefficients) {
                    val defaultField = GaloisField.DEFAULT
                    sum = sum xor coefficient
                }
                evaluation = sum
            } else {
                var result = coefficients[0]
                for (j in 1 until coefficients.size) {
                    result = field.multiply(point, result) xor coefficients[j]
                }
                evaluation = result
            }
            syndromes[twoS - 1 - i] = evaluation
            if (evaluation != 0) {
                noError = false
            }
        }
        if (noError) {
            return 0
        }
        // Extended Euclid on the degree twoS monomial and the syndrome polynomial, with rLast
        // holding the higher degree; the loop runs until the remainder's degree falls below twoS /
        // 2, while t tracks the matching multiplier.
        var rLast = GaloisPolynomial(field, syndromes)
        var r = field.buildMonomial(twoS, 1)
        val zero = field.zero
        if (r.degree() >= rLast.degree()) {
            val swap = r
            r = rLast
            rLast = swap
        }
        var t = field.one
        var tLast = zero
        while (r.degree() * 2 >= twoS) {
            if (r.isZero()) {
                throw ReedSolomonException("r_{i-1} was zero")
            }
            val leadingInverse = field.inverse(r.getCoefficient(r.degree()))
            var q = zero
            // Long division: each pass cancels rLast's leading term with a scaled shift of r and
            // adds that monomial to the quotient q.
            while (rLast.degree() >= r.degree() && !rLast.isZero()) {
                val degreeDiff = rLast.degree() - r.degree()
                val scale = field.multiply(rLast.getCoefficient(rLast.degree()), leadingInverse)
                q = q.addOrSubtract(field.buildMonomial(degreeDiff, scale))
                rLast = rLast.addOrSubtract(r.multiplyByMonomial(degreeDiff, scale))
            }
            // New multiplier is q * t + tLast; with XOR addition, plus and minus coincide.
            val newT = q.multiply(t).addOrSubtract(tLast)
            if (rLast.degree() >= r.degree()) {
                throw IllegalStateException(
                    "Division algorithm failed to reduce polynomial? r: " + rLast + ", rLast: " + r
                )
            }
            val swap = rLast
            rLast = r
            r = swap
            tLast = t
            t = newT
        }
        // Dividing by t(0) gives sigma with constant term 1 and the matching omega; a zero t(0)
        // cannot be divided by and is reported.
        val sigmaTildeAtZero = t.getCoefficient(0)
        if (sigmaTildeAtZero == 0) {
            throw ReedSolomonException("sigmaTilde(0) was zero")
        }
        val inverse = field.inverse(sigmaTildeAtZero)
        val polynomials = arrayOf(t.multiplyScalar(inverse), r.multiplyScalar(inverse))
        val sigma = polynomials[0]
        val omega = polynomials[1]
        // sigma's degree is the error count. With one error the location is its linear
        // coefficient; otherwise each nonzero field element is tried as a root, each root's
        // inverse is a location, and finding fewer roots than the degree fails.
        val errorCount = sigma.degree()
        val locations: IntArray
        if (errorCount == 1) {
            locations = intArrayOf(sigma.getCoefficient(1))
        } else {
            locations = IntArray(errorCount)
            var found = 0
            var candidate = 1
            while (candidate < field.size && found < errorCount) {
                if (sigma.evaluateAt(candidate) == 0) {
                    locations[found] = field.inverse(candidate)
                    found++
                }
                candidate++
            }
            if (found != errorCount) {
                throw ReedSolomonException("Error locator degree does not match number of roots")
            }
        }
        val locationCount = locations.size
        val magnitudes = IntArray(locationCount)
        for (i in 0 until locationCount) {
            val xiInverse = field.inverse(locations[i])
            // Forney formula: the magnitude is omega(Xi^-1) divided by the product of (1 + Xj *
            // Xi^-1) over the other locations, where the low-bit branch computes 1 XOR term; a
            // nonzero generator base multiplies in one more Xi^-1.
            var denominator = 1
            for (j in 0 until locationCount) {
                if (i != j) {
                    val term = field.multiply(locations[j], xiInverse)
                    denominator = field.multiply(denominator, if ((term and 1) == 0) term or 1 else term and 1.inv())
                }
            }
            val magnitude = field.multiply(omega.evaluateAt(xiInverse), field.inverse(denominator))
            magnitudes[i] = magnitude
            if (field.generatorBase != 0) {
                magnitudes[i] = field.multiply(magnitude, xiInverse)
            }
        }
        for (i in locations.indices) {
            val last = received.size - 1
            val location = locations[i]
            if (location == 0) {
                throw IllegalArgumentException()
            }
            // A location maps to an index counted from the end: with 10 symbols and log 2,
            // position 9 - 2 = 7 is XORed with its magnitude; a log larger than the last index is
            // a bad location.
            val position = last - field.logTable[location]
            if (position < 0) {
                throw ReedSolomonException("Bad error location")
            }
            received[position] = received[position] xor magnitudes[i]
        }
        return locations.size
    }

    fun addHeaders(headers: List<String>) {
        headers.forEach { header ->
            val apiLevel = PlatformInfo.apiLevel
            // Splits at the first colon plus at most one whitespace; limit 2 keeps later colons in
            // the value, so "Host: a:8080" gives Host and a:8080, and an entry with no colon is
            // skipped.
            val parts = header.split(Regex(":\\s?"), limit = 2)
            if (parts.size == 2) {
                addHeader(parts[0], parts[1])
            }
        }
    }

    fun addHeader(name: String, value: String) {
        val context = target as IterationContext
        // The name is trimmed before normalizing and the value trimmed, so names differing only in
        // surrounding spaces share one entry.
        val savedFile = HeaderNames.normalize(name.trim())
        val widgetId = value.trim()
        Checks.checkEntryNotNull(savedFile, widgetId)
        // The header map is created on the first header and stored back in the context.
        var headers = context.headers as HeaderMap?
        if (headers == null) {
            headers = HeaderMap.create()
            context.headers = headers
        }
        // Each name gets a list builder sized for 4 values, created and stored on first use;
        // repeated names append to that same builder.
        var values = headers.get(savedFile) as ListBuilder?
        if (values == null) {
            val emptyList: ImmutableValueList = ValueLists.EMPTY
            Checks.checkNonnegative(4, "expectedSize")
            values = SizedListBuilder(4)
            var map = context.headers as HeaderMap?
            if (map == null) {
                map = HeaderMap.create()
                context.headers = map
            }
            map.put(savedFile, values)
        }
        values.add(widgetId)
    }

    override fun createDriver(fileName: String): SQLiteConnection {
        // A helper with no database name is in-memory and accepts only ":memory:"; a named helper
        // accepts fileName when it is equal, or when StringsKt.j0 with '/' gives the same result
        // for both names, and any mismatch throws IllegalArgumentException.
        val openHelper = target as PagingSource
        val databaseName = openHelper.databaseName
        if (databaseName == null) {
            if (fileName != ":memory:") {
                val message = TextUtil.wrap(
                    "This driver is configured to open an in-memory database but a file-based named '",
                    fileName,
                    "' was requested."
                )
                throw IllegalArgumentException(message.toString())
            }
        } else if (databaseName != fileName
            && StringsKt.j0(databaseName, '/') != StringsKt.j0(fileName, '/')
        ) {
            val message = "This driver is configured to open a database named '" + openHelper.databaseName +
                "' but '" + fileName + "' was requested."
            throw IllegalArgumentException(message.toString())
        }
        // The returned connection wraps the helper's writable database.
        return ConnectionWrapper(openHelper.getWritableDatabase())
    }

}
