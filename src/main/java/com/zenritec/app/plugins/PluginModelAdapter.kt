/*
 * Converts between the plugin's source models and the app's movie models, in both directions,
 * through stateless extension functions on one object. For the home feed, an optional banner list
 * becomes one leading operating item, and each category becomes a following item whose movies pass
 * through SourceMovie.toMovieSubject. Detail conversion reuses toMovieDub and toStarInfo for
 * nested lists. The reverse conversions replace a missing id or cast name with a decoded fallback
 * string and default a missing subject type to 1.
 */
package com.zenritec.app.plugins

import com.zenritec.app.ui.StringDecoder
import com.zenritec.plugin.api.Banner
import com.zenritec.plugin.api.BannerItem
import com.zenritec.plugin.api.HomeFeedResponse
import com.zenritec.plugin.api.ImageInfo
import com.zenritec.plugin.api.MovieDub
import com.zenritec.plugin.api.MovieFiles
import com.zenritec.plugin.api.MovieHomeFeedResponse
import com.zenritec.plugin.api.MovieSessionData
import com.zenritec.plugin.api.MovieSubject
import com.zenritec.plugin.api.MovieType
import com.zenritec.plugin.api.OperatingItem
import com.zenritec.plugin.api.SourceCast
import com.zenritec.plugin.api.SourceDub
import com.zenritec.plugin.api.SourceHomeFeed
import com.zenritec.plugin.api.SourceMovie
import com.zenritec.plugin.api.SourceMovieDetail
import com.zenritec.plugin.api.SourceSeason
import com.zenritec.plugin.api.SourceSubtitle
import com.zenritec.plugin.api.SourceTrailer
import com.zenritec.plugin.api.SourceVideo
import com.zenritec.plugin.api.StarInfo
import com.zenritec.plugin.api.SubtitleFile
import com.zenritec.plugin.api.TrailerInfo
import com.zenritec.plugin.api.VideoAddress

import java.util.UUID

/**
 * Holds no state, so callers can use its conversions in any order and from any thread.
 */
object PluginModelAdapter {

    // ── Home Feed ──────────────────────────────────────────────────────────────

    fun SourceHomeFeed.toHomeFeedResponse(): MovieHomeFeedResponse {
        // Items are appended in display order: the banner item first, if present, then categories
        // in their original order.
        val operatingList = mutableListOf<OperatingItem>()

        // Convert banners to an operating list item
        val banners = this.banners
        // A null or empty banner list adds no banner item, but category positions still start at
        // 1, so position 0 stays unused.
        if (!banners.isNullOrEmpty()) {
            operatingList.add(
                OperatingItem(
                    type = StringDecoder.decode(8964414695219278212L),
                    title = StringDecoder.decode(8964414665154507140L),
                    subjects = null,
                    banner = Banner(
                        banners = banners.map { sb ->
                            BannerItem(
                                image = ImageInfo(url = sb.imageUrl),
                                subject = if (sb.movieId != null) {
                                    // A subject is built only when the banner links to a movie;
                                    // otherwise the banner item carries just the image. The
                                    // subject type is fixed at 1 and the dubs are empty, because a
                                    // source banner has no dub data.
                                    MovieSubject(
                                        subjectId = sb.movieId,
                                        subjectType = 1,
                                        title = sb.title,
                                        description = sb.description,
                                        genre = sb.genre,
                                        cover = ImageInfo(url = sb.imageUrl),
                                        imdbRatingValue = sb.rating,
                                        dubs = emptyList()
                                    )
                                } else null,
                                subjectType = 1
                            )
                        }
                    ),
                    url = null,
                    position = 0,
                    opId = StringDecoder.decode(8964414635089736068L),
                    filters = null,
                    genreTopId = null,
                    deepLink = null
                )
            )
        }

        // Convert categories (rows) to operating list items
        this.categories?.forEachIndexed { index, cat ->
            operatingList.add(
                OperatingItem(
                    type = cat.categoryType ?: StringDecoder.decode(8964414605024964996L),
                    title = cat.title,
                    subjects = cat.movies.map { it.toMovieSubject() },
                    banner = null,
                    url = null,
                    position = index + 1,
                    opId = cat.categoryId ?: (StringDecoder.decode(8964414540600455556L) + index),
                    filters = null,
                    genreTopId = cat.categoryId,
                    deepLink = cat.categoryType
                )
            )
        }

        // The response always reports code 200 with a fixed decoded message. For example, banners
        // plus two categories give items at positions 0, 1 and 2, and a category without an id
        // gets an opId of the decoded prefix plus its index.
        return MovieHomeFeedResponse(
            code = 200,
            message = StringDecoder.decode(8964414519125619076L),
            data = HomeFeedResponse(
                0,
                items = operatingList
            )
        )
    }

    // ── Movie subject ──────────────────────────────────────────────────────────

