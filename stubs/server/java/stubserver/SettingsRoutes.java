package stubserver;

import com.google.gson.JsonObject;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Settings and update: the published app version (utils/app-version) with its APK, and the
 * feedback the app sends (Auth/Feedback), kept for reading.
 */
public final class SettingsRoutes {
    private SettingsRoutes() {}

    public static final class State {
        /** The published version: the installed build is 1000112, so no update until a newer one is published. */
        public volatile int versionCode = 1000112;
        public volatile String changelog = "Bug fixes and improvements";
        /** The APK served at utils/app-update.apk. */
        public volatile byte[] apk = "PK\u0003\u0004 update package".getBytes(StandardCharsets.ISO_8859_1);
        public final List<JsonObject> feedback = new ArrayList<>();
    }

    public static State state(AppServer server) {
        return server.part("settings", State::new);
    }

    static void register(AppServer server) {
        State state = state(server);
        AccountStore accounts = AccountStore.of(server);

        server.route("GET", "utils/app-version", request -> {
            JsonObject o = new JsonObject();
            o.addProperty("version_code", state.versionCode);
            o.addProperty("link_update", server.baseUrl() + "utils/app-update.apk");
            o.addProperty("changelog", state.changelog);
            return AppServer.Response.ok(o);
        });

        server.route("GET", "utils/app-update\\.apk", request ->
                new AppServer.Response(200, "application/vnd.android.package-archive", state.apk));

        // Feedback: name, email, phone and message are all required.
        server.route("POST", "Auth/Feedback", request -> {
            AccountRoutes.Account account = accounts.fromRequest(request);
            if (account == null) return AccountStore.unauthorized();
            JsonObject body = request.json();
            for (String key : new String[] {"name", "email", "phone", "message"}) {
                if (!body.has(key) || body.get(key).isJsonNull() || body.get(key).getAsString().isBlank()) {
                    return AccountStore.error(400, "INVALID_INPUT", "The " + key + " is required");
                }
            }
            body.addProperty("account_id", account.id);
            synchronized (state.feedback) {
                state.feedback.add(body);
            }
            return AppServer.Response.ok(AccountStore.apiResponse("OK", "Thank you for your feedback", null));
        });
    }
}
