package com.zenritec.plugin.api

import androidx.annotation.NonNull
import androidx.annotation.Nullable

/**
 * Only the unimplemented members are required. The defaults below return empty or null results.
 */
interface MovieSourceProvider {
    
    /**
     * 获取源信息
     */
    @get:NonNull
    val sourceInfo: SourceInfo
    
    /**
     * 获取首页推荐内容（默认第 1 页）
     */
    suspend fun getHomeFeed(page: Int = 1): SourceHomeFeed?

    /**
     * 获取首页推荐内容（带类型选择）
     * type 可为 null
     */
    suspend fun getHomeFeedByType(type: String? = null, page: Int = 1): SourceHomeFeed? {
        // The default ignores type and serves the plain page of getHomeFeed. Override to filter by
        // type.
        return getHomeFeed(page)
    }
    
    /**
     * 获取电影详情
     */
    suspend fun getMovieDetail(@NonNull id: String): SourceMovieDetail?
    
    /**
     * 获取电影/剧集的视频源和字幕
     * @param id 电影id
     * @param season 季数（剧集专用）
     * @param episode 集数（剧集专用）
     * @param subtitleCallback 字幕回调
     * @param videoCallback 视频源回调
     * @return 是否成功获取到链接
     */
    suspend fun loadLinks(
        @NonNull id: String,
        @Nullable season: Int? = null,
        @Nullable episode: Int? = null,
        @NonNull subtitleCallback: (SourceSubtitle) -> Unit,
        @NonNull videoCallback: (SourceVideo) -> Unit
    ): Boolean
    
    /**
     * 搜索电影
     * @param query 搜索关键词
     * @param page 页码
     */
    suspend fun search(@NonNull query: String, page: Int = 1): SourceSearchResult?
    
    /**
     * 获取分类列表
     */
    suspend fun getCategories(): List<SourceCategoryInfo>? {
        // The default returns an empty list, not null, so callers see no categories.
        return emptyList()
    }
    
    /**
     * 根据分类ID获取电影列表
     * @param categoryId 分类ID
     * @param page 页码
     */
    suspend fun getMoviesByCategory(
        @NonNull categoryId: String,
        page: Int = 1
    ): SourceSearchResult? {
        // The default returns null, meaning this source has no category browsing.
        return null
    }
    
    /**
     * 获取推荐内容（根据电影ID）
     * @param id 电影id
     * @param page 页码
     * @return 推荐电影列表
     */
    suspend fun getRelatedMovies(
        @NonNull id: String,
        page: Int = 1
    ): List<SourceMovie>? {
        // The default returns an empty list, not null, when there are no related movies.
        return emptyList()
    }
    
    /**
     * 获取剧集季列表
     * @param id 电影id
     */
    suspend fun getSeasonInfo(@NonNull id: String): List<SourceSeason>?

    /**
     * 根据分类获取电影列表（OperatingItem 版本）
     */
    suspend fun getMoviesByCategory(
        @NonNull content: OperatingItem,
        page: Int = 1
    ): SourceSearchResult? {
        // The OperatingItem overload also returns null unless it is overridden.
        return null
    }
}