    fun SourceMovie.toMovieSubject(): MovieSubject = MovieSubject(
        UUID.randomUUID().toString(),
        id,
        type.value,
        title,
        description,
        null,
        genre,
        coverUrl?.let { ImageInfo(url = it) },
        year,
        rating,
        null,
        null,
        null,
        duration,
        null,
        emptyList()
    )

    // ── Movie detail ───────────────────────────────────────────────────────────

    fun SourceMovieDetail.toMovieSubject(): MovieSubject {
        // A null dub list becomes an empty list, because the dubs passed to MovieSubject are never
        // null here.
        val movieDubs = dubs?.map { it.toMovieDub() } ?: emptyList()
        // A fresh random UUID is generated on every call, so converting the same detail twice
        // gives different values in that first field. The trailer is wrapped only when present,
        // and its cover only when it has a URL.
        return MovieSubject(
            UUID.randomUUID().toString(),
            id,
            type.value,
            title,
            description,
            durationSeconds,
            genre,
            coverUrl?.let { ImageInfo(url = it) },
            year,
            rating,
            trailer?.let { TrailerInfo(videoAddress = VideoAddress(it.url, it.duration), cover = it.coverUrl?.let { url -> ImageInfo(url = url) }) },
            null,
            cast?.map { cast -> cast.toStarInfo() },
            duration,
            subtitles,
            movieDubs,
        )
    }

    // ── Back to plugin models ──────────────────────────────────────────────────

    fun MovieSubject.toSourceMovie(): SourceMovie = SourceMovie(
        subjectId ?: StringDecoder.decode(8964414454701109636L),
        title,
        cover?.url,
        genre,
        imdbRatingValue,
        releaseDate,
        MovieType.fromValue(subjectType ?: 1),
        description,
        durasi
    )

    /**
     * A null staffList gives a null cast list rather than an empty one. A cast member with no name
     * gets a decoded fallback name.
     */
    fun MovieSubject.toSourceMovieDetail(): SourceMovieDetail {
        val castList = staffList?.map { star ->
            SourceCast(
                star.staffId,
                star.name ?: StringDecoder.decode(8964414416046403972L),
                star.character,
                star.avatarUrl,
                star.staffType
            )
        }
        // A trailer is only kept when it has a video URL
        val trailerUrl = trailer?.videoAddress?.url
        // A non-null URL means both trailer and videoAddress were non-null when read, and the
        // non-null assertions below depend on that check.
        val sourceTrailer = if (trailerUrl != null) {
            SourceTrailer(trailerUrl, trailer!!.cover?.url, trailer!!.videoAddress!!.duration)
        } else null
        // A missing subjectId is replaced by a decoded fallback string, and a null subjectType
        // maps through MovieType.fromValue(1). The dubs are mapped field by field as the inverse
        // of toMovieDub: lanName becomes the language name and original becomes the isOriginal
        // flag.
        return SourceMovieDetail(
            subjectId ?: StringDecoder.decode(8964414420341371268L),
            title,
            description,
            cover?.url,
            genre,
            imdbRatingValue,
            releaseDate,
            durasi,
            duration,
            MovieType.fromValue(subjectType ?: 1),
            castList,
            sourceTrailer,
            subtitles,
            dubs.map { SourceDub(it.subjectId, it.lanName, it.lanCode, it.original) }
        )
    }

    // ── Cast and dubs ──────────────────────────────────────────────────────────

    fun SourceCast.toStarInfo(): StarInfo = StarInfo(
        staffId = id,
        name = name,
        character = character,
        avatarUrl = avatarUrl,
        staffType = type
    )

    /**
     * Only renames fields. toSourceMovieDetail rebuilds a SourceDub from these same four values,
     * so a round trip keeps them.
     */
    fun SourceDub.toMovieDub(): MovieDub = MovieDub(
        subjectId = id,
        lanName = languageName,
        lanCode = languageCode,
        original = isOriginal
    )

    // ── Source video (stream) ──────────────────────────────────────────────────
    fun SourceVideo.toMovieFiles(): MovieFiles = MovieFiles(
        title = title,
        streamId = streamId,
        resolutions = quality,
        url = url,
        http_headers = headers,
        subs = subsGroupLabel
    )

    /**
     * The language name maps to lang and the language code maps to lan. The streamId and the group
     * label are carried unchanged, just as toMovieFiles carries them for videos.
     */
    fun SourceSubtitle.toSubtitleFile(): SubtitleFile = SubtitleFile(
        lang = language,
        url = url,
        lan = languageCode,
        streamId = streamId,
        subs = subsGroupLabel
    )

    // ── Season data ────────────────────────────────────────────────────────────

    fun SourceSeason.toMovieSessionData(): MovieSessionData = MovieSessionData(
        session = seasonNumber,
        episodes = episodes
    )
}
