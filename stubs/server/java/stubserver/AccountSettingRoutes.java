package stubserver;

import com.google.gson.JsonObject;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Account settings (AccountSettingFragment, AccountVerificationDialog): the OTP that verifies the account's
 * phone or e-mail (Auth/Account/Verify/Chooser makes and "sends" it, Verify/Check checks it), and the profile
 * picture (Auth/Account/Change/Picture, multipart; served back at Auth/Account/Picture/{account id}).
 * Name, e-mail, phone, password, reload and unlink are SettingsRoutes'.
 */
public final class AccountSettingRoutes {
    private AccountSettingRoutes() {}

    static final long OTP_MILLIS = 5 * 60_000L;

    /** An OTP sent to one way (phone or email) of an account. */
    public static final class Otp {
        public final String way, code;
        public final long expires;

        Otp(String way, String code, long expires) {
            this.way = way;
            this.code = code;
            this.expires = expires;
        }
    }

    public static final class State {
        /** The last OTP sent, by account id. */
        public final Map<String, Otp> otps = new ConcurrentHashMap<>();
        /** The uploaded pictures, by account id. */
        public final Map<String, byte[]> pictures = new ConcurrentHashMap<>();
        public final Map<String, String> pictureTypes = new ConcurrentHashMap<>();
        final SecureRandom random = new SecureRandom();
    }

    public static State state(AppServer server) {
        return server.part("account-settings", State::new);
    }

    static void register(AppServer server) {
        State state = state(server);
        AccountStore accounts = AccountStore.of(server);

        server.route("POST", "Auth/Account/Verify/Chooser", request -> {
            AccountRoutes.Account account = accounts.fromRequest(request);
            if (account == null) return AccountStore.unauthorized();
            String way = AccountRoutes.str(request.json(), "way");
            if (!way.equals("phone") && !way.equals("email")) return AccountStore.error(400, "INVALID_WAY", "Choose phone or email");
            if (way.equals("phone") && account.phone.isEmpty()) return AccountStore.error(400, "NO_PHONE", "Add a phone number first");
            StringBuilder code = new StringBuilder();
            for (int i = 0; i < 6; i++) code.append(state.random.nextInt(10));
            state.otps.put(account.id, new Otp(way, code.toString(), System.currentTimeMillis() + OTP_MILLIS));
            String to = way.equals("phone") ? account.phone : account.email;
            AccountRoutes.state(server).send(to, "Your verification code: " + code);
            return AppServer.Response.ok(AccountStore.apiResponse("OK", "The code was sent to " + to, null));
        });

        server.route("POST", "Auth/Account/Verify/Check", request -> {
            AccountRoutes.Account account = accounts.fromRequest(request);
            if (account == null) return AccountStore.unauthorized();
            JsonObject body = request.json();
            String way = AccountRoutes.str(body, "way");
            Otp otp = state.otps.get(account.id);
            if (otp == null || !otp.way.equals(way) || otp.expires < System.currentTimeMillis()) {
                return AccountStore.error(400, "OTP_EXPIRED", "The code has expired, please send a new one");
            }
            if (!otp.code.equals(AccountRoutes.str(body, "otp"))) return AccountStore.error(400, "INVALID_OTP", "The code is wrong");
            state.otps.remove(account.id);
            synchronized (AccountRoutes.state(server)) {
                if (way.equals("phone")) account.phoneVerified = true;
                else account.emailVerified = true;
            }
            String what = way.equals("phone") ? "phone number" : "e-mail";
            return AppServer.Response.ok(AccountStore.apiResponse("OK", "Your " + what + " is verified",
                    AccountStore.userJson(account, AccountRoutes.token(request))));
        });

        // The picture: the first part of a multipart/form-data body that carries a file.
        server.route("POST", "Auth/Account/Change/Picture", request -> {
            AccountRoutes.Account account = accounts.fromRequest(request);
            if (account == null) return AccountStore.unauthorized();
            String contentType = request.header("Content-Type");
            int b = contentType == null ? -1 : contentType.indexOf("boundary=");
            if (b < 0) return AccountStore.error(400, "INVALID_INPUT", "The picture is required");
            byte[][] part = filePart(request.body, contentType.substring(b + 9).replace("\"", ""));
            if (part == null || part[1].length == 0) return AccountStore.error(400, "INVALID_INPUT", "The picture is required");
            String type = new String(part[0], StandardCharsets.ISO_8859_1);
            if (!type.startsWith("image/")) return AccountStore.error(400, "INVALID_IMAGE", "The file is not an image");
            state.pictures.put(account.id, part[1]);
            state.pictureTypes.put(account.id, type);
            account.picture = server.baseUrl() + "Auth/Account/Picture/" + account.id;
            return AppServer.Response.ok(AccountStore.apiResponse("OK", "Your picture was changed",
                    AccountStore.userJson(account, AccountRoutes.token(request))));
        });

        server.route("GET", "Auth/Account/Picture/([^/]+)", request -> {
            byte[] picture = state.pictures.get(request.param(1));
            if (picture == null) return AccountStore.error(404, "NOT_FOUND", "No picture");
            return new AppServer.Response(200, state.pictureTypes.get(request.param(1)), picture);
        });
    }

    /** {content type, bytes} of the first part with a filename, or null. */
    static byte[][] filePart(byte[] body, String boundary) {
        // Each byte becomes one ISO-8859-1 char, so string indices equal byte offsets. getBytes
        // with the same charset then gives back the exact bytes of the part, binary image data
        // included.
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + boundary;
        int at = text.indexOf(delimiter);
        while (at >= 0) {
            int headersEnd = text.indexOf("\r\n\r\n", at);
            int next = text.indexOf("\r\n" + delimiter, headersEnd < 0 ? at : headersEnd);
            if (headersEnd < 0 || next < 0) return null;
            String headers = text.substring(at, headersEnd);
            if (headers.contains("filename=")) {
                String type = "application/octet-stream";
                for (String line : headers.split("\r\n")) {
                    if (line.toLowerCase().startsWith("content-type:")) type = line.substring(13).trim();
                }
                return new byte[][] {type.getBytes(StandardCharsets.ISO_8859_1),
                        text.substring(headersEnd + 4, next).getBytes(StandardCharsets.ISO_8859_1)};
            }
            // The search starts at next + 2, past the CRLF, so it lands on the delimiter that
            // ended this part. The closing "--boundary--" has no blank line after it, so
            // headersEnd is -1 there and the method returns null.
            at = text.indexOf(delimiter, next + 2);
        }
        return null;
    }
}
