package com.zenritec.app.plugins

/**
 * Registry untuk debug builds.
 */
object DebugPluginRegistry {
    
    /**
     * Daftar nama kelas plugin.
     */
    val pluginClassNames: List<String> get() = listOf(
        "com.viplay.plugin.extractor.ExtractorPlugin",
        "com.viplay.plugin.moviebox.MovieBoxPlugin",
        "com.viplay.plugin.dutamovie.DutamoviePlugin",
        "com.viplay.plugin.idlix.IdlixPlugin",
    )
}
