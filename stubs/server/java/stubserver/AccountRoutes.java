/*
 * The server stand-in's account routes (ui/ApiService Auth/*): register, log in, activation, forgotten
 * password (chooser, OTP, new password), device linking by link code, log out, socket binding; and the
 * Socket.IO session channel (SessionSocket), reached at /socket.io/ on the stand-in's own address.
 * It keeps accounts with their passwords, sessions, activation codes, OTPs and link codes in memory and
 * does the work on them. Activation codes and OTPs are made here and kept (a test reads them here, as a
 * user reads the e-mail); what it "sends" (it plays the mail and WhatsApp service) is kept in State.outbox.
 */
package stubserver;

import com.google.gson.JsonObject;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AccountRoutes {
    private AccountRoutes() {}

    static final long OTP_MILLIS = 5 * 60_000L;
    static final long LINK_MILLIS = 5 * 60_000L;

    public static final class Account {
        public final String id = UUID.randomUUID().toString().replace("-", "").substring(0, 24);
        public String name, email, phone, password;
        public boolean activated;
        public boolean premium;
        public String premiumExpired = "";
        public int maxDevice = 3;
        /** The code of the activation link last sent by e-mail. */
        public String activationCode;
        /** The OTP last sent to reset the password, and when it expires. */
        public String otp;
        public long otpExpires;
        public String otpWay;
        /** The profile picture's address (account settings), and whether the phone was verified by an OTP. */
        public String picture = "";
        public boolean phoneVerified;
        /** False from an e-mail change until its OTP is checked (the activation verified the first address). */
        public boolean emailVerified = true;
    }

    public static final class Session {
        public final String token;
        public final Account account;
        public final boolean tv;
        public volatile String socketId;

        Session(String token, Account account, boolean tv) {
            this.token = token;
            this.account = account;
            this.tv = tv;
        }
    }

    /** A link code approved by a logged-in device: the one-time token the new device links with. */
    public static final class Approval {
        public final String sessionId, linkToken, approverSocketId;
        public final Account account;
        public final long expires;
        public volatile boolean used;

        Approval(String sessionId, String linkToken, String approverSocketId, Account account, long expires) {
            this.sessionId = sessionId;
            this.linkToken = linkToken;
            this.approverSocketId = approverSocketId;
            this.account = account;
            this.expires = expires;
        }
    }

    /** What the account part keeps (server.part("account")). */
    public static final class State implements AutoCloseable {
        public final Map<String, Account> accounts = new ConcurrentHashMap<>();
        public final Map<String, Session> sessions = new ConcurrentHashMap<>();
        public final Map<String, Approval> approvals = new ConcurrentHashMap<>();
        /** The messages sent to each address (e-mail or phone, lower case), oldest first. */
        public final Map<String, List<String>> outbox = new ConcurrentHashMap<>();
        private SessionSocket socket;
        private final SecureRandom random = new SecureRandom();

        /** The Socket.IO server, started when first reached. */
        public synchronized SessionSocket socket() {
            if (socket == null) {
                try {
                    socket = new SessionSocket(this::approve);
                } catch (java.io.IOException e) {
                    throw new IllegalStateException(e);
                }
            }
            return socket;
        }

        /** Stops the Socket.IO server without waiting for its threads to wind down. */
        @Override
        public synchronized void close() {
            SessionSocket s = socket;
            socket = null;
            if (s != null) {
                Thread t = new Thread(s::stop, "socket-io-stop");
                t.setDaemon(true);
                t.start();
            }
        }

        public Account byLogin(String login) {
            if (login == null) return null;
            for (Account a : accounts.values()) {
                if (login.equalsIgnoreCase(a.email) || login.equals(a.phone)) return a;
            }
            return null;
        }

        /** Sends a message to an e-mail address or phone number: the stand-in keeps it in the outbox. */
        public void send(String to, String text) {
            outbox.computeIfAbsent(to.toLowerCase(), k -> new CopyOnWriteArrayList<>()).add(text);
        }

        public Session session(String token) {
            return token == null ? null : sessions.get(token);
        }

        public Session newSession(Account account, boolean tv) {
            Session s = new Session(UUID.randomUUID().toString(), account, tv);
            sessions.put(s.token, s);
            return s;
        }

        String digits(int n) {
            StringBuilder b = new StringBuilder();
            for (int i = 0; i < n; i++) b.append(random.nextInt(10));
            return b.toString();
        }

        /** A logged-in device approves link code sessionId; returns the one-time link token. */
        synchronized String approve(String sessionId, String authToken, String approverSocketId) {
            Session s = session(authToken);
            if (s == null || sessionId == null || !sessionId.startsWith("viplay@@@")) return null;
            if (socket != null && socket.waiting(sessionId) == 0) return null;
            Approval a = new Approval(sessionId, UUID.randomUUID().toString(), approverSocketId, s.account,
                    System.currentTimeMillis() + LINK_MILLIS);
            approvals.put(sessionId, a);
            return a.linkToken;
        }
    }

    public static State state(AppServer server) {
        return server.part("account", State::new);
    }

    static JsonObject userJson(Account a, String token) {
        JsonObject u = new JsonObject();
        u.addProperty("_id", a.id);
        u.addProperty("token", token == null ? "" : token);
        u.addProperty("name", a.name);
        u.addProperty("email", a.email);
        u.addProperty("phone", a.phone);
        u.addProperty("activate", a.activated);
        u.addProperty("password", "");
        u.addProperty("max_device", a.maxDevice);
        u.addProperty("picture", a.picture);
        u.addProperty("email_verified", a.activated && a.emailVerified);
        u.addProperty("phone_verified", a.phoneVerified);
        u.addProperty("premium_user", a.premium);
        u.addProperty("premium_expired", a.premiumExpired);
        return u;
    }

    static AppServer.Response msg(int status, String code, String msg) {
        JsonObject o = new JsonObject();
        if (code != null) o.addProperty("code", code);
        o.addProperty("msg", msg);
        return AppServer.Response.json(status, o);
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString().trim() : "";
    }

    static String token(AppServer.Request r) {
        String t = r.header("x-auth-token");
        if (t == null || t.isEmpty()) t = r.header("token");
        if ((t == null || t.isEmpty()) && r.header("Authorization") != null) t = r.header("Authorization").replaceFirst("(?i)^Bearer ", "");
        return t;
    }

    static String mask(String s, int keepStart, int keepEnd) {
        if (s == null || s.length() <= keepStart + keepEnd) return s;
        return s.substring(0, keepStart) + "*".repeat(s.length() - keepStart - keepEnd) + s.substring(s.length() - keepEnd);
    }

    static void register(AppServer server) {
        State st = state(server);

        server.route("POST", "Auth/Check/Email", r -> {
            String email = str(r.json(), "email");
            if (email.isEmpty()) return msg(400, "EMAIL_REQUIRED", "Email is required");
            if (st.byLogin(email) != null) return msg(409, "EMAIL_REGISTERED", "Email is already registered");
            return msg(200, "EMAIL_AVAILABLE", "Email is available");
        });

        server.route("POST", "Auth/Register", r -> {
            JsonObject b = r.json();
            String email = str(b, "email"), phone = str(b, "phone"), name = str(b, "name"), password = str(b, "password");
            if (email.isEmpty() || name.isEmpty() || password.length() < 6) return msg(400, "INVALID_DATA", "Name, email and a password of 6 characters are required");
            synchronized (st) {
                if (st.byLogin(email) != null || (!phone.isEmpty() && st.byLogin(phone) != null)) return msg(409, "EMAIL_REGISTERED", "Email or phone is already registered");
                Account a = new Account();
                a.name = name;
                a.email = email;
                a.phone = phone;
                a.password = password;
                a.activationCode = st.digits(8);
                st.accounts.put(a.id, a);
                st.send(email, activationMail(server, a));
                JsonObject o = new JsonObject();
                o.addProperty("msg", "Registration successful, an activation link was sent to " + email);
                o.add("value", userJson(a, null));
                return AppServer.Response.ok(o);
            }
        });

        server.route("POST", "Auth/Login", r -> {
            JsonObject b = r.json();
            Account a = st.byLogin(str(b, "email"));
            if (a == null || !a.password.equals(str(b, "password"))) return msg(401, "INVALID_CREDENTIALS", "Wrong email or password");
            Session s = st.newSession(a, false);
            if (!a.activated) {
                JsonObject o = new JsonObject();
                o.addProperty("code", "ACCOUNT_NOT_ACTIVATED");
                o.addProperty("msg", "Your account is not activated yet");
                o.add("value", userJson(a, s.token));
                return AppServer.Response.json(403, o);
            }
            return AppServer.Response.ok(userJson(a, s.token));
        });

        server.route("GET", "Auth/Resend/Activation/([^/]+)", r -> {
            Account a = st.accounts.get(r.param(1));
            if (a == null) return msg(404, "USER_NOT_FOUND", "Account not found");
            if (a.activated) return msg(200, "ALREADY_ACTIVATED", "Your account is already activated");
            a.activationCode = st.digits(8);
            st.send(a.email, activationMail(server, a));
            return msg(200, "ACTIVATION_SENT", "A new activation link was sent to " + a.email);
        });

        server.route("GET", "Auth/Check/Activation/([^/]+)", r -> {
            Account a = st.accounts.get(r.param(1));
            if (a == null) return msg(404, "USER_NOT_FOUND", "Account not found");
            if (!a.activated) return msg(200, "NOT_ACTIVATED", "Your account is not activated yet, please open the link in your e-mail");
            JsonObject o = new JsonObject();
            o.addProperty("code", "ALREADY_ACTIVATED");
            o.addProperty("msg", "Your account is activated, you can log in now");
            o.add("user", userJson(a, null));
            return AppServer.Response.ok(o);
        });

        // The link of the activation e-mail, as the user opens it.
        server.route("GET", "Auth/Activate/([^/]+)/([^/]+)", r -> {
            Account a = st.accounts.get(r.param(1));
            if (a == null || a.activationCode == null || !a.activationCode.equals(r.param(2))) return msg(400, "INVALID_ACTIVATION", "Invalid activation link");
            a.activated = true;
            a.activationCode = null;
            return msg(200, "ACTIVATED", "Your account is activated");
        });

        server.route("POST", "Auth/Forget/Password/Chooser", r -> {
            JsonObject b = r.json();
            Account a = st.byLogin(str(b, "email"));
            if (a == null) return msg(404, "USER_NOT_FOUND", "No account with this email");
            String way = str(b, "way").toLowerCase();
            JsonObject o = new JsonObject();
            if (way.isEmpty()) {
                o.addProperty("msg", "Choose where to send the code");
                JsonObject u = new JsonObject();
                u.addProperty("email", a.email);
                u.addProperty("phone", mask(a.phone, 4, 2));
                o.add("user", u);
                return AppServer.Response.ok(o);
            }
            if (!way.equals("email") && !way.equals("whatsapp")) return msg(400, "INVALID_WAY", "Unknown way");
            if (way.equals("whatsapp") && (a.phone == null || a.phone.isEmpty())) return msg(400, "NO_PHONE", "No phone number on this account");
            a.otp = st.digits(6);
            a.otpExpires = System.currentTimeMillis() + OTP_MILLIS;
            a.otpWay = way;
            st.send(way.equals("email") ? a.email : a.phone, "Your code to reset the password: " + a.otp);
            o.addProperty("code", "OTP_SENT");
            o.addProperty("msg", "The code was sent to your " + (way.equals("email") ? "email" : "WhatsApp"));
            return AppServer.Response.ok(o);
        });

        server.route("POST", "Auth/Forget/Password/CheckOtp", r -> {
            JsonObject b = r.json();
            Account a = st.byLogin(str(b, "email"));
            AppServer.Response bad = checkOtp(a, str(b, "otp"));
            return bad != null ? bad : msg(200, "OTP_VALID", "The code is valid");
        });

        server.route("POST", "Auth/Change/Password", r -> {
            JsonObject b = r.json();
            Account a = st.byLogin(str(b, "email"));
            AppServer.Response bad = checkOtp(a, str(b, "otp"));
            if (bad != null) return bad;
            String password = str(b, "password");
            if (password.length() < 6) return msg(400, "INVALID_PASSWORD", "Password must be at least 6 characters");
            a.password = password;
            a.otp = null;
            // A new password ends the account's other sessions.
            st.sessions.values().removeIf(s -> s.account == a);
            return msg(200, "PASSWORD_CHANGED", "Your password was changed, please log in");
        });

        server.route("GET", "Auth/Account/Logout", r -> {
            Session s = st.sessions.remove(String.valueOf(token(r)));
            if (s == null) return msg(401, "UNAUTHORIZED", "Session expired");
            return msg(200, "LOGGED_OUT", "Logged out");
        });

        server.route("GET", "Auth/Account/Socket/Connect/([^/]+)", r -> {
            Session s = st.session(token(r));
            if (s == null) return msg(401, "UNAUTHORIZED", "Session expired");
            s.socketId = r.param(1);
            return msg(200, "SOCKET_CONNECTED", "Socket connected");
        });

        server.route("GET", "Auth/Check/LinkCode/([^/]+)", r -> {
            Approval a = st.approvals.get(r.param(1));
            JsonObject o = new JsonObject();
            if (a == null || a.used || a.expires < System.currentTimeMillis()) {
                o.addProperty("success", false);
                return AppServer.Response.ok(o);
            }
            o.addProperty("success", true);
            o.addProperty("event", "login-success");
            o.add("payload", AppServer.GSON.toJsonTree(SessionSocket.loginSuccess(a.linkToken, a.approverSocketId)));
            return AppServer.Response.ok(o);
        });

        server.route("POST", "Auth/Device/Link", r -> {
            JsonObject b = r.json();
            String linkToken = str(b, "auth_token");
            Approval found = null;
            synchronized (st) {
                for (Approval a : st.approvals.values()) {
                    if (a.linkToken.equals(linkToken)) found = a;
                }
                if (found == null || found.used || found.expires < System.currentTimeMillis()) return msg(400, "INVALID_LINK_TOKEN", "The link code is invalid or expired");
                Account owner = found.account;
                // Every session of the owner counts, including TV sessions and the approving
                // device's own session. With the default maxDevice of 3, a fourth link is refused
                // with 403 MAX_DEVICE.
                long devices = st.sessions.values().stream().filter(s -> s.account == owner).count();
                if (devices >= owner.maxDevice) return msg(403, "MAX_DEVICE", "The account reached its limit of linked devices");
                found.used = true;
                st.approvals.remove(found.sessionId);
            }
            Session s = st.newSession(found.account, b.has("is_tv") && b.get("is_tv").getAsBoolean());
            JsonObject o = new JsonObject();
            o.addProperty("code", "DEVICE_LINKED");
            o.addProperty("msg", "Device linked");
            o.addProperty("token", s.token);
            o.add("user", userJson(found.account, s.token));
            return AppServer.Response.ok(o);
        });

        server.route("*", "socket\\.io/.*", r -> forward(st.socket().port, r));
    }

    /** The activation e-mail: its link is GET Auth/Activate/{id}/{code}. */
    static String activationMail(AppServer server, Account a) {
        return "Activate your account: " + server.baseUrl() + "Auth/Activate/" + a.id + "/" + a.activationCode;
    }

    static AppServer.Response checkOtp(Account a, String otp) {
        if (a == null) return msg(404, "USER_NOT_FOUND", "No account with this email");
        if (a.otp == null || a.otpExpires < System.currentTimeMillis()) return msg(400, "OTP_EXPIRED", "The code has expired, please send a new one");
        if (!a.otp.equals(otp)) return msg(400, "INVALID_OTP", "The code is wrong");
        return null;
    }

    /** Hands a /socket.io/ request on to the Socket.IO server (long polling). */
    static AppServer.Response forward(int port, AppServer.Request r) throws Exception {
        StringBuilder q = new StringBuilder();
        for (Map.Entry<String, String> e : r.query.entrySet()) {
            q.append(q.length() == 0 ? "?" : "&").append(URLEncoder.encode(e.getKey(), StandardCharsets.UTF_8))
                    .append('=').append(URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8));
        }
        // The request is replayed to the Socket.IO server on the loopback address, with the same
        // path, method, query, Content-Type header and body. Other request headers are not passed
        // on.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + port + "/" + r.path + q).openConnection();
        c.setRequestMethod(r.method);
        c.setReadTimeout(60_000);
        String type = r.header("Content-Type");
        if (type != null) c.setRequestProperty("Content-Type", type);
        if (r.body.length > 0) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(r.body);
            }
        }
        int status = c.getResponseCode();
        // HttpURLConnection throws from getInputStream on an error status, so the error stream is
        // read instead. getErrorStream can return null, which leaves the body empty.
        InputStream in = status >= 400 ? c.getErrorStream() : c.getInputStream();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        if (in != null) try (in) {
            in.transferTo(body);
        }
        String contentType = c.getContentType();
        return new AppServer.Response(status, contentType == null ? "text/plain; charset=UTF-8" : contentType, body.toByteArray());
    }

    /** For tests: the account registered under an email. */
    public static Account account(AppServer server, String email) {
        return state(server).byLogin(email);
    }
}
