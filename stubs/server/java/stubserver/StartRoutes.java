package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.time.LocalDate;
import java.time.ZoneOffset;

/** The endpoints the app's start calls: the server time, the session check and the account info. */
final class StartRoutes {
    private StartRoutes() {}

    static void register(AppServer server) {
        AccountStore accounts = AccountStore.of(server);

        // The server's clock and the date of the day's response key (key_date), valid until the day ends.
        server.route("GET", "utils/synctime", request -> {
            long now = System.currentTimeMillis();
            LocalDate today = LocalDate.now(ZoneOffset.UTC);
            JsonObject o = new JsonObject();
            o.addProperty("server_time", now);
            o.addProperty("key_date", today.toString());
            o.addProperty("time_exp", today.plusDays(1).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli());
            return AppServer.Response.ok(o);
        });

        // true when the request's session token is open, else 401.
        server.route("GET", "Auth/CheckToken", request -> {
            AccountRoutes.Account account = accounts.fromRequest(request);
            if (account == null) return AccountStore.unauthorized();
            accounts.device(AccountRoutes.token(request), request);
            return AppServer.Response.ok(new JsonPrimitive(true));
        });

        // The signed-in account with its devices.
        server.route("GET", "Auth/GetData", request -> {
            AccountRoutes.Account account = accounts.fromRequest(request);
            if (account == null) return AccountStore.unauthorized();
            String token = AccountRoutes.token(request);
            AccountStore.Device device = accounts.device(token, request);
            JsonObject o = AccountStore.apiResponse("OK", "Account data", AccountStore.userJson(account, token));
            o.add("linked_devices", accounts.devicesJson(account));
            o.addProperty("is_linked", device.linked);
            return AppServer.Response.ok(o);
        });
    }
}
