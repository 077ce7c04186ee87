package com.zenritec.app.ui

import androidx.media3.datasource.ByteArrayDataSource
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.drm.DrmSessionManager
import androidx.media3.exoplayer.source.BundledExtractorsAdapter
import androidx.media3.exoplayer.source.ProgressiveMediaExtractor
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.exoplayer.source.WrappingMediaSource
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy
import androidx.media3.exoplayer.util.ReleasableExecutor
import androidx.media3.extractor.ExtractorsFactory
import androidx.media3.common.MediaItem
import com.google.common.base.Supplier

/** The platform HTTP stack (Media3's DefaultHttpDataSource) with the trailer's timeouts and redirect choice. */
open class PlatformHttpSourceFactory : DataSource.Factory {
    var connectTimeoutMs: Int = DefaultHttpDataSource.DEFAULT_CONNECT_TIMEOUT_MILLIS
    var readTimeoutMs: Int = DefaultHttpDataSource.DEFAULT_READ_TIMEOUT_MILLIS
    var followRedirects: Boolean = false

    override fun createDataSource(): DataSource = DefaultHttpDataSource.Factory()
        .setConnectTimeoutMs(connectTimeoutMs)
        .setReadTimeoutMs(readTimeoutMs)
        .setAllowCrossProtocolRedirects(followRedirects)
        .createDataSource()
}

/** The data source of the trailer's segments and progressive file: platform HTTP; [useCache] is kept as the loader sets it (no cache is set up here). */
class HttpSourceFactory : PlatformHttpSourceFactory() {
    var useCache: Boolean = false
}

/** Serves the manifest bytes built in memory, so Media3's DashManifestParser reads them as the manifest. */
class ByteManifestParser(private val bytes: ByteArray) : DataSource.Factory {
    override fun createDataSource(): DataSource = ByteArrayDataSource(bytes)
}

/** The extractor of a progressive trailer: Media3's bundled extractors over [extractorsFactory] (kind 7). */
class IoInitTask(private val extractorsFactory: ExtractorsFactory, private val kind: Int) : ProgressiveMediaExtractor.Factory {
    override fun createProgressiveMediaExtractor(playerId: androidx.media3.exoplayer.analytics.PlayerId): ProgressiveMediaExtractor =
        BundledExtractorsAdapter(extractorsFactory)
}

/** A progressive (single file) trailer: Media3's ProgressiveMediaSource built with these parts. */
class ProgressiveSource(
    mediaItem: MediaItem,
    dataSourceFactory: DataSource.Factory,
    extractorFactory: ProgressiveMediaExtractor.Factory,
    drmSessionManager: DrmSessionManager,
    loadErrorHandlingPolicy: LoadErrorHandlingPolicy,
    continueLoadingCheckIntervalBytes: Int,
    downloadExecutor: Supplier<ReleasableExecutor>?
) : WrappingMediaSource(
    ProgressiveMediaSource.Factory(dataSourceFactory, extractorFactory, { drmSessionManager }, loadErrorHandlingPolicy,
        continueLoadingCheckIntervalBytes)
        .apply { if (downloadExecutor != null) setDownloadExecutor(downloadExecutor) }
        .createMediaSource(mediaItem)
)
