/* The stand-in plugin's extractor: resolves the movie site's embed pages to their streams and subtitles. */
package com.viplay.plugin.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zenritec.plugin.api.ExtractorApi;
import com.zenritec.plugin.api.SourceSubtitle;
import com.zenritec.plugin.api.SourceVideo;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public class StubEmbedExtractor extends ExtractorApi {
    private final String base;

    StubEmbedExtractor(String base) {
        this.base = base;
    }

    @Override
    public String getMainUrl() {
        return base + "embed";
    }

    @Override
    public String getName() {
        return "StubEmbed";
    }

    @Override
    public Object getUrl(String url, String referer, Function1<? super SourceSubtitle, Unit> subtitleCallback,
            Function1<? super SourceVideo, Unit> videoCallback, Continuation<? super Unit> completion) {
        JsonObject page = Site.get(url).getAsJsonObject();
        for (JsonElement e : page.getAsJsonArray("sources")) {
            JsonObject s = e.getAsJsonObject();
            String quality = s.get("quality").getAsString();
            videoCallback.invoke(new SourceVideo(getName() + " " + quality, s.get("file").getAsString(), quality, null, null, null));
        }
        for (JsonElement e : page.getAsJsonArray("subtitles")) {
            JsonObject s = e.getAsJsonObject();
            subtitleCallback.invoke(new SourceSubtitle(s.get("lang").getAsString(), s.get("file").getAsString(),
                    s.get("code").getAsString(), null, null));
        }
        return Unit.INSTANCE;
    }
}
