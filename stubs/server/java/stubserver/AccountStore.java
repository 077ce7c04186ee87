package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.security.SecureRandom;
import java.time.Instant;
import java.util.ArrayList;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The server stand-in's accounts: each with its password, activation and premium state, and the sessions
 * (tokens) and devices signed in to it. The app's client sends its session token in the header
 * {@code x-auth-token} and its device in {@code x-device-info} (HeaderInterceptor). Every part's routes
 * reach accounts through {@link #of(AppServer)}. Payment state starts unpaid; only test code calls
 * {@link #setPremium}.
 */
public final class AccountStore {
    public static final String TOKEN_HEADER = "x-auth-token";
    public static final String DEVICE_HEADER = "x-device-info";

    /** One device signed in to an account (the fields of the app's Devices model). */
    public static final class Device {
        public final String id;
        public String deviceId = "";
        public String model = "";
        public String manufacturer = "";
        public String buildVersion = "";
        public String osVersion = "";
        public String appVersion = "";
        public String ipAddress = "127.0.0.1";
        public boolean isTv;
        public boolean linked;
        public String lastActive;

        Device(String id) {
            this.id = id;
            this.lastActive = Instant.now().toString();
        }

        public JsonObject toJson() {
            JsonObject o = new JsonObject();
            o.addProperty("_id", id);
            o.addProperty("device_id", deviceId);
            o.addProperty("device_model", model);
            o.addProperty("device_manufacturer", manufacturer);
            o.addProperty("build_version", buildVersion);
            o.addProperty("os_version", osVersion);
            o.addProperty("app_version", appVersion);
            o.addProperty("ip_address", ipAddress);
            o.addProperty("is_tv", isTv);
            o.addProperty("linked", linked);
            o.addProperty("last_active", lastActive);
            return o;
        }
    }

    public static final class Account {
        public final String id;
        public String name;
        public String email;
        public String phone;
        String password;
        public boolean activated;
        public boolean emailVerified;
        public boolean phoneVerified;
        public boolean premium;
        public String premiumExpired = "";
        public int maxDevice = 2;
        public String picture = "";
        /** Session token to the device it was issued to. */
        public final Map<String, Device> sessions = new LinkedHashMap<>();

        Account(String id, String name, String email, String phone, String password) {
            this.id = id;
            this.name = name;
            this.email = email;
            this.phone = phone;
            this.password = password;
        }

        public boolean passwordIs(String candidate) {
            return password.equals(candidate);
        }

        public List<Device> devices() {
            return new ArrayList<>(sessions.values());
        }

        /** The account as the app's User model, carrying the given session token. */
        public JsonObject toUserJson(String token) {
            JsonObject o = new JsonObject();
            o.addProperty("_id", id);
            o.addProperty("token", token == null ? "" : token);
            o.addProperty("name", name);
            o.addProperty("email", email);
            o.addProperty("phone", phone);
            o.addProperty("activate", activated);
            o.addProperty("password", "");
            o.addProperty("max_device", maxDevice);
            o.addProperty("picture", picture);
            o.addProperty("email_verified", emailVerified);
            o.addProperty("phone_verified", phoneVerified);
            o.addProperty("premium_user", premium);
            o.addProperty("premium_expired", premiumExpired);
            return o;
        }
    }

    private final Map<String, Account> byId = new LinkedHashMap<>();
    private final Map<String, Account> byToken = new LinkedHashMap<>();
    private final SecureRandom random = new SecureRandom();

    /** The account store of a running server (made on first use). */
    public static AccountStore of(AppServer server) {
        return server.part("accounts", AccountStore::new);
    }

    private String newId(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return HexFormat.of().formatHex(b);
    }

    /** Creates a new, not yet activated account; null when the email is taken. */
    public synchronized Account createAccount(String name, String email, String phone, String password) {
        if (findByEmail(email) != null) return null;
        Account a = new Account(newId(12), name, email, phone, password);
        byId.put(a.id, a);
        return a;
    }

    public synchronized Account findById(String id) {
        return byId.get(id);
    }

    public synchronized Account findByEmail(String email) {
        if (email == null) return null;
        for (Account a : byId.values()) if (a.email.equalsIgnoreCase(email.trim())) return a;
        return null;
    }

    public synchronized Account findByToken(String token) {
        return token == null ? null : byToken.get(token);
    }

    /** The account whose session token the request carries, or null. */
    public Account fromRequest(AppServer.Request request) {
        return findByToken(request.header(TOKEN_HEADER));
    }

    public synchronized void activate(Account account) {
        account.activated = true;
        account.emailVerified = true;
    }

    public synchronized void setPassword(Account account, String password) {
        account.password = password;
    }

    /** Only test code calls this: payment in the stand-in stays unpaid. */
    public synchronized void setPremium(Account account, boolean premium, String expires) {
        account.premium = premium;
        account.premiumExpired = expires == null ? "" : expires;
    }

    /** Opens a session for the device described by the request's device header (if any); returns its token. */
    public synchronized String issueToken(Account account, AppServer.Request request) {
        String token = newId(24);
        Device device = new Device(newId(12));
        String info = request == null ? null : request.header(DEVICE_HEADER);
        if (info != null) {
            try {
                JsonObject o = JsonParser.parseString(info).getAsJsonObject();
                device.deviceId = text(o, "device_id");
                device.model = text(o, "device_model");
                device.manufacturer = text(o, "device_manufacturer");
                device.buildVersion = text(o, "build_version");
                device.osVersion = text(o, "os_version");
                device.appVersion = text(o, "app_version");
            } catch (RuntimeException ignored) {
                // a device header that isn't JSON leaves the device's fields empty
            }
        }
        account.sessions.put(token, device);
        byToken.put(token, account);
        return token;
    }

    /** Ends one session; false when the token was not open. */
    public synchronized boolean revokeToken(String token) {
        Account a = byToken.remove(token);
        if (a == null) return false;
        a.sessions.remove(token);
        return true;
    }

    /** Ends the session of one device of the account (by the device's id); false when there is none. */
    public synchronized boolean revokeDevice(Account account, String deviceId) {
        for (Map.Entry<String, Device> e : new ArrayList<>(account.sessions.entrySet())) {
            if (e.getValue().id.equals(deviceId)) return revokeToken(e.getKey());
        }
        return false;
    }

    public synchronized JsonArray devicesJson(Account account) {
        JsonArray list = new JsonArray();
        for (Device d : account.sessions.values()) list.add(d.toJson());
        return list;
    }

    /** The app's ApiResponse: code, msg and, when given, the user with its token. */
    public static JsonObject apiResponse(String code, String msg, JsonObject user) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        if (user != null) {
            o.add("user", user);
            o.addProperty("token", user.get("token").getAsString());
        }
        return o;
    }

    /** The error answer the app parses (ApiErrorResponse: code, msg). */
    public static AppServer.Response error(int status, String code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return AppServer.Response.json(status, o);
    }

    public static AppServer.Response unauthorized() {
        return error(401, "UNAUTHORIZED", "Session expired, please log in again");
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }
}
