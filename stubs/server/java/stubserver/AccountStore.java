package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The server stand-in's accounts, for every part's routes: the accounts with their passwords, activation
 * and premium state, the sessions (tokens) signed in to them and the devices of those sessions. The data is
 * the account part's ({@link AccountRoutes.State}, which its log-in, sign-up and activation routes change);
 * this class gives the other parts one way to reach it. The app's client sends its session token in the
 * header {@code x-auth-token} and its device in {@code x-device-info} (HeaderInterceptor). Payment starts
 * unpaid; only test code calls {@link #setPremium}.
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
        public String lastActive = Instant.now().toString();

        Device(String id) {
            this.id = id;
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

    private final AccountRoutes.State state;
    /** The device of each session token. */
    private final Map<String, Device> devices = new ConcurrentHashMap<>();

    private AccountStore(AccountRoutes.State state) {
        this.state = state;
    }

    /** The account store of a running server. */
    public static AccountStore of(AppServer server) {
        AccountRoutes.State state = AccountRoutes.state(server);
        return server.part("accounts", () -> new AccountStore(state));
    }

    /** Creates a new, not yet activated account; null when the email or phone is taken. */
    public AccountRoutes.Account createAccount(String name, String email, String phone, String password) {
        synchronized (state) {
            if (state.byLogin(email) != null || (phone != null && !phone.isEmpty() && state.byLogin(phone) != null)) return null;
            AccountRoutes.Account a = new AccountRoutes.Account();
            a.name = name;
            a.email = email;
            a.phone = phone == null ? "" : phone;
            a.password = password;
            state.accounts.put(a.id, a);
            return a;
        }
    }

    public AccountRoutes.Account findById(String id) {
        return id == null ? null : state.accounts.get(id);
    }

    /** By email or phone. */
    public AccountRoutes.Account findByLogin(String login) {
        return state.byLogin(login);
    }

    public AccountRoutes.Account findByToken(String token) {
        AccountRoutes.Session s = state.session(token);
        return s == null ? null : s.account;
    }

    /** The account whose session token the request carries, or null. */
    public AccountRoutes.Account fromRequest(AppServer.Request request) {
        return findByToken(AccountRoutes.token(request));
    }

    public void activate(AccountRoutes.Account account) {
        account.activated = true;
    }

    /** Only test code calls this: payment in the stand-in stays unpaid. */
    public void setPremium(AccountRoutes.Account account, boolean premium, String expires) {
        account.premium = premium;
        account.premiumExpired = expires == null ? "" : expires;
    }

    /** Opens a session for the account (on a TV or not); returns its token. */
    public String issueToken(AccountRoutes.Account account, boolean tv) {
        return state.newSession(account, tv).token;
    }

    /** Ends one session; false when the token was not open. */
    public boolean revokeToken(String token) {
        devices.remove(token == null ? "" : token);
        return token != null && state.sessions.remove(token) != null;
    }

    /** The device of a session, made from the request's device header the first time the session is seen. */
    public Device device(String token, AppServer.Request request) {
        AccountRoutes.Session s = state.session(token);
        if (s == null) return null;
        Device d = devices.computeIfAbsent(token, t -> new Device(Integer.toHexString(t.hashCode())));
        d.isTv = s.tv;
        String info = request == null ? null : request.header(DEVICE_HEADER);
        if (info != null) {
            try {
                JsonObject o = JsonParser.parseString(info).getAsJsonObject();
                d.deviceId = AccountRoutes.str(o, "device_id");
                d.model = AccountRoutes.str(o, "device_model");
                d.manufacturer = AccountRoutes.str(o, "device_manufacturer");
                d.buildVersion = AccountRoutes.str(o, "build_version");
                d.osVersion = AccountRoutes.str(o, "os_version");
                d.appVersion = AccountRoutes.str(o, "app_version");
            } catch (RuntimeException ignored) {
                // a device header that isn't JSON leaves the device as it was
            }
        }
        d.lastActive = Instant.now().toString();
        return d;
    }

    /** The tokens of the account's open sessions. */
    public List<String> tokens(AccountRoutes.Account account) {
        List<String> list = new ArrayList<>();
        for (AccountRoutes.Session s : state.sessions.values()) if (s.account == account) list.add(s.token);
        return list;
    }

    /** The devices of the account's open sessions. */
    public JsonArray devicesJson(AccountRoutes.Account account) {
        JsonArray list = new JsonArray();
        for (String token : tokens(account)) list.add(device(token, null).toJson());
        return list;
    }

    /** The account as the app's User model, carrying the given session token. */
    public static JsonObject userJson(AccountRoutes.Account account, String token) {
        return AccountRoutes.userJson(account, token);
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
        return AccountRoutes.msg(status, code, msg);
    }

    public static AppServer.Response unauthorized() {
        return error(401, "UNAUTHORIZED", "Session expired, please log in again");
    }
}
