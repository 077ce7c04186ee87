/*
 * Declares the Retrofit service through which the app fetches home feed, rankings, details,
 * seasons, playback and caption data, top lists, search results and raw page HTML. Nearly every
 * method takes the full request URL through @Url and receives each header value as an argument, so
 * the caller assembles the URL, token, signature and client fields for every call; the interface
 * holds no state. Each method is a suspend function that returns a Response wrapper. An HTTP error
 * status therefore arrives as a Response rather than an exception, and callers must check it
 * before reading the body.
 */
package com.zenritec.app.intefaces

import com.zenritec.plugin.api.Media
import com.zenritec.plugin.api.MovieApiResponse
import com.zenritec.plugin.api.MovieApiTopListResponse
import com.zenritec.plugin.api.MovieDetailApiResponse
import com.zenritec.plugin.api.MovieHomeFeedResponse
import com.zenritec.plugin.api.MovieSearchResponse
import com.zenritec.plugin.api.MovieSeasonApiResponse
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface MovieApiInterfaces {

    /**
     * The header names are fixed by the annotations, and each value is sent exactly as the caller
     * passes it. HTTP header names are case-insensitive, so "content-Type" is treated as
     * Content-Type, even on a GET with no body. The search and top-list POSTs share this header
     * set and add a RequestBody built by the caller. That body's own media type, if set, is what
     * OkHttp attaches to the body.
     */
    @GET
    suspend fun getHomeFeed(
        @Url url: String,
        @Header("user-agent") userAgent: String,
        @Header("accept") accept: String,
        @Header("content-Type") contentType: String,
        @Header("connection") connection: String,
        @Header("x-client-token") xClientToken: String,
        @Header("x-tr-signature") xTrSignature: String,
        @Header("x-client-info") xClientInfo: String,
        @Header("x-client-status") xClientStatus: String,
        @Header("x-play-mode") xPlayMode: String,
    ): Response<MovieHomeFeedResponse>?

    @GET
    suspend fun getRankingList(
        @Url url: String,
        @Header("user-agent") userAgent: String,
        @Header("accept") accept: String,
        @Header("content-Type") contentType: String,
        @Header("connection") connection: String,
        @Header("x-client-token") xClientToken: String,
        @Header("x-tr-signature") xTrSignature: String,
        @Header("x-client-info") xClientInfo: String,
        @Header("x-client-status") xClientStatus: String,
        @Header("x-play-mode") xPlayMode: String
    ): Response<MovieApiResponse>?

    @GET("/web/subject/detail-rec")
    suspend fun getRelatedMovie(
        @Query("subjectId") subjectId: String?,
        @Query("page") page: String,
        @Query("perPage") perPage: Int
    ): Response<MovieApiResponse>?

    @GET
    suspend fun getMovieDetail(
        @Url url: String,
        @Header("user-agent") userAgent: String,
        @Header("accept") accept: String,
        @Header("content-Type") contentType: String,
        @Header("connection") connection: String,
        @Header("x-client-token") xClientToken: String,
        @Header("x-tr-signature") xTrSignature: String,
        @Header("x-client-info") xClientInfo: String,
        @Header("x-client-status") xClientStatus: String,
        @Header("x-play-mode") xPlayMode: String
    ): Response<MovieDetailApiResponse>?

    @GET
    suspend fun getMovieSessionDetail(
        @Url url: String,
        @Header("user-agent") userAgent: String,
        @Header("accept") accept: String,
        @Header("content-Type") contentType: String,
        @Header("connection") connection: String,
        @Header("x-client-token") xClientToken: String,
        @Header("x-tr-signature") xTrSignature: String,
        @Header("x-client-info") xClientInfo: String,
        @Header("x-client-status") xClientStatus: String,
        @Header("x-play-mode") xPlayMode: String
    ): Response<MovieSeasonApiResponse>?

    @GET
    suspend fun playMovieResponse(
        @Url url: String,
        @Header("user-agent") userAgent: String,
        @Header("accept") accept: String,
        @Header("content-Type") contentType: String,
        @Header("connection") connection: String,
        @Header("x-client-token") xClientToken: String,
        @Header("x-tr-signature") xTrSignature: String,
        @Header("x-client-info") xClientInfo: String,
        @Header("x-client-status") xClientStatus: String
    ): Response<Media>?

    @GET
    suspend fun playMovieCaptionResponse(
        @Url url: String,
        @Header("user-agent") userAgent: String,
        @Header("connection") connection: String,
        @Header("x-client-token") xClientToken: String,
        @Header("x-tr-signature") xTrSignature: String,
        @Header("x-client-info") xClientInfo: String,
        @Header("x-client-status") xClientStatus: String
    ): Response<Media>?

    @POST
    suspend fun getTopList(
        @Url url: String,
        @Header("user-agent") userAgent: String,
        @Header("accept") accept: String,
        @Header("content-Type") contentType: String,
        @Header("connection") connection: String,
        @Header("x-client-token") xClientToken: String,
        @Header("x-tr-signature") xTrSignature: String,
        @Header("x-client-info") xClientInfo: String,
        @Header("x-client-status") xClientStatus: String,
        @Header("x-play-mode") xPlayMode: String,
        @Body body: RequestBody
    ): Response<MovieApiTopListResponse>?

    @POST
    suspend fun searchMovie(
        @Url url: String,
        @Header("user-agent") userAgent: String,
        @Header("accept") accept: String,
        @Header("content-Type") contentType: String,
        @Header("connection") connection: String,
        @Header("x-client-token") xClientToken: String,
        @Header("x-tr-signature") xTrSignature: String,
        @Header("x-client-info") xClientInfo: String,
        @Header("x-client-status") xClientStatus: String,
        @Header("x-play-mode") xPlayMode: String,
        @Body body: RequestBody
    ): Response<MovieSearchResponse>?

    @GET
    suspend fun getPageHtml(
        @Url url: String
    ): Response<String>?
}
