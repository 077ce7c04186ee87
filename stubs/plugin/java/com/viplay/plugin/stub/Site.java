/* The stand-in plugin's HTTP reads of its site, through the plugin API's shared client. */
package com.viplay.plugin.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.zenritec.plugin.api.PluginApi;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

final class Site {
    private static OkHttpClient fallback;

    private Site() {}

    static JsonElement get(String url) {
        OkHttpClient client = PluginApi.INSTANCE.getHttpClient();
        if (client == null) {
            if (fallback == null) fallback = new OkHttpClient();
            client = fallback;
        }
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful()) throw new IllegalStateException("HTTP " + response.code() + " " + url);
            return JsonParser.parseString(response.body().string());
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
