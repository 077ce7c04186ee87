/*
 * Declares the Retrofit calls to the movie backend as suspend functions whose results come back
 * wrapped in ApiResult. Most methods take the full address through @Url, so the caller builds each
 * URL, and take each client header as a separate string argument, so every call carries its own
 * token, signature and status values. Only fetchRecommendations uses a fixed path with query
 * parameters, and fetchRaw sends just the URL with no per-call headers.
 */
package com.zenritec.app.ui

import com.zenritec.plugin.api.Media
import com.zenritec.plugin.api.MovieApiResponse
import com.zenritec.plugin.api.MovieApiTopListResponse
import com.zenritec.plugin.api.MovieDetailApiResponse
import com.zenritec.plugin.api.MovieHomeFeedResponse
import com.zenritec.plugin.api.MovieSearchResponse
import com.zenritec.plugin.api.MovieSeasonApiResponse

import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

// Endpoints of the movie API.
interface MovieApiService {

    /**
     * GET to the caller-built URL with all nine client headers; the response is read as
     * MovieHomeFeedResponse.
     */
    @GET
    suspend fun fetchHomeFeed(
        @Url url: String,
        @Header("user-agent") userAgent: String,
        @Header("accept") accept: String,
        @Header("content-Type") contentType: String,
        @Header("connection") connection: String,
        @Header("x-client-token") clientToken: String,
        @Header("x-tr-signature") trSignature: String,
        @Header("x-client-info") clientInfo: String,
        @Header("x-client-status") clientStatus: String,
        @Header("x-play-mode") playMode: String
    ):  ApiResult<MovieHomeFeedResponse>

    /**
     * Same nine headers as fetchHomeFeed; the response is read as MovieSeasonApiResponse.
     */
    @GET
    suspend fun fetchSeasons(
        @Url url: String,
        @Header("user-agent") userAgent: String,
        @Header("accept") accept: String,
        @Header("content-Type") contentType: String,
        @Header("connection") connection: String,
        @Header("x-client-token") clientToken: String,
        @Header("x-tr-signature") trSignature: String,
        @Header("x-client-info") clientInfo: String,
        @Header("x-client-status") clientStatus: String,
        @Header("x-play-mode") playMode: String
    ):  ApiResult<MovieSeasonApiResponse>

    /**
     * Same nine headers; the response type MovieApiResponse is also used by fetchRecommendations.
     */
    @GET
    suspend fun fetchMovieList(
        @Url url: String,
        @Header("user-agent") userAgent: String,
        @Header("accept") accept: String,
        @Header("content-Type") contentType: String,
        @Header("connection") connection: String,
        @Header("x-client-token") clientToken: String,
        @Header("x-tr-signature") trSignature: String,
        @Header("x-client-info") clientInfo: String,
        @Header("x-client-status") clientStatus: String,
        @Header("x-play-mode") playMode: String
    ):  ApiResult<MovieApiResponse>

    /**
     * The leading slash makes Retrofit resolve this path against the host of the base URL,
     * dropping any path the base URL has. A null subjectId leaves that parameter out, so page "2"
     * and perPage 12 give ?page=2&perPage=12.
     */
    @GET("/web/subject/detail-rec")
    suspend fun fetchRecommendations(
        @Query("subjectId") subjectId: String?,
        @Query("page") page: String,
        @Query("perPage") perPage: Int
    ):  ApiResult<MovieApiResponse>

    /**
     * Retrofit matches content-Type regardless of case and applies contentType as the media type
     * of body, so the value must parse as a media type or the call throws
     * IllegalArgumentException.
     */
    @POST
    suspend fun fetchTopList(
        @Url url: String,
        @Header("user-agent") userAgent: String,
        @Header("accept") accept: String,
        @Header("content-Type") contentType: String,
        @Header("connection") connection: String,
        @Header("x-client-token") clientToken: String,
        @Header("x-tr-signature") trSignature: String,
        @Header("x-client-info") clientInfo: String,
        @Header("x-client-status") clientStatus: String,
        @Header("x-play-mode") playMode: String,
        @Body body: RequestBody
    ):  ApiResult<MovieApiTopListResponse>

    /**
     * Posts body with the same header handling as fetchTopList; the response is read as
     * MovieSearchResponse.
     */
    @POST
    suspend fun searchMovies(
        @Url url: String,
        @Header("user-agent") userAgent: String,
        @Header("accept") accept: String,
        @Header("content-Type") contentType: String,
        @Header("connection") connection: String,
        @Header("x-client-token") clientToken: String,
        @Header("x-tr-signature") trSignature: String,
        @Header("x-client-info") clientInfo: String,
        @Header("x-client-status") clientStatus: String,
        @Header("x-play-mode") playMode: String,
        @Body body: RequestBody
    ):  ApiResult<MovieSearchResponse>

    /**
     * Same nine headers as the feed calls, returning MovieDetailApiResponse.
     */
    @GET
    suspend fun fetchMovieDetail(
        @Url url: String,
        @Header("user-agent") userAgent: String,
        @Header("accept") accept: String,
        @Header("content-Type") contentType: String,
        @Header("connection") connection: String,
        @Header("x-client-token") clientToken: String,
        @Header("x-tr-signature") trSignature: String,
        @Header("x-client-info") clientInfo: String,
        @Header("x-client-status") clientStatus: String,
        @Header("x-play-mode") playMode: String
    ): ApiResult<MovieDetailApiResponse>

    /**
     * Sends only seven headers, with no accept, content-Type or x-play-mode; token and signature
     * fill the same header names as elsewhere.
     */
    @GET
    suspend fun fetchMedia(
        @Url url: String,
        @Header("user-agent") userAgent: String,
        @Header("connection") connection: String,
        @Header("x-client-token") token: String,
        @Header("x-tr-signature") signature: String,
        @Header("x-client-info") clientInfo: String,
        @Header("x-client-status") clientStatus: String,
    ): ApiResult<Media>

    /**
     * Like fetchMedia but also sends accept and content-Type, still without x-play-mode, and
     * returns the same Media type.
     */
    @GET
    suspend fun fetchMediaSource(
        @Url url: String,
        @Header("user-agent") userAgent: String,
        @Header("accept") accept: String,
        @Header("content-Type") contentType: String,
        @Header("connection") connection: String,
        @Header("x-client-token") clientToken: String,
        @Header("x-tr-signature") trSignature: String,
        @Header("x-client-info") clientInfo: String,
        @Header("x-client-status") clientStatus: String,
    ): ApiResult<Media>

    /**
     * Bare GET carrying only the URL; any headers come from the client setup.
     */
    @GET
    suspend fun fetchRaw(@Url url: String): ApiResult<String>
}
