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
        // The account's profile: name, e-mail or phone (each checked, e-mail and phone unique).
        server.route("POST", "Auth/Account/Change/(Name|Email|Phone)", request -> {
            AccountRoutes.Account account = accounts.fromRequest(request);
            if (account == null) return AccountStore.unauthorized();
            String field = request.param(1).toLowerCase();
            JsonObject body = request.json();
            String value = body.has(field) && !body.get(field).isJsonNull() ? body.get(field).getAsString().trim() : "";
            if (value.isEmpty()) return AccountStore.error(400, "INVALID_INPUT", "The " + field + " is required");
            // A new e-mail or phone is confirmed with the account's password.
            if (!field.equals("name") && !AccountRoutes.str(body, "password").equals(account.password)) return AccountStore.error(400, "WRONG_PASSWORD", "The password is wrong");
            if (field.equals("email") && !value.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return AccountStore.error(400, "INVALID_EMAIL", "Invalid e-mail");
            if (field.equals("phone") && !value.matches("62[0-9]{9,12}")) return AccountStore.error(400, "INVALID_PHONE", "Invalid phone format, use format ex(62xxxxxxxx)");
            if (!field.equals("name")) {
                AccountRoutes.Account other = accounts.findByLogin(value);
                if (other != null && other != account) return AccountStore.error(409, "ALREADY_USED", "The " + field + " is already used");
            }
            synchronized (AccountRoutes.state(server)) {
                if (field.equals("name")) account.name = value;
                else if (field.equals("email")) {
                    if (!value.equalsIgnoreCase(account.email)) account.emailVerified = false;
                    account.email = value;
                } else {
                    if (!value.equals(account.phone)) account.phoneVerified = false;
                    account.phone = value;
                }
            }
            String token = AccountRoutes.token(request);
            return AppServer.Response.ok(AccountStore.apiResponse("OK", "Your " + field + " was changed", AccountStore.userJson(account, token)));
        });

        // A new password for a signed-in account: the old one must match.
        server.route("POST", "Auth/Account/Change/Password", request -> {
            AccountRoutes.Account account = accounts.fromRequest(request);
            if (account == null) return AccountStore.unauthorized();
            JsonObject body = request.json();
            String old = body.has("old_password") ? body.get("old_password").getAsString() : "";
            String next = body.has("new_password") ? body.get("new_password").getAsString() : "";
            if (!old.equals(account.password)) return AccountStore.error(400, "WRONG_PASSWORD", "The current password is wrong");
            if (next.length() < 6) return AccountStore.error(400, "INVALID_PASSWORD", "Password must be at least 6 characters");
            account.password = next;
            return AppServer.Response.ok(AccountStore.apiResponse("OK", "Your password was changed", null));
        });

        // The account again, with its devices.
        server.route("POST", "Auth/Account/Reload", request -> {
            AccountRoutes.Account account = accounts.fromRequest(request);
            if (account == null) return AccountStore.unauthorized();
            String token = AccountRoutes.token(request);
            JsonObject o = AccountStore.apiResponse("OK", "Account data", AccountStore.userJson(account, token));
            o.add("linked_devices", accounts.devicesJson(account));
            return AppServer.Response.ok(o);
        });

        // Ends another session of the account (by its device id); socket_unlinked names that device's socket.
        server.route("POST", "Auth/Device/Unlink", request -> {
            AccountRoutes.Account account = accounts.fromRequest(request);
            if (account == null) return AccountStore.unauthorized();
            // The app's Devices carries the device's id as "_id".
            String id = request.json().has("_id") ? request.json().get("_id").getAsString() : "";
            for (String token : accounts.tokens(account)) {
                if (!accounts.device(token, null).id.equals(id)) continue;
                if (token.equals(AccountRoutes.token(request))) return AccountStore.error(400, "SAME_DEVICE", "This device can't unlink itself");
                AccountRoutes.Session session = AccountRoutes.state(server).session(token);
                String socket = session == null ? null : session.socketId;
                accounts.revokeToken(token);
                JsonObject o = AccountStore.apiResponse("OK", "Device unlinked", null);
                if (socket != null) o.addProperty("socket_unlinked", socket);
                return AppServer.Response.ok(o);
            }
            return AccountStore.error(404, "DEVICE_NOT_FOUND", "Device not found");
        });
    }
}
