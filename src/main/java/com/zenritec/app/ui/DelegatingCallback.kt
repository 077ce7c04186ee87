package com.zenritec.app.ui

import android.net.Uri
import androidx.preference.Preference
import com.zenritec.app.lemuroid.app.shared.settings.GameShortcutType
import com.zenritec.app.lemuroid.app.tv.settings.GamePadPreferencesHelper
import com.zenritec.app.utils.widgets.autoimageslider.SliderView
import com.zenritec.plugin.api.BannerItem
import java.security.GeneralSecurityException
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

/**
 * One class backs many callback interfaces. Each override casts first and second to the types it
 * expects, so a wrong pairing throws ClassCastException only when that method runs.
 */
class DelegatingCallback(
    val first: Any,
    val second: Any
) : Consumer2,
    ResultConsumer,
    ExtractorsFactory,
    Preference.SummaryProvider<Preference>,
    FutureResolver,
    SliderView.OnSlideChangeListener,
    Toggleable,
    PrimitiveFactory.Constructor,
    ListenerEvent,
    IterationEvent
 {
    override fun provideSummary(preference: Preference): CharSequence? {
        return GamePadPreferencesHelper.getShortcutSummary(
            first as LinkedHashMap<*, *>,
            second as GameShortcutType,
            preference
        )
    }

    override fun invoke(listener: Any?) {
        val eventTime = first as EventTime
        val loadData = second as MediaLoadData
        (listener as AnalyticsListener).onMediaLoadData(eventTime, loadData)
    }

    override fun accept(listener: Any?) {
        val dispatcher = first as MediaEventDispatcher
        val loadData = second as MediaLoadData
        (listener as MediaSourceEventListener).onMediaLoadData(
            dispatcher.windowIndex,
            dispatcher.mediaPeriodId as MediaPeriodId,
            loadData
        )
    }

    override fun createExtractors(
        uri: Uri?,
        responseHeaders: Map<String, List<String>>?
    ): Array<Extractor> {
        val factory = first as MediaSourceFactory
        val format = second as Indexed
        // Formats the subtitle parser factory cannot handle get an UnknownSubtitlesExtractor
        // instead.
        val extractor: Extractor = if (factory.subtitleParserFactory.supportsFormat(format)) {
            SubtitleExtractor(factory.subtitleParserFactory.create(format), null)
        } else {
            UnknownSubtitlesExtractor(format)
        }
        return arrayOf(extractor)
    }

    override fun runOnExecutor(completer: Completer): Any {
        val executor = first as Executor
        @Suppress("UNCHECKED_CAST")
        val block = second as () -> Any?
        val cancelled = AtomicBoolean(false)
        val cancelListener = CancelFlagRunnable(cancelled, 1)
        val directExecutor = DirectExecutor.INSTANCE
        val cancellationFuture = completer.cancellationFuture
        if (cancellationFuture != null) {
            // The cancel listener runs on the direct executor, so the flag is set on the thread
            // that cancels. Without a cancellationFuture, no cancel listener is attached.
            cancellationFuture.addListener(cancelListener, directExecutor)
        }
        executor.execute(CompleterTask(cancelled, completer, block, 1))
        return Unit
    }

    override fun onResult(listener: Any?, flags: FlagSet?) {
        val collector = first as AnalyticsCollector
        val player = second as Player
        (listener as AnalyticsListener).onEvents(player, AnalyticsEvents(flags, collector.eventTimes))
    }

    override fun onItemSelected(position: Int) {
        val adapter = first as MovieListAdapter
        val listener = second as MovieListener
        val onBannerChange = adapter.onBannerChange
        val sliderAdapter = listener.sliderAdapter
        val item: BannerItem? = if (sliderAdapter.items.isEmpty()) {
            null
        } else {
            // The position wraps by item count, e.g. position 7 with 5 items selects index 2. An
            // empty list passes null.
            sliderAdapter.items[position % sliderAdapter.items.size] as BannerItem
        }
        onBannerChange.invoke(item)
    }

    override fun isActive(): Boolean {
        val reader = first as SegmentReader
        val range = second as TimeRange
        // Once exhausted is true, the reader is never refreshed again and true is returned on
        // every later call.
        if (!reader.exhausted) {
            reader.refresh()
            // Start is re-resolved against the reader's base after each refresh.
            range.start = TimeRange.resolve(reader.base, range.start)
            val start = range.start
            // Exhausted means the source has no data up to start plus duration.
            reader.exhausted = !reader.hasDataUntil(reader.source, start + range.duration)
        }
        return reader.exhausted
    }

    @Throws(GeneralSecurityException::class)
    override fun getPrimitive(entry: KeySet.Entry): Any {
        val creator = first as PrimitiveCreator
        val factory = second as PrimitiveFactory
        return creator.create(entry.key, factory.getSpec())
    }
}
