/*
 * Contract a plugin implements to expose its info and movie source providers, with load and unload
 * hooks.
 */
package com.zenritec.plugin.api

interface ViMovieSourcePlugin {
    /**
     * 获取插件信息
     */
    val pluginInfo: PluginInfo

    /**
     * 获取插件提供的影视源列表
     */
    fun getSources(): List<MovieSourceProvider>

    /**
     * 插件加载时的初始化操作
     */
    fun onLoad()

    /**
     * 插件卸载时的清理操作
     */
    fun onUnload()
}
