package com.zenritec.plugin.api

/**
 * 插件信息数据类
 *
 * 描述插件的基本信息
 */
data class PluginInfo(
    /** 插件唯一标识 */
    val id: String,

    /** 插件名称 */
    val name: String,

    /** 版本号 */
    val version: String,

    /** 插件描述 */
    val description: String,

    /** 作者 */
    val author: String,

    /** 插件图标 URL（可选） */
    val iconUrl: String? = null,

    /** 插件仓库 URL（可选） */
    val repositoryUrl: String? = null
)
