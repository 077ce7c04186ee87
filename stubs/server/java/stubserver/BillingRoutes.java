package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Billing: the packages on sale, transactions (made unpaid, with a QR payload and an expiry) and each
 * account's history. Nothing here pays a transaction: only test code calls {@link #markPaid}.
 */
public final class BillingRoutes {
    private BillingRoutes() {}

    /** Minutes a transaction's QR stays payable. */
    public static final long QR_MINUTES = 15;

    public static final class Pack {
        public final String id, name;
        public final int price, days;

        Pack(String id, String name, int price, int days) {
            this.id = id;
            this.name = name;
            this.price = price;
            this.days = days;
        }
    }

    public static final class Transaction {
        public final String id, transactionId, qrString;
        public final Pack pack;
        public final AccountRoutes.Account account;
        public final Instant created, expires;
        public volatile String status = "PENDING";

        Transaction(String id, String transactionId, String qrString, Pack pack, AccountRoutes.Account account, Instant created) {
            this.id = id;
            this.transactionId = transactionId;
            this.qrString = qrString;
            this.pack = pack;
            this.account = account;
            this.created = created;
            this.expires = created.plus(QR_MINUTES, ChronoUnit.MINUTES);
        }

        JsonObject toJson() {
            JsonObject o = new JsonObject();
            o.addProperty("_id", id);
            o.addProperty("package_name", pack.name);
            o.addProperty("package_price", pack.price);
            o.addProperty("transaction_id", transactionId);
            o.addProperty("status", status.equals("PENDING") && Instant.now().isAfter(expires) ? "EXPIRED" : status);
            o.addProperty("payment_total", pack.price);
            o.addProperty("qr_string", qrString);
            o.addProperty("created_at", iso(created));
            o.addProperty("qr_expired_at", iso(expires));
            return o;
        }
    }

    public static final class State {
        public final Map<String, Pack> packages = new LinkedHashMap<>();
        public final List<Transaction> transactions = new ArrayList<>();
        private final SecureRandom random = new SecureRandom();

        State() {
            add(new Pack("pkg-30", "Premium 30 days", 49000, 30));
            add(new Pack("pkg-90", "Premium 90 days", 129000, 90));
            add(new Pack("pkg-365", "Premium 1 year", 449000, 365));
        }

        private void add(Pack p) {
            packages.put(p.id, p);
        }

        String hex(int bytes) {
            byte[] b = new byte[bytes];
            random.nextBytes(b);
            StringBuilder sb = new StringBuilder();
            for (byte x : b) sb.append(String.format("%02x", x));
            return sb.toString();
        }
    }

    /** UTC time as the app parses it (yyyy-MM-dd'T'HH:mm:ss.SSS'Z'). */
    static String iso(Instant t) {
        return java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(java.time.ZoneOffset.UTC).format(t);
    }

    public static State state(AppServer server) {
        return server.part("billing", State::new);
    }

    /** Test code only: the transaction is paid; its account gets premium and its sockets hear payment-success. */
    public static void markPaid(AppServer server, String transactionId) {
        State state = state(server);
        Transaction t;
        synchronized (state) {
            t = state.transactions.stream().filter(x -> x.transactionId.equals(transactionId)).findFirst().orElse(null);
        }
        if (t == null) throw new IllegalArgumentException("no transaction " + transactionId);
        t.status = "PAID";
        AccountStore.of(server).setPremium(t.account, true, Instant.now().plus(t.pack.days, ChronoUnit.DAYS).toString());
        AccountRoutes.State accounts = AccountRoutes.state(server);
        for (AccountRoutes.Session s : accounts.sessions.values()) {
            if (s.account == t.account && s.socketId != null) {
                accounts.socket().send(s.socketId, "payment-success", Map.of("transaction_id", t.transactionId, "message", "Payment received"));
            }
        }
    }

    static void register(AppServer server) {
        AccountStore accounts = AccountStore.of(server);
        State state = state(server);

        server.route("GET", "payment/packages", request -> {
            if (accounts.fromRequest(request) == null) return AccountStore.unauthorized();
            JsonArray list = new JsonArray();
            synchronized (state) {
                for (Pack p : state.packages.values()) {
                    JsonObject o = new JsonObject();
                    o.addProperty("_id", p.id);
                    o.addProperty("name", p.name);
                    o.addProperty("price", String.valueOf(p.price));
                    list.add(o);
                }
            }
            return AppServer.Response.ok(list);
        });

        // A new unpaid transaction for a package: its QR payload, amount and expiry.
        server.route("POST", "payment/create/transaction", request -> {
            AccountRoutes.Account account = accounts.fromRequest(request);
            if (account == null) return AccountStore.unauthorized();
            JsonObject body = request.json();
            String packageId = body.has("package_id") ? body.get("package_id").getAsString() : "";
            Transaction t;
            synchronized (state) {
                Pack p = state.packages.get(packageId);
                if (p == null) return AccountStore.error(404, "PACKAGE_NOT_FOUND", "Package not found");
                String trx = "TRX-" + state.hex(6).toUpperCase();
                String qr = "QRIS|" + trx + "|" + p.price + "|" + state.hex(8);
                t = new Transaction(state.hex(12), trx, qr, p, account, Instant.now());
                state.transactions.add(t);
            }
            JsonObject o = new JsonObject();
            o.addProperty("qrString", t.qrString);
            o.addProperty("amount", String.valueOf(t.pack.price));
            o.addProperty("statusMessage", "Waiting for payment");
            o.addProperty("statusCode", "201");
            o.addProperty("expired_at", iso(t.expires));
            o.addProperty("transaction_id", t.transactionId);
            return AppServer.Response.ok(o);
        });

        // The account's transactions, latest first.
        server.route("GET", "payment/transaction/history", request -> {
            AccountRoutes.Account account = accounts.fromRequest(request);
            if (account == null) return AccountStore.unauthorized();
            JsonArray list = new JsonArray();
            synchronized (state) {
                for (int i = state.transactions.size() - 1; i >= 0; i--) {
                    Transaction t = state.transactions.get(i);
                    if (t.account == account) list.add(t.toJson());
                }
            }
            return AppServer.Response.ok(list);
        });
    }
}
