/*
 * A small movie-source plugin, built from these sources into a `.viplay` file (a jar of JVM classes with
 * the entry-class properties entry that PluginLoader reads) by the tests and the start command, then
 * published to the server stand-in's plugin repository. It serves the stand-in's movie site
 * (stubserver.MovieRoutes, paths site/...) and registers an extractor for the site's embed pages.
 * Its site address and version come from stub-plugin.properties inside the same file.
 */
package com.viplay.plugin.stub;

import com.zenritec.plugin.api.ExtractorManager;
import com.zenritec.plugin.api.MovieSourceProvider;
import com.zenritec.plugin.api.PluginInfo;
import com.zenritec.plugin.api.ViMovieSourcePlugin;
import java.io.InputStream;
import java.util.List;
import java.util.Properties;

public class StubMoviePlugin implements ViMovieSourcePlugin {
    static final String NAME = "Stub Movies";
    private final Properties props = new Properties();
    private final StubMovieSource source;
    private final StubMovieSource mirror;
    private final StubEmbedExtractor extractor;

    public StubMoviePlugin() {
        try (InputStream in = StubMoviePlugin.class.getResourceAsStream("/stub-plugin.properties")) {
            if (in != null) props.load(in);
        } catch (Exception ignored) {
        }
        String base = props.getProperty("base", "http://localhost:8765/");
        source = new StubMovieSource(base, "stub.movies.site", NAME);
        mirror = new StubMovieSource(base, "stub.movies.mirror", NAME + " Mirror");
        extractor = new StubEmbedExtractor(base);
    }

    @Override
    public PluginInfo getPluginInfo() {
        return new PluginInfo("stub.movies", NAME, props.getProperty("version", "1"), "Movies of the local movie site",
                "stubs", null, null);
    }

    @Override
    public List<MovieSourceProvider> getSources() {
        return List.of(source, mirror);
    }

    @Override
    public void onLoad() {
        ExtractorManager.INSTANCE.registerExtractor(extractor);
    }

    @Override
    public void onUnload() {
        ExtractorManager.INSTANCE.unregisterBySource(extractor.getName());
    }
}
