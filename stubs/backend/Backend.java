// Stand-in for the app's backend, which is not available: a small working HTTP server (JDK
// com.sun.net.httpserver) on 127.0.0.1 and a free port, serving the endpoints the app calls with
// answers computed from the requests and the data in stubs/backend/data.json (see Shop).
package backend;

import com.google.firebase.appcheck.FirebaseAppCheck;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import static backend.Shop.b;
import static backend.Shop.d;
import static backend.Shop.i;
import static backend.Shop.o;
import static backend.Shop.reply;
import static backend.Shop.s;

/**
 * The app's backend: start() serves it on a free local port and returns the base URL to put in
 * the system property galtatia.base_url before the app reads its constants; reset() restores the
 * data file's state; the test hooks read the OTP "sent" to a phone and move orders along.
 */
public final class Backend {

    /** Where the data file is looked for when the system property galtatia.backend_data is not set. */
    public static final String DATA_FILE = "stubs/backend/data.json";

    private static HttpServer server;
    private static Shop shop;
    private static String baseUrl;
    private static final List<String> unknownPaths = new CopyOnWriteArrayList<>();

    private Backend() {
    }

    /**
     * Starts the server once (later calls return the same URL) and returns "http://127.0.0.1:PORT/":
     * on the port of galtatia.base_url when that already points at this machine, else on a free one.
     */
    public static synchronized String start() {
        if (server != null) return baseUrl;
        try {
            shop = new Shop(loadData());
            String wanted = System.getProperty("galtatia.base_url", "");
            int port = wanted.startsWith("http://127.0.0.1:") ? java.net.URI.create(wanted).getPort() : 0;
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            server.createContext("/", Backend::handle);
            server.setExecutor(Executors.newCachedThreadPool(task -> {
                Thread thread = new Thread(task, "backend");
                thread.setDaemon(true);
                return thread;
            }));
            // The dispatcher thread inherits daemon status from the thread that starts the server,
            // so a daemon starter keeps the server from holding the JVM open.
            Thread starter = new Thread(server::start);
            starter.setDaemon(true);
            starter.start();
            starter.join();
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException("The backend could not start", e);
        }
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        return baseUrl;
    }

    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
        shop = null;
    }

    /** Restores the data of the data file: customers, addresses, orders, carts and sessions made since are gone. */
    public static synchronized void reset() {
        if (shop != null) synchronized (shop) {
            shop = new Shop(loadData());
        }
        FirebaseDatabase.setValueAtPath("orders", null);
        unknownPaths.clear();
    }

    public static String baseUrl() {
        return baseUrl;
    }

    /** The OTP last sent to a phone number by sign-in or sign-up, or null. */
    public static String lastOtp(String phone) {
        synchronized (shop) {
            return shop.otps.get(digits(phone));
        }
    }

    /** Moves an order to its next state (placed, preparing, dispatched or prepared, delivered) and returns it. */
    public static String advanceOrder(String trackingId) {
        synchronized (shop) {
            JsonObject order = shop.orderByTracking(trackingId);
            if (order == null) throw new IllegalArgumentException("No order " + trackingId);
            if (Shop.running(order)) {
                List<String> flow = shop.flow(order);
                shop.setStatus(order, flow.get(flow.indexOf(s(order, "status", "placed")) + 1));
            }
            return s(order, "status", "");
        }
    }

    /** Sets an outlet's business hours ("HH:mm"), as its manager would; reset() restores the data file's. */
    public static void setOutletHours(int outletId, String opens, String closes) {
        synchronized (shop) {
            JsonArray timings = new JsonArray();
            timings.add(o("sob_time", opens, "cob_time", closes));
            shop.outlet(outletId).add("timings", timings);
        }
    }

    /** Changes a menu (its dishes, sizes, customization types) as its kitchen would; reset() restores the data file's. */
    public static void editMenu(int menuId, java.util.function.Consumer<JsonObject> edit) {
        synchronized (shop) {
            edit.accept(shop.data.getAsJsonObject("menus").getAsJsonObject(String.valueOf(menuId)));
        }
    }

    /** Adds one more to what a customer's data holds under key (saved_vpas, saved_cards), as if the customer had saved it earlier; reset() restores the data file's. */
    public static void addSaved(String phone, String key, String json) {
        synchronized (shop) {
            shop.customerByPhone(phone).getAsJsonArray(key).add(JsonParser.parseString(json));
        }
    }

    /** The tracking id of the newest order, or null. */
    public static String lastTrackingId() {
        synchronized (shop) {
            JsonArray orders = shop.list("orders");
            JsonObject last = null;
            for (JsonElement e : orders)
                if (last == null || e.getAsJsonObject().get("placed_at").getAsLong() >= last.get("placed_at").getAsLong()) last = e.getAsJsonObject();
            return last == null ? null : s(last, "tracking_id", null);
        }
    }

    /** Makes every session token expired, so the next call gets meta code 498 and the app refreshes it. */
    public static void expireSessions() {
        synchronized (shop) {
            for (Shop.Session session : shop.sessions.values()) session.exp = shop.now() - 1;
        }
    }

    /** "METHOD /path" of each request that matched no endpoint. */
    public static List<String> unknownPaths() {
        return new ArrayList<>(unknownPaths);
    }

    private static JsonObject loadData() {
        String file = System.getProperty("galtatia.backend_data", DATA_FILE);
        try (InputStream in = Backend.class.getResourceAsStream("/backend/data.json")) {
            byte[] bytes = Files.exists(Paths.get(file)) || in == null ? Files.readAllBytes(Path.of(file)) : in.readAllBytes();
            return JsonParser.parseString(new String(bytes, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("The backend's data file " + Paths.get(file).toAbsolutePath() + " could not be read", e);
        }
    }

    // ---- requests ----

    /** One request: path without the leading slash, query and body fields, and who sent it. */
    static final class Req {
        String method;
        String path;
        final Map<String, String> query = new HashMap<>();
        final Map<String, String> fields = new HashMap<>();
        JsonElement body;
        String raw = "";
        String token;
        HttpExchange exchange;
        Shop.Session session;
        JsonObject customer;

        /** A body field, else a query value, else null. */
        String p(String key) {
            String v = fields.get(key);
            return v != null ? v : query.get(key);
        }

        String p(String key, String dflt) {
            String v = p(key);
            return v == null || v.isBlank() || v.equals("null") ? dflt : v;
        }

        int n(String key, int dflt) {
            try {
                return (int) Double.parseDouble(p(key, String.valueOf(dflt)).trim());
            } catch (NumberFormatException e) {
                return dflt;
            }
        }

        double dbl(String key) {
            try {
                return Double.parseDouble(p(key, "0").trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        boolean flag(String key) {
            String v = p(key, "false");
            return v.equalsIgnoreCase("true") || v.equals("1");
        }
    }

    /** Ends a request early with an answer. */
    private static final class Reply extends RuntimeException {
        final JsonObject body;

        Reply(int code, String message) {
            this(reply(code, message));
        }

        Reply(JsonObject body) {
            super(null, null, false, false);
            this.body = body;
        }
    }

    private static void decode(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            into.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private static Req read(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.exchange = ex;
        r.method = ex.getRequestMethod().toUpperCase();
        r.path = ex.getRequestURI().getRawPath().replaceAll("^/+|/+$", "");
        decode(ex.getRequestURI().getRawQuery(), r.query);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ex.getRequestBody().transferTo(bytes);
        r.raw = bytes.toString(StandardCharsets.UTF_8).trim();
        if (r.raw.startsWith("{") || r.raw.startsWith("[") || r.raw.startsWith("\"")) {
            try {
                r.body = JsonParser.parseString(r.raw);
                if (r.body.isJsonPrimitive()) r.raw = r.body.getAsString();
                if (r.body.isJsonArray() && r.body.getAsJsonArray().size() > 0 && r.body.getAsJsonArray().get(0).isJsonObject())
                    r.body = r.body.getAsJsonArray().get(0); // a list of one field map
                if (r.body.isJsonObject())
                    for (Map.Entry<String, JsonElement> e : r.body.getAsJsonObject().entrySet())
                        if (e.getValue().isJsonPrimitive()) r.fields.put(e.getKey(), e.getValue().getAsString());
            } catch (RuntimeException e) {
                r.body = null;
            }
        } else if (r.raw.contains("=")) {
            decode(r.raw, r.fields);
        }
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth != null) {
            auth = auth.replaceFirst("(?i)^bearer\\s+", "").trim();
            r.token = auth.isEmpty() || auth.equals("null") ? null : auth;
        }
        return r;
    }

    private static void handle(HttpExchange ex) {
        int http = 200;
        byte[] out;
        String type = "application/json; charset=utf-8";
        try {
            Req r = read(ex);
            Object result;
            Shop current = shop;
            synchronized (current) {
                try {
                    authorize(current, r);
                    result = route(current, r);
                } catch (Reply reply) {
                    result = reply.body;
                }
            }
            if (result == null) {
                unknownPaths.add(r.method + " /" + r.path);
                System.err.println("[backend] no endpoint for " + r.method + " /" + r.path);
                http = 404;
                result = reply(404, "No such endpoint: " + r.method + " /" + r.path);
            }
            if (result instanceof byte[]) {
                out = (byte[]) result;
                type = r.path.equals("order/receipt") ? "application/pdf" : "image/png";
            } else {
                out = result.toString().getBytes(StandardCharsets.UTF_8);
                if (r.path.equals("order/receipt")) http = 404; // a download reads the status, not the body
            }
        } catch (Exception e) {
            e.printStackTrace();
            http = 500;
            out = reply(500, "The server failed: " + e).toString().getBytes(StandardCharsets.UTF_8);
        }
        try (OutputStream body = ex.getResponseBody()) {
            ex.getResponseHeaders().set("Content-Type", type);
            ex.getResponseHeaders().set("Cache-Control", "no-store");
            ex.sendResponseHeaders(http, out.length);
            body.write(out);
        } catch (IOException ignored) {
            // the app went away before the answer
        }
    }

    /** Finds the session a bearer token names: an unknown token gets 401, an expired one 498. */
    private static void authorize(Shop shop, Req r) {
        if (r.token == null || r.path.equals("device/register") || r.path.equals("customers/get_refresh_token") || r.path.startsWith("assets/")) return;
        Shop.Session session = shop.sessionOf(r.token);
        if (session == null) throw new Reply(401, "Your session has ended. Please try again.");
        if (session.exp < shop.now()) throw new Reply(498, "Your session has expired");
        r.session = session;
        r.customer = session.customerId == null ? null : shop.customer(session.customerId);
        if (session.customerId != null && r.customer == null) throw new Reply(401, "Your session has ended. Please sign in again.");
    }

    private static Shop.Session session(Req r) {
        if (r.session == null) throw new Reply(401, "Please try again");
        return r.session;
    }

    private static JsonObject customer(Req r) {
        session(r);
        if (r.customer == null) throw new Reply(403, "Please login to continue");
        return r.customer;
    }

    private static String digits(String phone) {
        String d = phone == null ? "" : phone.replaceAll("\\D", "");
        return d.length() > 10 ? d.substring(d.length() - 10) : d;
    }

    private static Matcher match(String regex, String path) {
        Matcher m = Pattern.compile(regex).matcher(path);
        return m.matches() ? m : null;
    }

    // ---- endpoints ----

    private static Object route(Shop s, Req r) {
        Matcher m;
        if (r.path.startsWith("assets/")) return png(r.path);
        if ((m = match("catalog/v1/outlets/([^/]+)/products", r.path)) != null) return products(s, r, Shop.num(m.group(1)), r.body);
        if ((m = match("order/([^/]+)/(summary|order_status|feedback|delivery_confirmation|items_delivered)", r.path)) != null) return orderAction(s, r, m.group(1), m.group(2));
        if ((m = match("(?:v2/)?customer_address/(\\d+)", r.path)) != null) return r.method.equals("DELETE")
                ? deleteAddress(s, r, Integer.parseInt(m.group(1))) : saveAddress(s, r, Integer.parseInt(m.group(1)));
        if (match("brands/\\d+/terms_and_condition", r.path) != null) return terms(s);
        if ((m = match("payment/transaction_status/(.*)", r.path)) != null) return unpaid(s, m.group(1));
        if (r.path.startsWith("payment/axis/")) return axisUpi(s, r);
        switch (r.method + " " + r.path) {
            // session and sign-in
            case "GET device/register": return register(s, r);
            case "GET customers/get_refresh_token": return refresh(s, r);
            case "POST customers/check_phone_status": return checkPhone(s, r);
            case "POST customers/sign_in": return signIn(s, r);
            case "POST customers/sign_up": return signUp(s, r);
            case "GET customers/customer_details":
            case "POST v3/customer/customer_details": return reply(200, "OK", "customer", s.customerJson(customer(r)));
            case "PUT customers/profile":
            case "PUT customers/update": return updateProfile(s, r);
            case "PATCH customers/food_preference": return foodPreference(s, r);
            case "POST customers/logout": return logout(s, r, false);
            case "PUT customers/deactivate": return logout(s, r, true);
            case "PUT customers/device": return device(s, r);
            case "GET customer/subscribe": return subscribe(s, r);
            case "GET customers/refer_and_earn": return referAndEarn(s, r);
            case "GET customers/referral_data": return referralTexts(s, r);
            // catalog and places
            case "GET catalog/v1/outlets/nearby": return nearby(s, r);
            case "POST catalog/v1/products": return products(s, r, 0, r.body);
            case "GET catalog/v1/serviceable_brands": return serviceableBrands(s, r);
            case "GET catalog/v1/filters": return reply(200, "OK", "filter_def", s.data.getAsJsonObject("filters").get("filter_def"),
                    "display_tags", s.data.getAsJsonObject("filters").get("display_tags"));
            case "GET catalog/v1/banners": return banners(s, r);
            case "GET catalog/v1/outlets/inside": return inside(s, r);
            case "POST catalog/v2/outlets/outlet_timings": return outletTimings(s, r);
            case "GET catalog/psla": return psla(s, r);
            case "GET customers/polygons/get_polygons": return polygons(s);
            case "GET v2/customer/get_reverse_geocode": return geocode(s, r);
            case "GET customer/get_autocomplete_query": return autocomplete(s, r);
            case "GET maps/api/geocode/json": return mapsGeocode(s, r);
            // addresses
            case "GET v2/customer_address":
            case "GET customer_address": return reply(200, "OK", "customer_addresses", s.addressesOf(customer(r)));
            case "POST v2/customer_address":
            case "POST customer_address": return saveAddress(s, r, 0);
            case "PUT v2/customer_address": return saveAddress(s, r, r.n("id", -1));
            case "DELETE v2/customer_address": return deleteAddress(s, r, r.n("id", -1));
            // cart, coupons, passes, credits
            case "GET cart":
            case "POST cart":
            case "PUT cart":
            case "DELETE cart":
            case "POST cart/add_tip":
            case "DELETE cart/remove_tip":
            case "POST cart/coupon":
            case "DELETE cart/coupon":
            case "POST cart/add_pass": return cart(s, r);
            case "GET coupons": return coupons(s, r);
            case "GET customer/valid_passes": return reply(200, "OK", "all_passes", passes(s, null), "purchased_passes", passes(s, owner(r)));
            case "GET memberships/branding": return reply(200, "OK", "branding_text", s.list("membership_branding"),
                    "participating_brands", List.of(o("id", s.brandId, "name", s(s.data.getAsJsonObject("brand"), "name", ""),
                            "label", s(s.data.getAsJsonObject("brand"), "label", ""), "code", "EC")), "customer_pass_details", passDetails(s, r.customer));
            case "GET offer_details/applicable_offer_details":
            case "GET pass/get_pass_info": return passInfo(s, r);
            case "GET customer_credit/balance": return reply(200, "OK", "credit_balance", s.creditBalance(r.customer));
            case "GET customer_credit/transactions": return creditHistory(s, r);
            // payment and checkout
            case "GET payment/options": return paymentOptions(s, r);
            case "GET order/validate": return validateOrder(s, r);
            case "POST v2/order/checkout":
            case "POST order/checkout": return checkout(s, r);
            case "POST v2/payment/client":
            case "POST payment/client":
            case "POST payment_accounts/client": return unipay(s, r);
            case "GET payment_accounts/linked_wallets": customer(r);
                return reply(200, "OK", "linked_wallets", new JsonArray());
            case "POST payment_accounts/check_linking": return savedCards(customer(r));
            // orders
            case "GET order/status": return orderStatus(s, r);
            case "GET order/receipt": return receipt(s, r.p("tracking_id", ""));
            case "POST order/cancel": return cancel(s, r, r.raw.isEmpty() ? r.p("tracking_id") : r.raw);
            case "GET v3/order/order_tracking_details": return trackingDetails(s, r, r.p("tracking_id"));
            case "GET order/track_order_details": return trackingDetails(s, r, r.p("order_id"));
            case "GET v3/order/customer_orders":
            case "GET order/customer_orders": return customerOrders(s, r);
            case "GET v5/customer/transactional_details": return transactionalDetails(s, r);
            case "GET v5/customer/bottom_strip_details": return bottomStrip(s, r);
            case "GET v5/customer/order_history_recommendations": return recommendations(s, r);
            case "GET v2/refund_details/active_refunds": return reply(200, "OK", "active_refunds", refunds(s, customer(r), null, true).size());
            case "GET v2/refund_details/customer_refunds": return refundPage(s, r);
            case "GET v2/refund_details": return reply(200, "OK", "data", o("refunds", refunds(s, customer(r), r.p("tracking_id"), false), "mail_info", mailInfo(s, r)));
            // help
            case "GET faq/faq_details": return faqs(s, r);
            case "GET third_party/yellow_ai/ticket": session(r);
                return reply(200, "OK", "tickets", new JsonArray(), "bubbleToShow", false);
            // favourites, offers, game
            case "GET customer/favourites":
            case "POST customer/favourites":
            case "DELETE customer/favourites": return favourites(s, r);
            case "GET third_party/agent_offer/get_offer":
            case "GET third_party/agent_offer/signed_url": return agentOffer(s, r);
            case "GET play_win_repeat/game_info":
            case "POST play_win_repeat/lock_choice": return game(s, r);
            case "GET bulk_order/banner": return bulkBanner(s);
            case "POST bulk_order": return bulkOrder(s, r);
            // the link-tracking and logging services (other hosts in the code)
            case "POST track/open": return trackOpen(s, r);
            case "POST message_report/subscribe_logs":
                s.list("subscription_logs").add(o("device_token", r.p("device_token", ""), "topic_name", r.p("topic_name", ""), "reason", r.p("reason", "")));
                return reply(200, "Logged");
            default:
                if (r.path.startsWith("payment/") || r.path.startsWith("payment_accounts/")) return gateway(s, r);
                return null;
        }
    }

    // ---- session and sign-in ----

    private static Object register(Shop s, Req r) {
        if (!FirebaseAppCheck.TOKEN.equals(r.exchange.getRequestHeaders().getFirst("X-Firebase-AppCheck")))
            return reply(406, "This app could not be verified. Please update the app and try again.");
        return reply(200, "Device registered", "unsigned_auth_token", s.token(s.newSession(null)));
    }

    private static Object refresh(Shop s, Req r) {
        Shop.Session session = s.sessionOf(r.token);
        if (session == null) return reply(401, "Your session has ended. Please try again.");
        session.exp = s.now() + 3600;
        return reply(200, "OK", "auth_token", s.token(session));
    }

    private static String validPhone(Req r) {
        String phone = digits(r.p("phone_no"));
        if (phone.length() != 10 || phone.charAt(0) < '6') throw new Reply(422, "Please enter a valid 10-digit mobile number");
        return phone;
    }

    private static String sendOtp(Shop s, String phone) {
        String otp = String.format("%06d", new java.util.Random().nextInt(1_000_000));
        s.otps.put(phone, otp);
        return "We have sent an OTP to +91 " + phone.substring(0, 2) + "xxxxxx" + phone.substring(8);
    }

    private static Object checkPhone(Shop s, Req r) {
        session(r);
        String phone = validPhone(r);
        if (s.customerByPhone(phone) != null) return reply(200, "Welcome back! Sign in with the OTP we send you.");
        return reply(202, "Looks like you are new here. Tell us a little about yourself.",
                "referral_message", "Have a referral code? Enter it to get Rs 100 off your first order.");
    }

    private static Object signIn(Shop s, Req r) {
        session(r);
        String method = r.p("login_method", "otp");
        if (!method.contains("otp")) return reply(405, "Please sign up with your mobile number first");
        String phone = validPhone(r);
        if (r.flag("initiate")) {
            if (s.customerByPhone(phone) == null && !s.signups.containsKey(phone))
                return reply(404, "No account uses this number. Please sign up.");
            return reply(200, sendOtp(s, phone));
        }
        String otp = s.otps.get(phone);
        if (otp == null || !otp.equals(r.p("otp", "").trim())) return reply(422, "The OTP is incorrect. Please check it and try again.");
        s.otps.remove(phone);
        JsonObject c = s.customerByPhone(phone);
        if (c == null) c = createCustomer(s, s.signups.remove(phone));
        int id = i(c, "id", 0);
        Shop.Cart anonymous = s.carts.remove("s" + r.session.ssid);
        Shop.Cart own = s.carts.get("c" + id);
        if (anonymous != null && !anonymous.lines.isEmpty() && (own == null || own.lines.isEmpty())) s.carts.put("c" + id, anonymous);
        return reply(200, "Signed in", "auth_token", s.token(s.newSession(id)), "customer_token", "ct-" + s(c, "customer_id", ""),
                "customer", s.customerJson(c));
    }

    private static JsonObject createCustomer(Shop s, JsonObject signup) {
        int id = 1;
        for (JsonElement e : s.list("customers")) id = Math.max(id, i(e.getAsJsonObject(), "id", 0) + 1);
        String name = s(signup, "name", "");
        JsonObject c = o("id", id, "customer_id", "CUST" + (1000 + id), "name", name, "email", s(signup, "email", ""),
                "phone_no", s(signup, "phone_no", ""), "verified_phone", true, "is_veg", "false",
                "referral_code", name.split(" ")[0].toUpperCase().replaceAll("[^A-Z]", "") + (10 + id),
                "subscription", o("allow_mail", true, "allow_sms", true, "allow_push", true), "customer_info", o("birthday", null),
                "linked_wallets", new JsonArray(), "favourites", new JsonArray(), "active", true);
        s.list("customers").add(c);
        s.addCredit(c, 100, "credit", "Welcome bonus", "Added on sign-up");
        String code = s(signup, "referral_code", "");
        for (JsonElement e : s.list("customers"))
            if (!code.isEmpty() && code.equalsIgnoreCase(s(e.getAsJsonObject(), "referral_code", "")) && e.getAsJsonObject() != c)
                s.addCredit(e.getAsJsonObject(), 100, "credit", "Referral", name + " joined with your code");
        return c;
    }

    private static Object signUp(Shop s, Req r) {
        session(r);
        String phone = validPhone(r);
        String name = r.p("name", "").trim(), email = r.p("email", "").trim(), code = r.p("referral_code", "").trim();
        if (name.isEmpty()) return reply(422, "Please enter your name");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return reply(422, "Please enter a valid email address");
        if (s.customerByPhone(phone) != null) return reply(409, "This number is already registered. Please sign in.");
        for (JsonElement e : s.list("customers"))
            if (email.equalsIgnoreCase(s(e.getAsJsonObject(), "email", "")) && b(e.getAsJsonObject(), "active"))
                return reply(409, "This email is already registered");
        if (!code.isEmpty()) {
            boolean known = false;
            for (JsonElement e : s.list("customers")) known |= code.equalsIgnoreCase(s(e.getAsJsonObject(), "referral_code", ""));
            if (!known) return reply(409, "This referral code is not valid");
        }
        s.signups.put(phone, o("phone_no", phone, "name", name, "email", email, "referral_code", code));
        return reply(200, sendOtp(s, phone));
    }

    private static Object updateProfile(Shop s, Req r) {
        JsonObject c = customer(r);
        String name = r.p("name", ""), email = r.p("email", ""), phone = digits(r.p("phone_no", ""));
        if (!email.isEmpty() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return reply(422, "Please enter a valid email address");
        if (!phone.isEmpty() && !phone.equals(s(c, "phone_no", ""))) {
            if (phone.length() != 10) return reply(422, "Please enter a valid 10-digit mobile number");
            if (s.customerByPhone(phone) != null) return reply(409, "This number belongs to another account");
            c.addProperty("phone_no", phone);
        }
        if (!name.isBlank()) c.addProperty("name", name.trim());
        if (!email.isEmpty()) c.addProperty("email", email);
        JsonObject body = r.body != null && r.body.isJsonObject() ? r.body.getAsJsonObject() : new JsonObject();
        if (body.has("customer_info") && body.get("customer_info").isJsonObject()) c.add("customer_info", body.get("customer_info").deepCopy());
        if (body.has("is_veg") && !body.get("is_veg").isJsonNull()) c.addProperty("is_veg", body.get("is_veg").getAsString());
        return reply(200, "Your profile has been updated", "customer", s.customerJson(c), "customer_token", "ct-" + s(c, "customer_id", ""));
    }

    private static Object foodPreference(Shop s, Req r) {
        JsonObject c = customer(r);
        c.addProperty("is_veg", String.valueOf(r.flag("is_veg")));
        return reply(200, r.flag("is_veg") ? "You will see vegetarian dishes first" : "You will see all dishes", "customer", s.customerJson(c));
    }

    private static Object logout(Shop s, Req r, boolean delete) {
        Shop.Session session = session(r);
        if (delete) {
            JsonObject c = customer(r);
            String phone = digits(r.p("phone_no", r.p("phoneNumber", s(c, "phone_no", ""))));
            if (!phone.equals(s(c, "phone_no", ""))) return reply(422, "This number does not belong to your account");
            c.addProperty("active", false);
            s.carts.remove("c" + i(c, "id", 0));
            s.dropSessions(i(c, "id", 0));
        }
        s.sessions.remove(session.ssid);
        return reply(200, delete ? "Your account has been deleted" : "You have been logged out", "unsigned_auth_token", s.token(s.newSession(null)));
    }

    private static Object device(Shop s, Req r) {
        session(r);
        if (r.customer != null) r.customer.addProperty("device_token", r.p("device_token", ""));
        return reply(200, "Device saved");
    }

    private static Object bulkBanner(Shop s) {
        JsonArray banners = s.banners(Set.of("bulk_order")).getAsJsonArray("bulk_order");
        if (banners == null) return reply(404, "No party-order banner");
        return reply(200, "OK", "id", i(banners.get(0).getAsJsonObject(), "id", 0));
    }

    private static Object bulkOrder(Shop s, Req r) {
        JsonObject enquiry = new JsonObject();
        for (String k : new String[]{"name", "phone_no", "email", "date", "count", "venue", "company"}) {
            if (!k.equals("company") && r.p(k, "").isEmpty()) return reply(422, "Please fill in the " + k.replace('_', ' '));
            enquiry.addProperty(k, r.p(k, ""));
        }
        s.list("bulk_orders").add(enquiry);
        return reply(200, "Thank you " + r.p("name") + ", we will call you on " + r.p("phone_no") + " about your party of " + r.p("count") + ".");
    }

    private static Object subscribe(Shop s, Req r) {
        JsonObject sub = customer(r).getAsJsonObject("subscription");
        for (String[] k : new String[][]{{"allow_push", "is_fb"}, {"allow_mail", "is_email"}, {"allow_sms", "is_sms"}}) {
            String v = r.p(k[0], r.p(k[1]));
            if (v != null) sub.addProperty(k[0], Boolean.parseBoolean(v));
        }
        return reply(200, "Your preferences have been saved", "subscription", sub);
    }

    private static Object referAndEarn(Shop s, Req r) {
        JsonObject c = customer(r), ref = s.data.getAsJsonObject("referral");
        String code = s(c, "referral_code", ""), share = s(ref, "share", "").replace("%s", code);
        JsonArray components = new JsonArray();
        components.add(o("type", "full_image", "title", "", "props", o("image", o("name", "referral", "type", "png", "url", s.asset("referral", 1)))));
        components.add(o("type", "invite_code", "title", "Your invite code", "children", List.of(o("type", "text", "props", o("text", code)))));
        components.add(o("type", "info", "title", s(ref, "title", ""), "children", List.of(o("type", "text", "props", o("text", s(ref, "reward", ""))))));
        // the first child's text heads the share row; the refer_and_earn child lists the apps to share to by package, and
        // its "More" entry (action bottomSheet) the bottom sheet's apps and texts (ReferAndEarnView)
        JsonObject more = o("type", "app", "action", o("type", "bottomSheet"), "props", o("medium", "more", "text", "More", "data",
                o("props", o("title", s(ref, "title", ""), "twitter", share), "children", List.of(o("medium", "com.google.android.gm"), o("medium", "copy_to_clipboard")))));
        components.add(o("type", "social_share", "title", "Invite friends", "props", o("title", s(ref, "title", ""), "whatsapp", share, "twitter", share, "other", share),
                "children", List.of(o("type", "text", "props", o("text", s(ref, "reward", ""))), o("type", "refer_and_earn", "children",
                        List.of(o("type", "app", "action", o("type", "share"), "props", o("medium", "com.whatsapp", "text", "WhatsApp")),
                                o("type", "app", "action", o("type", "share"), "props", o("medium", "copy_to_clipboard", "text", "Copy")), more)))));
        return reply(200, "OK", "components", components);
    }

    private static Object referralTexts(Shop s, Req r) {
        // templates: the app puts the customer's code in place of %s (ReferralUtil.formatReferralText)
        JsonObject ref = s.data.getAsJsonObject("referral");
        String share = s(ref, "share", "");
        return reply(200, "OK", "share_texts", o("title", s(ref, "title", ""), "whatsapp", share, "twitter", share, "other", share),
                "video_content", new JsonObject());
    }

    // ---- catalog and places ----

    private static String serviceType(Shop s, Req r, JsonObject outlet, String key) {
        String wanted = r.p(key, "delivery");
        for (JsonElement e : outlet.getAsJsonArray("service_types")) if (e.getAsString().equalsIgnoreCase(wanted)) return e.getAsString();
        return "delivery";
    }

    private static Object nearby(Shop s, Req r) {
        double[] ll = Shop.latLng(r.p("lat_lng"));
        if (ll == null) ll = Shop.latLng(r.p("coordinates"));
        JsonObject outlet = s.servingOutlet(ll, r.n("outlet_id", 0));
        boolean dflt = outlet == null;
        if (dflt) outlet = s.nearestOutlet(ll);
        JsonObject json = s.outletJson(outlet, dflt, serviceType(s, r, outlet, "req_service_type"), null, r.n("brand_id", s.brandId));
        // a brand's catalog (its category page) carries its leaderboard, the main banners, as one list with no campaign
        // type, which its carousel shows when no campaign is named; the home's are grouped by type
        if (r.p("brand_id", "").matches("\\d+")) {
            JsonArray banners = s.banners(Set.of("main_banners")).getAsJsonArray("main_banners");
            for (JsonElement e : banners) e.getAsJsonObject().remove("banner_type");
            json.add("banners", banners);
        }
        JsonObject answer = reply(200, dflt ? "We don't deliver to this location yet. You can still explore the menu." : "OK",
                "outlet", json);
        // a closed outlet: the meta's heading and message, which the home's status strip shows, say so and when it next opens
        if (!dflt && !s.isOpen(outlet)) {
            java.time.LocalTime now = java.time.LocalTime.now(Shop.ZONE), today = null, first = null;
            for (JsonElement e : outlet.getAsJsonArray("timings")) {
                java.time.LocalTime sob = java.time.LocalTime.parse(s(e.getAsJsonObject(), "sob_time", "00:00"));
                if (first == null || sob.isBefore(first)) first = sob;
                if (sob.isAfter(now) && (today == null || sob.isBefore(today))) today = sob;
            }
            java.time.format.DateTimeFormatter clock = java.time.format.DateTimeFormatter.ofPattern("h:mm a", java.util.Locale.ENGLISH);
            JsonObject meta = answer.getAsJsonObject("meta");
            meta.addProperty("heading", "Closed now");
            meta.addProperty("message", today != null ? "Opens today at " + today.format(clock) : "Opens tomorrow at " + first.format(clock));
            meta.addProperty("icon", "closed");
        }
        return answer;
    }

    /** The menus of the outlet holding the asked-for products: {"products": [{"id": cart id or product id, ...}]}. */
    private static Object products(Shop s, Req r, int outletId, JsonElement body) {
        JsonArray asked = body != null && body.isJsonObject() && body.getAsJsonObject().has("products")
                ? body.getAsJsonObject().getAsJsonArray("products") : new JsonArray();
        JsonObject outlet = s.outlet(outletId);
        Set<Integer> ids = new HashSet<>();
        for (JsonElement e : asked) {
            String id = s(e.getAsJsonObject(), "id", "");
            if (outlet == null) outlet = s.outlet(i(e.getAsJsonObject(), "outlet_id", 0));
            String[] parts = id.split("-");
            if (parts.length > 2) {
                if (outlet == null) outlet = s.outlet(Shop.num(parts[0]));
                JsonObject size = outlet == null ? null : Shop.byId(s.menu(outlet).getAsJsonArray("sizes"), Shop.num(parts[2]));
                if (size != null) ids.add(i(size, "p_id", 0));
            } else if (id.matches("\\d+")) {
                ids.add(Integer.parseInt(id));
            }
        }
        if (outlet == null) outlet = s.outlet(i(s.list("outlets").get(0).getAsJsonObject(), "id", 0));
        return reply(200, "OK", "menus", List.of(s.outletJson(outlet, false, serviceType(s, r, outlet, "req_service_type"), ids)));
    }

    private static Object serviceableBrands(Shop s, Req r) {
        double[] ll = {r.dbl("lat"), r.dbl("lon")};
        JsonObject outlet = s.servingOutlet(ll, 0);
        boolean dflt = outlet == null;
        if (dflt) outlet = s.nearestOutlet(ll);
        JsonArray brands = new JsonArray();
        for (JsonElement e : s.list("memberships"))
            brands.add(o("outlet_id", i(outlet, "id", 0), "menu_id", i(outlet, "menu_id", 0), "brand_id", i(e.getAsJsonObject(), "id", 0),
                    "brand_name", s(e.getAsJsonObject(), "label", ""), "product_card_layout", s(e.getAsJsonObject(), "product_card_layout", "")));
        return reply(200, "OK", "memberships", brands, "outlet", s.outletJson(outlet, dflt, "delivery", null));
    }

    private static Object banners(Shop s, Req r) {
        Set<String> types = new HashSet<>();
        for (String t : r.p("banner_types", "").replaceAll("[\\[\\]\"\\s]", "").split(",")) if (!t.isEmpty()) types.add(t);
        return reply(200, "OK", "banners", s.banners(types));
    }

    private static Object inside(Shop s, Req r) {
        double lat = r.dbl("lat"), lon = r.dbl("lon");
        JsonObject outlet = s.outlet(r.n("outlet_id", 0));
        if (outlet == null) outlet = s.nearestOutlet(new double[]{lat, lon});
        if (Shop.inside(outlet.getAsJsonArray("area"), lat, lon)) return reply(200, "This address is in the delivery area of " + s(outlet, "name", ""));
        return reply(422, "This address is outside the delivery area of " + s(outlet, "name", ""));
    }

    private static Object outletTimings(Shop s, Req r) {
        JsonObject outlet = s.outlet(r.n("outlet_id", 0));
        if (outlet == null) outlet = s.nearestOutlet(null);
        JsonObject timing = Shop.datedTimings(outlet).get(0).getAsJsonObject();
        boolean open = s.isOpen(outlet);
        JsonArray types = new JsonArray();
        for (JsonElement e : outlet.getAsJsonArray("service_types")) types.add(o("code", e.getAsString()));
        return reply(200, "OK", "current_server_time", java.time.Instant.now().toEpochMilli(),
                "menus", List.of(o("brand_id", s.brandId, "outlet_timings", timing, "preorder_available", true, "active", true, "open", open, "dflt", false)),
                "merged_outlet_timings", o("interval", 30, "outlet_id", i(outlet, "id", 0), "outlet_name", s(outlet, "name", ""),
                        "outlet_timings", timing, "preorder_available", true, "active", true, "open", open, "dflt", false, "outlet_service_types", types));
    }

    private static Object psla(Shop s, Req r) {
        double lat = r.dbl("lat"), lon = r.dbl("lon");
        JsonObject outlet = s.servingOutlet(new double[]{lat, lon}, r.n("outlet_id", 0));
        if (outlet == null) return reply(200, "We don't deliver here yet", "data", new JsonObject(), "psla", "", "expires_at", s.now() + 300);
        int minutes = "takeaway".equalsIgnoreCase(r.p("service_type", "")) ? s.charge("base_minutes") : s.etaMinutes(outlet, lat, lon);
        String dist = String.format("%.1f km", Shop.km(lat, lon, d(outlet, "lat", 0), d(outlet, "lng", 0)));
        return reply(200, "OK", "data", o(String.valueOf(s.brandId), o("psla", minutes + " mins", "dist", dist)),
                "psla", minutes + " mins", "expires_at", s.now() + 300);
    }

    private static Object polygons(Shop s) {
        JsonArray result = new JsonArray();
        for (JsonElement e : s.list("outlets")) {
            JsonArray points = new JsonArray();
            for (JsonElement p : e.getAsJsonObject().getAsJsonArray("area"))
                points.add(o("lat", p.getAsJsonArray().get(0).getAsDouble(), "lng", p.getAsJsonArray().get(1).getAsDouble()));
            result.add(o("polygon_id", "area-" + i(e.getAsJsonObject(), "id", 0), "name", s(e.getAsJsonObject(), "name", ""), "coordinates_list", points));
        }
        return reply(200, "OK", "result", result);
    }

    /** The place with the id, else the nearest place within 3 km of the point, else the bare point. */
    private static JsonObject place(Shop s, String placeId, double lat, double lng) {
        JsonObject best = null;
        double bestKm = 3;
        for (JsonElement e : s.list("places")) {
            JsonObject p = e.getAsJsonObject();
            if (placeId != null && placeId.equals(s(p, "place_id", ""))) return p;
            double km = Shop.km(lat, lng, d(p, "lat", 0), d(p, "lng", 0));
            if (placeId == null && km < bestKm) {
                best = p;
                bestKm = km;
            }
        }
        if (placeId != null) return null;
        JsonObject point = o("place_id", "pt-" + lat + "," + lng, "name", "Pinned location", "area", String.format("%.4f, %.4f", lat, lng), "lat", lat, "lng", lng);
        if (best != null) { // the pin keeps its own point, named after the nearest place
            point.addProperty("name", s(best, "name", ""));
            point.addProperty("area", s(best, "area", ""));
        }
        return point;
    }

    private static Object geocode(Shop s, Req r) {
        String placeId = r.p("place_id", null);
        JsonObject p = place(s, placeId, r.dbl("lat"), r.dbl("lng"));
        if (p == null) return reply(404, "We could not find this place");
        if (r.session != null) {
            r.session.place = new double[]{d(p, "lat", 0), d(p, "lng", 0)};
            r.session.locality = s(p, "name", "") + ", " + s(p, "area", "");
        }
        JsonArray form = new JsonArray();
        for (JsonElement e : s.list("address_form"))
            form.add(o("heading_text", s(e.getAsJsonObject(), "heading_text", ""), "placeholder_text", s(e.getAsJsonObject(), "placeholder_text", ""),
                    "default_text", "", "input_text", "", "optional", b(e.getAsJsonObject(), "optional"), "valid", true));
        return reply(200, "OK", "data", o("geocode_info", List.of(o("formatted_address", s(p, "name", "") + ", " + s(p, "area", ""),
                        "heading_text", s(p, "name", ""), "address_type", "locality", "location",
                        o("lat", String.valueOf(d(p, "lat", 0)), "lng", String.valueOf(d(p, "lng", 0))))),
                "address_input_form", form, "address_form_name", "standard"));
    }

    private static Object autocomplete(Shop s, Req r) {
        String input = r.p("input", "").trim().toLowerCase();
        JsonArray predictions = new JsonArray();
        for (JsonElement e : s.list("places")) {
            JsonObject p = e.getAsJsonObject();
            String text = s(p, "name", "") + ", " + s(p, "area", "");
            if (input.isEmpty() || !text.toLowerCase().contains(input)) continue;
            predictions.add(o("description", text, "place_id", s(p, "place_id", ""), "types", List.of("geocode"),
                    "structured_formatting", o("main_text", s(p, "name", ""), "secondary_text", s(p, "area", ""))));
        }
        return reply(200, "OK", "data", o("predictions", predictions));
    }

    /** The maps geocoding answer the older screens read: {"status", "results": [...]}. */
    private static Object mapsGeocode(Shop s, Req r) {
        // The public Geocoding API also needs a key parameter and answers REQUEST_DENIED without
        // one, can give several results for a point, and gives each result address_components and
        // types. This stub ignores any key and answers with at most one result, which has only
        // formatted_address, place_id and geometry. That result comes from the data file's places
        // or is the bare pinned point.
        double[] ll = Shop.latLng(r.p("latlng"));
        JsonObject p = place(s, r.p("place_id", null), ll == null ? 0 : ll[0], ll == null ? 0 : ll[1]);
        if (p == null) return reply(404, "We could not find this place", "status", "ZERO_RESULTS", "results", new JsonArray());
        return reply(200, "OK", "status", "OK", "results", List.of(o("formatted_address", s(p, "name", "") + ", " + s(p, "area", ""), "place_id", s(p, "place_id", ""),
                "geometry", o("location", o("lat", d(p, "lat", 0), "lng", d(p, "lng", 0))))));
    }

    // ---- addresses ----

    private static final String[] ADDRESS_TYPES = {"Home", "Work", "Other"};

    private static Object saveAddress(Shop s, Req r, int id) {
        JsonObject c = customer(r);
        JsonObject a = id > 0 ? s.ownAddress(c, String.valueOf(id)) : null;
        if (id > 0 && a == null) return reply(404, "This address was not found");
        if (a == null) {
            if (r.session.place == null) return reply(422, "Please pick the location on the map first");
            int next = 100;
            for (JsonElement e : s.list("addresses")) next = Math.max(next, i(e.getAsJsonObject(), "id", 0) + 1);
            a = o("id", next, "customer_id", i(c, "id", 0), "address_line_hash", new JsonArray());
            s.list("addresses").add(a);
        }
        if (r.session.place != null && (id == 0 || r.session.locality != null)) {
            a.addProperty("lat", r.session.place[0]);
            a.addProperty("lon", r.session.place[1]);
            a.addProperty("formatted_locality", r.session.locality);
        }
        JsonElement hash = r.body != null && r.body.isJsonObject() ? r.body.getAsJsonObject().get("address_line_hash") : null;
        if (hash == null && r.p("address_line_hash") != null) {
            String text = r.p("address_line_hash");
            try {
                hash = JsonParser.parseString(text);
            } catch (RuntimeException e) {
                hash = o("Address", text);
            }
        }
        if (hash != null && hash.isJsonObject()) {
            JsonArray lines = new JsonArray();
            for (Map.Entry<String, JsonElement> e : hash.getAsJsonObject().entrySet()) lines.add(o(e.getKey(), e.getValue().getAsString()));
            if (r.p("landmark") != null) lines.add(o("Landmark", r.p("landmark")));
            a.add("address_line_hash", lines);
        }
        if (a.getAsJsonArray("address_line_hash").isEmpty()) return reply(422, "Please enter your house or flat number");
        String type = r.p("address_type", "0");
        a.addProperty("address_type", type.matches("\\d") ? ADDRESS_TYPES[Math.min(2, Integer.parseInt(type))] : type);
        a.addProperty("address_custom_name", r.p("address_custom_name", ""));
        String locality = r.p("locality");
        if (locality != null && locality.trim().startsWith("{")) { // the place as the map screen posts it: {"location", "line0".."line2", "accurate"}
            JsonObject place = JsonParser.parseString(locality).getAsJsonObject();
            List<String> lines = new ArrayList<>();
            for (String k : new String[]{"line0", "line1", "line2"}) if (!s(place, k, "").isBlank()) lines.add(s(place, k, ""));
            locality = String.join(", ", lines);
        }
        if (locality != null) a.addProperty("formatted_locality", locality);
        return reply(200, id > 0 ? "Address updated" : "Address saved", "customer_address", s.addressJson(a));
    }

    private static Object deleteAddress(Shop s, Req r, int id) {
        JsonObject a = s.ownAddress(customer(r), String.valueOf(id));
        if (a == null) return reply(404, "This address was not found");
        s.list("addresses").remove(a);
        return reply(200, "Address deleted", "customer_address", s.addressJson(a));
    }

    // ---- cart, coupons, passes, credits ----

    private static Object cart(Shop s, Req r) {
        session(r);
        Shop.Cart cart = s.carts.computeIfAbsent(r.customer == null ? "s" + r.session.ssid : "c" + i(r.customer, "id", 0), k -> new Shop.Cart());
        List<String> notes = new ArrayList<>();
        String message = "OK";
        int code = 200;
        if (r.p("outlet_service_type") != null) cart.serviceType = r.p("outlet_service_type", "delivery");
        if (cart.lines.isEmpty() && r.n("outlet_id", 0) > 0) cart.outletId = r.n("outlet_id", 0);
        switch (r.method + " " + r.path) {
            case "POST cart": {
                JsonObject items = JsonParser.parseString(r.p("cart_items", "{\"items\":[]}")).getAsJsonObject();
                int total = 0;
                cart.lines.clear();
                for (JsonElement e : items.getAsJsonArray("items")) {
                    JsonObject item = e.getAsJsonObject();
                    int qty = i(item, "quantity", 0);
                    total += qty;
                    if (qty > 0) cart.lines.add(new String[]{s(item, "id", ""), String.valueOf(qty), s(item, "remark", "")});
                }
                if (r.p("tip_amount") != null) cart.tip = Math.max(0, r.n("tip_amount", 0));
                if (total > s.charge("max_total_quantity")) {
                    code = 400;
                    message = "You can order at most " + s.charge("max_total_quantity") + " items at a time";
                }
                break;
            }
            case "PUT cart": {
                if (r.customer != null) {
                    JsonObject a = s.ownAddress(r.customer, r.p("address_token", r.p("address_id")));
                    if (a != null) cart.addressId = i(a, "id", 0);
                    JsonObject outlet = s.outlet(cart.outletId);
                    if (a != null && outlet != null && "delivery".equalsIgnoreCase(cart.serviceType)
                            && !Shop.inside(outlet.getAsJsonArray("area"), d(a, "lat", 0), d(a, "lon", 0)))
                        notes.add("This address is outside the delivery area of " + s(outlet, "name", ""));
                }
                cart.orderTime = r.p("order_time", cart.orderTime);
                break;
            }
            case "DELETE cart":
                cart.lines.clear();
                cart.coupon = null;
                cart.tip = 0;
                message = "Your cart is empty";
                break;
            case "POST cart/add_tip":
                cart.tip = Math.max(0, r.n("tip_amount", 0));
                message = "Thank you! Your tip goes to the delivery partner.";
                break;
            case "DELETE cart/remove_tip":
                cart.tip = 0;
                break;
            case "POST cart/coupon": {
                customer(r);
                String codeText = r.p("code", "").trim();
                JsonObject coupon = s.coupon(codeText);
                if (coupon == null) return reply(422, "This coupon code is not valid", "cart", s.priceCart(cart, r.customer, notes));
                JsonObject priced = s.priceCart(cart, r.customer, notes);
                String problem = s.couponProblem(coupon, r.customer, d(priced, "gross_total", 0));
                if (problem != null) return reply(422, problem, "cart", priced);
                cart.coupon = s(coupon, "code", "");
                JsonObject applied = s.priceCart(cart, r.customer, notes);
                double saved = d(applied, "discount", 0);
                return reply(200, cart.coupon + " applied! " + (saved > 0 ? "You save Rs " + Math.round(saved) : "Delivery is free on this order"), "cart", applied);
            }
            case "DELETE cart/coupon":
                cart.coupon = null;
                message = "Coupon removed";
                break;
            case "POST cart/add_pass": {
                JsonObject pass = null;
                for (JsonElement e : s.list("passes")) if (i(e.getAsJsonObject(), "id", 0) == r.n("pass_id", -1)) pass = e.getAsJsonObject();
                if (pass == null) return reply(404, "This membership is not available", "cart", s.priceCart(cart, r.customer, notes));
                JsonObject outlet = s.outlet(cart.outletId == 0 ? i(s.list("outlets").get(0).getAsJsonObject(), "id", 0) : cart.outletId);
                String id = i(outlet, "id", 0) + "-" + i(outlet, "menu_id", 0) + "-" + i(pass, "product_size_id", 0);
                cart.lines.removeIf(l -> l[0].equals(id));
                cart.lines.add(new String[]{id, "1", ""});
                message = s(pass, "label", "") + " added to your cart";
                break;
            }
            default:
                break;
        }
        JsonObject priced = s.priceCart(cart, r.customer, notes);
        if (!notes.isEmpty() && code == 200) message = String.join(". ", notes);
        return reply(code, message, "cart", priced);
    }

    private static Object coupons(Shop s, Req r) {
        session(r);
        Shop.Cart cart = s.carts.get(r.customer == null ? "s" + r.session.ssid : "c" + i(r.customer, "id", 0));
        double gross = cart == null ? 0 : d(s.priceCart(cart, r.customer, new ArrayList<>()), "gross_total", 0);
        JsonArray coupons = new JsonArray(), bank = new JsonArray();
        for (JsonElement e : s.list("coupons")) {
            JsonObject c = e.getAsJsonObject(), rule = c.getAsJsonObject("rule");
            String problem = s.couponProblem(c, r.customer, gross);
            double saving = "percent".equals(s(rule, "type", "")) ? Math.min(gross * i(rule, "value", 0) / 100.0, i(rule, "max", 0))
                    : "flat".equals(s(rule, "type", "")) ? i(rule, "value", 0) : s.charge("delivery_charge");
            coupons.add(o("code", s(c, "code", ""), "description", s(c, "description", ""), "heading_text", s(c, "heading_text", ""),
                    "discount_text", s(c, "discount_text", ""), "discount", problem == null ? "You save Rs " + Math.round(saving) : "",
                    "extra_amount_text", problem == null ? "" : problem, "is_applicable", problem == null, "tag", s(c, "tag", ""),
                    "sequence", i(c, "sequence", 0), "code_type", "coupon", "orders_left", Math.max(0, s.couponUsesLeft(c, r.customer)),
                    "offer_details", s(c, "description", ""), "image_url", s.asset("coupon", i(c, "sequence", 0))));
        }
        for (JsonElement e : s.list("bank_offers")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            c.addProperty("is_applicable", false);
            c.addProperty("code_type", "bank_offer");
            c.addProperty("offer_details", s(c, "description", ""));
            bank.add(c);
        }
        return reply(200, "OK", "coupons", coupons, "bank_offers", bank, "eatclub_member", !s.purchasedPasses(r.customer).isEmpty());
    }

    /** The signed-in customer, or an empty one (who has bought nothing) for a guest. */
    private static JsonObject owner(Req r) {
        return r.customer == null ? new JsonObject() : r.customer;
    }

    /** The passes on sale (customer null) or those the customer bought and can still use. */
    private static JsonArray passes(Shop s, JsonObject customer) {
        JsonArray out = new JsonArray();
        List<JsonObject> list = new ArrayList<>();
        if (customer == null) for (JsonElement e : s.list("passes")) list.add(e.getAsJsonObject());
        else list = s.purchasedPasses(customer);
        JsonObject menu = s.menu(s.list("outlets").get(0).getAsJsonObject());
        for (JsonObject pass : list) {
            int[] price = s.price(menu, "ps:" + i(pass, "product_size_id", 0));
            JsonObject p = o("id", i(pass, "id", 0), "pass_id", i(pass, "pass_id", 0), "product_id", i(pass, "product_id", 0),
                    "product_size_id", i(pass, "product_size_id", 0), "price", price[1], "discounted_price", price[0],
                    "validity", i(pass, "validity", 0), "dflt", i(pass, "dflt", 0), "label", s(pass, "label", ""), "description", s(pass, "description", ""),
                    "subcategory", s(pass, "subcategory", ""), "service_type_codes", pass.get("service_type_codes"), "trial", false, "expired", false,
                    "active", true, "orders_left", ordersLeft(s, pass, customer), "image_url", s.asset("pass", i(pass, "id", 0)));
            if (pass.has("expires_at"))
                p.addProperty("expiry", java.time.Instant.ofEpochSecond(pass.get("expires_at").getAsLong()).atZone(Shop.ZONE).toLocalDate().toString());
            out.add(p);
        }
        return out;
    }

    /** Orders the customer may still place with the pass: its orders_left in the data (none: no limit, which the app reads as unlimited above 100) less the customer's orders that had the member saving. */
    private static int ordersLeft(Shop s, JsonObject pass, JsonObject customer) {
        int used = 0;
        for (JsonObject order : s.ordersOf(customer)) if (d(order.getAsJsonObject("bill"), "subscription_saving", 0) > 0) used++;
        return Math.max(0, i(pass, "orders_left", Integer.MAX_VALUE) - used);
    }

    private static JsonObject passDetails(Shop s, JsonObject customer) {
        List<JsonObject> bought = s.purchasedPasses(customer);
        if (bought.isEmpty()) return o("pass_name", "", "stage", "not_member", "stage_heading", "Become a member and save 15% on every order",
                "orders_left", 0, "days_left", 0, "money_saved", 0);
        double saved = 0;
        for (JsonObject order : s.ordersOf(customer)) saved += d(order.getAsJsonObject("bill"), "subscription_saving", 0);
        // whole days left, a part day counting as one (the app takes 0 days for an expired pass)
        long days = (bought.get(0).get("expires_at").getAsLong() - s.now() + 86399) / 86400;
        return o("pass_name", s(bought.get(0), "label", ""), "stage", "active", "stage_heading", "You are a member", "orders_left", ordersLeft(s, bought.get(0), customer),
                "days_left", days, "money_saved", Math.round(saved));
    }

    private static Object passInfo(Shop s, Req r) {
        JsonObject pass = s.list("passes").get(0).getAsJsonObject();
        JsonObject benefits = o("exc_ids", List.of(i(pass, "product_size_id", 0)), "inc_ids", new JsonArray(),
                "brand_benefits", o(String.valueOf(s.brandId), o("benefits", o("type", "percentage_discount", "value", i(pass, "discount_percent", 0)))),
                "offer_code", "MEMBER" + i(pass, "discount_percent", 0), "code_type", "SUBSCRIPTION", "pass_id", List.of(i(pass, "id", 0)));
        return reply(200, "OK", "customer_pass_details", passDetails(s, r.customer), "all_passes", passes(s, null),
                "purchased_passes", passes(s, owner(r)), "offer_benefits", benefits,
                "branding_text", s.list("membership_branding"), "eatclub_trial_expired", false, "participating_brands", List.of(s.brandId));
    }

    private static Object creditHistory(Shop s, Req r) {
        JsonObject c = customer(r);
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement e : s.list("credits")) if (i(e.getAsJsonObject(), "customer_id", 0) == i(c, "id", 0)) mine.add(e.getAsJsonObject());
        mine.sort((a, b) -> Long.compare(time(b), time(a)));
        int page = Math.max(1, r.n("page", 1)), from = (page - 1) * 10;
        JsonArray histories = new JsonArray();
        for (JsonObject h : mine.subList(Math.min(from, mine.size()), Math.min(from + 10, mine.size())))
            histories.add(o("amount", i(h, "amount", 0), "reason", s(h, "reason", ""), "remark", s(h, "remark", ""),
                    "transaction_type", s(h, "transaction_type", ""), "created_at", time(h)));
        return reply(200, "OK", "histories", histories, "next_page", from + 10 < mine.size() ? page + 1 : 0, "balance", s.creditBalance(c),
                "terms", s.data.get("credit_terms"));
    }

    private static long time(JsonObject o) {
        JsonElement t = o.get("created_at");
        return t.getAsJsonPrimitive().isNumber() ? t.getAsLong() : java.time.OffsetDateTime.parse(t.getAsString()).toEpochSecond();
    }

    // ---- payment and checkout ----

    private static Object paymentOptions(Shop s, Req r) {
        JsonObject c = customer(r);
        JsonArray methods = new JsonArray();
        // the bank offer the cart holds: the app then lists first the method it allows
        JsonObject bankOffer = null, preferred = null;
        Shop.Cart cart = s.carts.get("c" + i(c, "id", 0));
        for (JsonElement b : s.list("bank_offers"))
            if (cart != null && s(b.getAsJsonObject(), "code", "").equalsIgnoreCase(String.valueOf(cart.coupon))) bankOffer = b.getAsJsonObject();
        for (JsonElement e : s.list("payment_methods")) {
            JsonObject m = e.getAsJsonObject();
            JsonArray options = new JsonArray();
            int offers = 0;
            for (JsonElement x : m.getAsJsonArray("options")) {
                // the customer's saved UPI IDs and cards come as options of their own, before the one that adds an ID or a card
                List<JsonObject> shown = new ArrayList<>();
                if ("SAVED_ICICI_UPI".equals(s(x.getAsJsonObject(), "code", "")))
                    for (String vpa : held(c, "saved_vpas")) {
                        JsonObject id = x.getAsJsonObject().deepCopy();
                        id.addProperty("label", vpa);
                        id.addProperty("is_saved", true);
                        id.add("saved_information", o("saved_vpa", vpa));
                        shown.add(id);
                    }
                if ("paytm_card".equals(s(x.getAsJsonObject(), "code", "")) && c.has("saved_cards"))
                    for (JsonElement card : c.getAsJsonArray("saved_cards")) {
                        JsonObject saved = x.getAsJsonObject().deepCopy();
                        saved.addProperty("label", s(card.getAsJsonObject(), "display_name", ""));
                        saved.addProperty("is_saved", true);
                        saved.add("saved_information", o("card_info", card.deepCopy()));
                        shown.add(saved);
                    }
                shown.add(x.getAsJsonObject().deepCopy());
                for (JsonObject opt : shown) {
                    opt.addProperty("imageUrl", s.asset("payment", i(opt, "id", 0)));
                    opt.addProperty("methodName", s(m, "name", ""));
                    opt.addProperty("methodCode", s(m, "code", ""));
                    opt.addProperty("methodLabel", s(m, "label", ""));
                    opt.addProperty("active", true);
                    if (held(c, "linked_wallets").contains(s(opt, "code", ""))) {
                        opt.addProperty("linked", true);
                        opt.add("saved_information", o("linked", true, "data", new JsonObject())); // data: where the app writes the linking check's balance
                    }
                    if (bankOffer != null && s(bankOffer, "payment_option_code", "").equals(s(opt, "code", "")))
                        preferred = o("payment_method_id", i(m, "id", 0), "payment_option_id", i(opt, "id", 0),
                                "applicable_bank_code", bankOffer.get("applicable_bank_codes"), "applicable_card_type", bankOffer.get("applicable_card_types"));
                    int offer = 0; // 1 when a bank offer is on the option
                    for (JsonElement b : s.list("bank_offers")) if (s(b.getAsJsonObject(), "payment_option_code", "").equals(s(opt, "code", ""))) offer = 1;
                    opt.addProperty("offer", offer);
                    offers += offer;
                    options.add(opt);
                }
            }
            methods.add(o("id", i(m, "id", 0), "name", s(m, "name", ""), "code", s(m, "code", ""), "label", s(m, "label", ""),
                    "description", "", "imageUrl", s.asset("payment_method", i(m, "id", 0)), "offer_count", offers, "payment_options", options));
        }
        // preferred_payment_instrument: the app takes it as the methods an applied bank offer allows
        return reply(200, "OK", "data", o("payment_methods", methods, "payment_gateways_info", new JsonObject(), "payment_pending_ttl", 180,
                "preferred_payment_instrument", preferred));
    }

    /** The customer's saved cards, as the linking check of the card option answers them. */
    private static Object savedCards(JsonObject c) {
        JsonArray cards = c.has("saved_cards") ? c.getAsJsonArray("saved_cards") : new JsonArray();
        String said = cards.isEmpty() ? "No saved cards are linked" : cards.size() == 1 ? "1 saved card" : cards.size() + " saved cards";
        return reply(200, said, "status", cards.isEmpty() ? "NOT_LINKED" : "LINKED", "message", said,
                "data", o("cards_info", cards), "saved_card_data", o("card_data", new JsonArray()));
    }

    /** What the customer's data holds under key (saved UPI IDs, linked wallets), as a list of its own. */
    private static List<String> held(JsonObject c, String key) {
        List<String> out = new ArrayList<>();
        if (c.has(key)) for (JsonElement e : c.getAsJsonArray(key)) out.add(e.getAsString());
        return out;
    }

    private static JsonObject paymentOption(Shop s, int id) {
        for (JsonElement e : s.list("payment_methods"))
            for (JsonElement x : e.getAsJsonObject().getAsJsonArray("options"))
                if (i(x.getAsJsonObject(), "id", 0) == id) return x.getAsJsonObject();
        return null;
    }

    /** Checks that the cart can be ordered now; throws a Reply with the cart when it cannot. */
    private static JsonObject orderable(Shop s, Req r, Shop.Cart cart, JsonObject address) {
        List<String> notes = new ArrayList<>();
        JsonObject priced = s.priceCart(cart, r.customer, notes);
        JsonObject outlet = s.outlet(cart.outletId);
        String problem = null;
        if (cart.lines.isEmpty() || outlet == null) problem = "Your cart is empty";
        else if (!notes.isEmpty()) problem = String.join(". ", notes);
        else if (!s.isOpen(outlet) && "0".equals(cart.orderTime)) problem = s(outlet, "name", "") + " is closed right now. Please schedule the order.";
        else if ("delivery".equalsIgnoreCase(cart.serviceType) && address == null) problem = "Please select a delivery address";
        else if ("delivery".equalsIgnoreCase(cart.serviceType) && !Shop.inside(outlet.getAsJsonArray("area"), d(address, "lat", 0), d(address, "lon", 0)))
            problem = "This address is outside the delivery area of " + s(outlet, "name", "");
        if (problem != null) throw new Reply(reply(405, problem, "cart", priced, "dg_message", ""));
        return priced;
    }

    private static Shop.Cart ownCart(Shop s, JsonObject customer) {
        return s.carts.computeIfAbsent("c" + i(customer, "id", 0), k -> new Shop.Cart());
    }

    private static Object validateOrder(Shop s, Req r) {
        JsonObject c = customer(r);
        Shop.Cart cart = ownCart(s, c);
        if (r.p("outlet_service_type") != null) cart.serviceType = r.p("outlet_service_type");
        JsonObject address = s.ownAddress(c, r.p("address_token", r.p("address_id", cart.addressId == 0 ? null : String.valueOf(cart.addressId))));
        if (address != null) cart.addressId = i(address, "id", 0);
        JsonObject priced = orderable(s, r, cart, address);
        JsonObject option = paymentOption(s, r.n("payment_option_id", 52));
        if (option == null) return reply(422, "Please choose a payment method", "cart", priced, "dg_message", "");
        boolean free = i(priced, "total_payable", 0) - (r.flag("currency_redeem") ? i(priced, "applicable_credit", 0) : 0) <= 0;
        return reply(free ? 205 : 200, free ? "Nothing to pay: your credits cover this order" : "OK", "cart", priced, "dg_message", "");
    }

    private static Object checkout(Shop s, Req r) {
        JsonObject c = customer(r);
        Shop.Cart cart = ownCart(s, c);
        if (r.p("outlet_service_type") != null) cart.serviceType = r.p("outlet_service_type");
        JsonObject address = s.ownAddress(c, r.p("address_token", r.p("address_id", cart.addressId == 0 ? null : String.valueOf(cart.addressId))));
        if (address != null) cart.addressId = i(address, "id", 0);
        JsonObject priced = orderable(s, r, cart, address);
        String checksum = r.p("checksum", "");
        if (!checksum.isEmpty() && !checksum.equals(s(priced, "checksum", "")))
            return reply(405, "Your cart has changed. Please review it before paying.", "cart", priced);
        JsonObject option = paymentOption(s, r.n("payment_option_id", 0));
        boolean cash = option != null ? "cash".equals(s(option, "code", "")) : r.p("payment_mode", "").equalsIgnoreCase("cash");
        if (!cash) return reply(402, "This payment method needs the payment gateway. Please pay by cash on delivery.");
        boolean credits = r.flag("currency_redeem") || r.flag("currencyRedeem");
        JsonObject order = s.placeOrder(cart, c, address, priced, credits, r.p("order_time", "0"));
        return reply(200, "Your order has been placed", "data", o("merchant_order_id", s(order, "merchant_order_id", ""),
                "tracking_id", s(order, "tracking_id", ""), "order_id", i(order, "id", 0)), "tracking_id", s(order, "tracking_id", ""));
    }

    /** The payment service: gateway payments start and stay unpaid (the gateways are stand-ins); accounts are linked as the customer's data holds. */
    private static Object unipay(Shop s, Req r) {
        JsonObject c = customer(r);
        JsonObject body = r.body != null && r.body.isJsonObject() ? r.body.getAsJsonObject() : new JsonObject();
        String type = s(body, "request_type", ""), gateway = s(body, "gateway", "");
        JsonObject payload = body.has("payload") && body.get("payload").isJsonObject() ? body.getAsJsonObject("payload") : new JsonObject();
        JsonObject option = paymentOption(s, Shop.num(s(payload, "payment_option_id", "")));
        String code = s(option, "code", "");
        if (r.path.startsWith("payment_accounts")) {
            if (type.equals("unlink")) return unlink(s, c, option, payload);
            if (type.startsWith("check_linking") && "paytm_card".equals(code)) return savedCards(c);
            boolean linked = held(c, "linked_wallets").contains(code);
            String said = "Your " + s(option, "label", gateway) + " account is " + (linked ? "linked" : "not linked");
            // a linked wallet's balance, as the customer's data holds it (PhonePe's as usableBalance, in paise); no meta block, which the app takes for a refusal
            JsonObject balances = c.has("wallet_balances") ? c.getAsJsonObject("wallet_balances") : new JsonObject();
            JsonObject balance = !linked || !balances.has(code) ? new JsonObject() : "PhonePe::Wallet".equals(code)
                    ? o("usableBalance", Math.round(balances.get(code).getAsDouble() * 100)) : o("balance", balances.get(code));
            // a payment's check (it sends the amount): PhonePe pays from the balance when it covers the amount, else the customer tops up
            if (balance.has("usableBalance") && payload.has("amount")) {
                boolean covers = balances.get(code).getAsDouble() >= d(payload, "amount", 0);
                balance.addProperty("debitPossible", covers);
                balance.addProperty("topupPossible", !covers);
            }
            return o("success", !type.contains("link") || type.contains("check"), "linked", linked, "eligible", false,
                    "status", linked ? "LINKED" : "NOT_LINKED", "message", said, "data", balance);
        }
        if (type.equals("initiate_payment")) {
            Shop.Cart cart = ownCart(s, c);
            JsonObject priced = orderable(s, r, cart, cart.addressId == 0 ? null : s.addressById(cart.addressId));
            String id = "MO-P" + (s.payments.size() + 1);
            s.payments.put(id, o("merchant_order_id", id, "amount", i(priced, "total_payable", 0), "gateway", gateway, "status", "PENDING"));
            // net banking: the gateway's page is that of the bank the request names
            String page = Backend.baseUrl() + "payment/gateway/" + id + (payload.has("BANK_CODE") ? "?bank=" + s(payload, "BANK_CODE", "") : "");
            JsonObject data = o("merchant_order_id", id, "amount", String.valueOf(i(priced, "total_payable", 0)), "ttl", 180, "token", id,
                    "base64Body", "", "apiEndPoint", "/pay", "X-CALLBACK-URL", Backend.baseUrl() + "payment/callback", "X-CALL-MODE", "POST",
                    "redirectUrl", page, "url", page);
            // a UPI app option: the payment as a upi:// link, and the apps that may take it
            if (option != null && option.has("whitelisted_apps")) {
                data.addProperty("intent_url", "upi://pay?pa=" + s(option, "payee_vpa", "") + "&pn=" + s(s.data.getAsJsonObject("brand"), "label", "")
                        + "&tr=" + id + "&am=" + i(priced, "total_payable", 0) + "&cu=INR");
                data.add("whitelisted_apps", option.get("whitelisted_apps"));
            }
            return reply(200, "Payment started", "success", true, "status", "PENDING", "merchant_order_id", id, "data", data);
        }
        return unpaid(s, s(body, "transactionId", s(body.getAsJsonObject("payload"), "merchant_order_id", r.p("merchant_order_id", ""))));
    }

    /**
     * Unlinks what the customer's data holds: a linked wallet, a saved UPI ID or a saved card; the
     * rest is refused as the gateway refuses (402), which the app shows.
     */
    private static Object unlink(Shop s, JsonObject c, JsonObject option, JsonObject payload) {
        String code = s(option, "code", ""), label = s(option, "label", "This account");
        if ("SAVED_ICICI_UPI".equals(code)) {
            String vpa = s(payload, "upi_id", "");
            if (c.has("saved_vpas") && c.getAsJsonArray("saved_vpas").remove(new com.google.gson.JsonPrimitive(vpa)))
                return reply(200, vpa + " is deleted", "success", true, "linked", false, "message", vpa + " is deleted");
            return reply(402, vpa + " is not saved to your account", "linked", false, "success", false);
        }
        if (c.has("saved_cards"))
            for (JsonElement e : c.getAsJsonArray("saved_cards"))
                if (!s(payload, "id", "").isEmpty() && s(e.getAsJsonObject(), "saved_card_id", "").equals(s(payload, "id", ""))) {
                    c.getAsJsonArray("saved_cards").remove(e);
                    String said = "The card ending " + s(e.getAsJsonObject(), "last_four_digit", "") + " is deleted";
                    return reply(200, said, "success", true, "linked", false, "message", said);
                }
        if ("paytm_card".equals(code))
            return reply(402, "The card " + s(payload, "id", "") + " is not among your saved cards", "linked", false, "success", false);
        if (c.has("linked_wallets") && c.getAsJsonArray("linked_wallets").remove(new com.google.gson.JsonPrimitive(code)))
            return reply(200, label + " is unlinked", "success", true, "linked", false, "message", label + " is unlinked");
        return reply(402, label + " is not linked to your account", "linked", false, "success", false);
    }

    private static Object unpaid(Shop s, String merchantOrderId) {
        JsonObject payment = s.payments.get(merchantOrderId);
        if (payment != null) payment.addProperty("status", "FAILED");
        return reply(200, "The payment was not completed", "success", false, "status", "FAILED", "merchant_order_id", merchantOrderId,
                "message", "The payment was not completed", "data", o("message", "The payment was not completed. No money was taken.",
                        "actionButtons", List.of(o("label", "TRY AGAIN"), o("label", "CHOOSE ANOTHER METHOD"))));
    }

    /** Gateway-specific calls (bill generators, wallet linking, OTPs): the gateways are not reachable, so nothing is paid or linked. */
    private static Object gateway(Shop s, Req r) {
        customer(r);
        String[] parts = r.path.split("/");
        String name = parts.length > 1 ? parts[1].replace('_', ' ') : "this method";
        return reply(402, "Payment via " + name + " could not be completed. Please choose cash on delivery.", "linked", false, "success", false);
    }

    // ---- the Axis UPI collect flow (AxisUpiActivtiy and its status poll) ----

    /**
     * A UPI id is checked by its form; a collect request starts a payment of the customer's cart
     * that the gateway never pays, and its status is unpaid. Other Axis calls are gateway calls.
     */
    private static Object axisUpi(Shop s, Req r) {
        JsonObject c = customer(r);
        String vpa = r.p("customerVpa", "");
        switch (r.path) {
            case "payment/axis/validate_vpa":
                return vpa.matches("[\\w.-]+@[A-Za-z0-9.-]+") ? reply(200, "UPI ID verified", "customerVpa", vpa)
                        : reply(422, "'" + vpa + "' is not a valid UPI ID");
            case "payment/axis/generate_token":
                Shop.Cart cart = ownCart(s, c);
                JsonObject priced = orderable(s, r, cart, cart.addressId == 0 ? null : s.addressById(cart.addressId));
                String id = "MO-P" + (s.payments.size() + 1);
                s.payments.put(id, o("merchant_order_id", id, "amount", i(priced, "total_payable", 0), "gateway", "AXIS", "status", "PENDING"));
                return reply(200, "A payment request was sent to " + vpa, "data", o("merchantTxnId", id,
                        "amount", String.valueOf(i(priced, "total_payable", 0))), "time_to_live", 180);
            case "payment/axis/check_status":
                return unpaid(s, r.p("merchantTxnId", ""));
            default:
                return gateway(s, r);
        }
    }

    // ---- orders ----

    private static JsonObject ownOrder(Shop s, Req r, String trackingId) {
        JsonObject order = trackingId == null ? null : s.orderByTracking(trackingId.replace("\"", "").trim());
        if (order == null || i(order, "customer_id", 0) != i(customer(r), "id", -1)) throw new Reply(404, "This order was not found");
        return order;
    }

    private static Object orderStatus(Shop s, Req r) {
        customer(r);
        String merchant = r.p("merchant_order_id", "");
        JsonObject payment = s.payments.get(merchant);
        if (payment != null && s.orderByTracking(merchant) == null)
            return reply(200, "The payment was not completed", "data", o("tracking_id", "", "status", "FAILED", "initiated_at", s.now(),
                    "is_refundable", false, "pending_screen_ttl", List.of(30, 60)));
        JsonObject order = ownOrder(s, r, r.p("tracking_id", merchant));
        String status = s(order, "status", "").equals("cancelled") ? "FAILED" : "SUCCESS";
        return reply(200, "OK", "data", o("tracking_id", s(order, "tracking_id", ""), "status", status,
                "initiated_at", order.get("placed_at").getAsLong(), "is_refundable", !"Cash".equals(s(order, "payment_mode", "")),
                "pending_screen_ttl", List.of(30, 60)));
    }

    private static Object cancel(Shop s, Req r, String trackingId) {
        JsonObject order = ownOrder(s, r, trackingId);
        if (!"placed".equals(s(order, "status", "")))
            return reply(422, "This order can no longer be cancelled: it is " + s(order, "status", ""), "order", s.orderJson(order));
        order.addProperty("cancel_reason", "Cancelled by you");
        s.setStatus(order, "cancelled");
        int credits = i(order, "credits_used", 0);
        if (credits > 0) s.addCredit(r.customer, credits, "credit", "Refund", "Order " + s(order, "tracking_id", "") + " cancelled");
        return reply(200, "Your order has been cancelled", "data", o("tracking_id", s(order, "tracking_id", ""), "status", "FAILED",
                "initiated_at", order.get("placed_at").getAsLong(), "is_refundable", false), "order", s.orderJson(order));
    }

    private static Object orderAction(Shop s, Req r, String id, String action) {
        switch (r.method + " " + action) {
            case "GET summary": return reply(200, "OK", "order", s.orderSummary(ownOrder(s, r, id)));
            case "PUT order_status":
                if (!"cancelled".equalsIgnoreCase(r.p("status", ""))) return reply(422, "Only cancelling an order is allowed");
                return cancel(s, r, id);
            case "POST feedback": {
                JsonObject order = ownOrder(s, r, id);
                if (!"delivered".equals(s(order, "status", ""))) return reply(422, "You can rate an order once it is delivered");
                order.addProperty("rating", r.p("food_rating", r.p("rating", "5")));
                order.addProperty("feedback", r.p("food_feedback", r.p("feedback", "")));
                return reply(200, "Thank you for your feedback!");
            }
            case "POST items_delivered":
            case "POST delivery_confirmation": {
                JsonObject order = ownOrder(s, r, id);
                boolean delivered = r.flag("is_delivered");
                order.addProperty("delivery_confirmation", delivered ? "delivered" : "not_delivered");
                if (!delivered && "delivered".equals(s(order, "status", ""))) {
                    s.addCredit(r.customer, Math.min(100, i(order.getAsJsonObject("bill"), "total_payable", 0)), "credit", "Missing order",
                            "Order " + s(order, "tracking_id", ""));
                    return reply(200, "Sorry about that! We have added credits to your account.");
                }
                return reply(200, "Thanks for confirming");
            }
            default: return null;
        }
    }

    private static Object trackingDetails(Shop s, Req r, String trackingId) {
        return reply(200, "OK", "order", s.orderJson(ownOrder(s, r, trackingId)));
    }

    private static Object customerOrders(Shop s, Req r) {
        List<JsonObject> all = s.ordersOf(customer(r));
        all.sort(java.util.Comparator.comparing(order -> !Shop.running(order))); // running orders first, as the app counts them; each group stays newest first
        int page = Math.max(1, r.n("page", 1)), per = Math.max(1, r.n("per_page", 10)), from = (page - 1) * per;
        JsonArray orders = new JsonArray();
        for (JsonObject order : all.subList(Math.min(from, all.size()), Math.min(from + per, all.size()))) orders.add(s.orderJson(order));
        return reply(200, "OK", "customer_orders", orders, "next_page", from + per < all.size() ? page + 1 : 0);
    }

    private static Object transactionalDetails(Shop s, Req r) {
        session(r);
        List<JsonObject> orders = r.customer == null ? new ArrayList<>() : s.ordersOf(r.customer);
        List<JsonObject> running = new ArrayList<>();
        JsonObject latest = null;
        for (JsonObject order : orders) {
            if (Shop.running(order)) running.add(order);
            else if (latest == null && "delivered".equals(s(order, "status", ""))) latest = order;
        }
        JsonObject out = reply(200, "OK", "subscription", passes(s, owner(r)),
                "eatclub_trial_expired", false, "new_customer", orders.isEmpty(),
                "last_order_number_of_days", orders.isEmpty() ? null : (s.now() - orders.get(0).get("placed_at").getAsLong()) / 86400);
        if (!running.isEmpty()) out.add("running_orders", o("multiple", running.size() > 1, "order", s.orderJson(running.get(0))));
        if (latest != null) out.add("latest_order", o("tracking_id", s(latest, "tracking_id", ""), "feedback_given", latest.has("rating"),
                "order_details", s.orderJson(latest)));
        return out;
    }

    private static Object bottomStrip(Shop s, Req r) {
        session(r);
        List<JsonObject> orders = r.customer == null ? new ArrayList<>() : s.ordersOf(r.customer);
        JsonArray strips = new JsonArray();
        String runningId = null;
        for (JsonObject order : orders) {
            if (!Shop.running(order)) continue;
            runningId = s(order, "tracking_id", "");
            String[] head = s.header(order);
            strips.add(o("header", o("text", head[0], "subtext", head[1], "lottie", s(order, "status", "")),
                    "button", o("text", "TRACK", "action_type", "tracking", "action_url", runningId, "params", o("tracking_id", runningId))));
            break;
        }
        if (orders.isEmpty())
            for (JsonElement e : s.list("bottom_strips")) strips.add(o("header", e.getAsJsonObject().get("header"), "button", e.getAsJsonObject().get("button")));
        return reply(200, "OK", "bottom_strip_details", strips, "new_customer", orders.isEmpty(), "latest_running_order", runningId,
                "last_order_timestamp", orders.isEmpty() ? null : orders.get(0).get("placed_at").getAsLong() * 1000,
                "last_order_number_of_days", orders.isEmpty() ? null : (s.now() - orders.get(0).get("placed_at").getAsLong()) / 86400);
    }

    /** Dishes from the customer's delivered orders, most ordered first. */
    private static Object recommendations(Shop s, Req r) {
        Map<String, Integer> counts = new java.util.LinkedHashMap<>();
        for (JsonObject order : s.ordersOf(customer(r)))
            if ("delivered".equals(s(order, "status", "")))
                for (JsonElement e : order.getAsJsonObject("bill").getAsJsonArray("items"))
                    counts.merge(s(e.getAsJsonObject(), "id", ""), i(e.getAsJsonObject(), "quantity", 1), Integer::sum);
        List<String> ids = new ArrayList<>(counts.keySet());
        ids.sort((a, b) -> counts.get(b) - counts.get(a));
        JsonArray data = new JsonArray();
        for (String id : ids) {
            String[] parts = id.split("-");
            JsonObject outlet = s.outlet(Integer.parseInt(parts[0]));
            JsonObject size = Shop.byId(s.menu(outlet).getAsJsonArray("sizes"), Integer.parseInt(parts[2]));
            JsonArray pcs = new JsonArray();
            for (int k = 3; k < parts.length; k++) pcs.add(Integer.parseInt(parts[k]));
            data.add(o("p_id", i(size, "p_id", 0), "ps_id", i(size, "id", 0), "pc_ids", pcs));
        }
        return reply(200, "OK", "wish_to_repeat", o("data", data, "items_to_display", data.isEmpty() ? "" : "Order again"));
    }

    private static JsonArray refunds(Shop s, JsonObject customer, String trackingId, boolean activeOnly) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.list("refunds")) {
            JsonObject f = e.getAsJsonObject();
            JsonObject order = s.orderByTracking(s(f, "tracking_id", ""));
            if (order == null || i(order, "customer_id", 0) != i(customer, "id", -1)) continue;
            if (trackingId != null && !trackingId.equalsIgnoreCase(s(f, "tracking_id", ""))) continue;
            int states = f.getAsJsonArray("refund_states").size();
            if (activeOnly && i(f, "status", 0) >= states - 1) continue;
            out.add(o("tracking_id", s(f, "tracking_id", ""), "ordered_on", order.get("placed_at").getAsString(),
                    "order_brand", s(s.data.getAsJsonObject("brand"), "label", ""), "status", i(f, "status", 0), "credit", d(f, "credit", 0),
                    "amount", d(f, "amount", 0), "rrn", s(f, "rrn", ""), "last_updated", String.valueOf(java.time.OffsetDateTime.parse(s(f, "last_updated", "")).toEpochSecond()), "remark", s(f, "remark", ""),
                    "cancellation_reason", s(f, "cancellation_reason", ""), "payment_mode", s(f, "payment_mode", ""), "source", s(f, "source", ""),
                    "show_support_strip", true, "refund_states", f.get("refund_states"), "payment_txn_id", s(order, "merchant_order_id", "")));
        }
        return out;
    }

    private static JsonObject mailInfo(Shop s, Req r) {
        return o("to", "support@example.com", "subject", "Refund query", "body", "Hi, I have a question about my refund.");
    }

    private static Object refundPage(Shop s, Req r) {
        JsonArray all = refunds(s, customer(r), null, false);
        int page = Math.max(1, r.n("page_no", 1)), from = (page - 1) * 10;
        JsonArray refunds = new JsonArray();
        for (int k = from; k < Math.min(from + 10, all.size()); k++) refunds.add(all.get(k));
        return reply(200, "OK", "data", o("refunds", refunds, "next_page", from + 10 < all.size() ? page + 1 : null, "mail_info", mailInfo(s, r)));
    }

    // ---- help, favourites, offers, game, images ----

    private static Object faqs(Shop s, Req r) {
        String status = r.p("order_status", "");
        JsonArray types = new JsonArray();
        for (JsonElement e : s.list("faqs")) {
            JsonObject t = e.getAsJsonObject();
            String when = s(t, "order_status", "any");
            if (when.equals("any") || when.equalsIgnoreCase(status)) types.add(o("name", s(t, "name", ""), "faqs", t.get("faqs")));
        }
        return reply(200, "OK", "faq_types", types);
    }

    private static Object terms(Shop s) {
        JsonArray terms = new JsonArray();
        for (JsonElement e : s.list("terms")) terms.add(o("description", e.getAsString()));
        return reply(200, "OK", "terms", terms);
    }

    private static Object favourites(Shop s, Req r) {
        JsonObject c = customer(r);
        JsonArray favourites = c.getAsJsonArray("favourites");
        JsonObject body = r.body != null && r.body.isJsonObject() ? r.body.getAsJsonObject() : new JsonObject();
        JsonObject menu = s.menu(s.list("outlets").get(0).getAsJsonObject());
        if (r.method.equals("POST")) {
            for (JsonElement e : body.has("favourites") ? body.getAsJsonArray("favourites") : new JsonArray()) {
                int id = i(e.getAsJsonObject(), "favourite_item_id", i(e.getAsJsonObject(), "id", 0));
                if (Shop.byId(menu.getAsJsonArray("products"), id) == null) return reply(404, "This dish was not found");
                if (!favourites.contains(new com.google.gson.JsonPrimitive(id))) favourites.add(id);
            }
            return reply(200, "Added to your favourites", "favourites", favourites);
        }
        if (r.method.equals("DELETE")) {
            for (JsonElement e : body.has("favourite_ids") ? body.getAsJsonArray("favourite_ids") : new JsonArray()) favourites.remove(e);
            return reply(200, "Removed from your favourites", "favourites", favourites);
        }
        JsonArray products = new JsonArray();
        for (JsonElement e : favourites)
            products.add(o("id", e.getAsInt(), "brand_id", s.brandId, "favourite_item_id", e.getAsInt(), "favourite_item_type", "Product"));
        return reply(200, "OK", "favourites", o(String.valueOf(s.brandId), o("Product", products)));
    }

    private static Object agentOffer(Shop s, Req r) {
        session(r);
        JsonObject offer = s.list("agent_offers").get(0).getAsJsonObject().deepCopy();
        offer.addProperty("image_url", s.asset("offer", 1));
        offer.addProperty("show", true);
        if (r.p("amount") != null) offer.addProperty("offer_text", s(offer, "offer_text", "") + " (order value Rs " + r.p("amount") + ")");
        return reply(200, "OK", "data", offer);
    }

    private static Object game(Shop s, Req r) {
        JsonObject c = customer(r);
        String code = r.p("game_code", "");
        JsonObject game = null;
        for (JsonElement e : s.list("games")) if (code.isEmpty() || s(e.getAsJsonObject(), "game_code", "").equals(code)) game = e.getAsJsonObject();
        if (game == null) return reply(404, "This game has ended");
        if (!c.has("games")) c.add("games", new JsonObject());
        JsonObject picks = c.getAsJsonObject("games");
        String gameCode = s(game, "game_code", "");
        if (r.method.equals("POST")) {
            String choice = r.p("selected_choice", "");
            boolean known = false;
            for (JsonElement e : game.getAsJsonArray("choices")) known |= s(e.getAsJsonObject(), "code", "").equals(choice);
            if (!known) return reply(422, "Please pick one of the choices");
            if (picks.has(gameCode)) return reply(409, "Your pick is already locked");
            picks.addProperty(gameCode, choice);
        }
        String running = null;
        for (JsonObject order : s.ordersOf(c)) if (Shop.running(order)) running = s(order, "tracking_id", "");
        return reply(200, r.method.equals("POST") ? "Your pick is locked" : "OK", "data", o("game_details", o("game_code", gameCode,
                        "header_html", s(game, "header_html", ""), "choices", game.get("choices"), "selected_choice", s(picks, gameCode, null),
                        "is_locked", picks.has(gameCode), "credit_reason", s(game, "credit_reason", ""), "tnc_name", s(game, "tnc_name", ""), "image_id", gameCode),
                "active_order", running, "earned_credit", 0, "credit_filter", s(game, "credit_reason", "")));
    }

    /** Resolves a short link to the deep link it stands for, as the link-tracking service does. */
    private static Object trackOpen(Shop s, Req r) {
        String link = r.p("deepLink", "");
        JsonElement target = s.data.getAsJsonObject("short_links").get(link.replaceAll("[?#].*$", ""));
        if (target == null) return o("meta", Shop.meta(404, "Unknown link"), "error", o("code", "not_found", "message", "The link " + link + " is not known"));
        return reply(200, "OK", "clickId", Shop.checksum(link + s.now()), "link", o("url", target.getAsString()));
    }

    /** The bill of the order with this encrypted tracking id as a one-page PDF (the download manager fetches it, with no session). */
    private static Object receipt(Shop s, String encrypted) {
        for (JsonElement e : s.list("orders")) {
            JsonObject bill = s.orderJson(e.getAsJsonObject()).getAsJsonObject("order_details");
            if (!s(bill, "encrypted_tracking_id", "").equals(encrypted)) continue;
            List<String[]> rows = new ArrayList<>();
            rows.add(new String[]{s(s.data.getAsJsonObject("brand"), "label", "") + " - Bill no " + i(bill, "bill_no", 0), ""});
            rows.add(new String[]{"Order #" + s(bill, "tracking_id", ""), java.time.format.DateTimeFormatter.ofPattern("d MMM yyyy, h:mm a", java.util.Locale.ENGLISH)
                    .format(java.time.Instant.ofEpochSecond(bill.get("placed_at").getAsLong()).atZone(Shop.ZONE))});
            rows.add(new String[]{"", ""});
            for (JsonElement item : bill.getAsJsonArray("items")) {
                JsonObject it = item.getAsJsonObject();
                rows.add(new String[]{i(it, "quantity", 0) + " x " + s(it, "name", ""), String.format("Rs %.2f", d(it, "cost", 0))});
                for (JsonElement c : it.getAsJsonArray("customizations")) rows.add(new String[]{"      " + s(c.getAsJsonObject(), "name", ""), ""});
            }
            rows.add(new String[]{"", ""});
            for (JsonElement row : Shop.charged(e.getAsJsonObject().getAsJsonObject("bill"), "bill_details")) // the bill's rows, its item total among them
                rows.add(new String[]{s(row.getAsJsonObject(), "name", ""), String.format("Rs %.2f", d(row.getAsJsonObject(), "amount", 0))});
            if (d(bill, "round_off", 0) != 0) rows.add(new String[]{"Round off", String.format("Rs %.2f", d(bill, "round_off", 0))});
            if (i(bill, "applicable_credit", 0) > 0) rows.add(new String[]{"Credits used", "Rs -" + i(bill, "applicable_credit", 0)});
            rows.add(new String[]{"Total", "Rs " + i(bill, "total_payable_with_credit", 0)});
            rows.add(new String[]{"Payment: " + s(bill, "payment_mode", ""), ""});
            return pdf(rows);
        }
        throw new Reply(404, "This order was not found");
    }

    /** A one-page PDF 1.4 showing the rows (a left and a right column) in Helvetica. */
    private static byte[] pdf(List<String[]> rows) {
        StringBuilder text = new StringBuilder("BT /F1 11 Tf\n");
        int y = 790;
        for (String[] row : rows) {
            for (int k = 0; k < 2; k++)
                if (!row[k].isEmpty()) text.append("1 0 0 1 ").append(k == 0 ? 50 : 430).append(' ').append(y).append(" Tm (")
                            .append(row[k].replaceAll("[\\\\()]", "\\\\$0").replaceAll("[^\\x20-\\xff]", "?")).append(") Tj\n");
            y -= 16;
        }
        String content = text.append("ET").toString();
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>",
                "<< /Length " + content.getBytes(StandardCharsets.ISO_8859_1).length + " >>\nstream\n" + content + "\nendstream"};
        StringBuilder out = new StringBuilder("%PDF-1.4\n"), xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
        for (int k = 0; k < objects.length; k++) {
            xref.append(String.format("%010d 00000 n \n", out.length()));
            out.append(k + 1).append(" 0 obj\n").append(objects[k]).append("\nendobj\n");
        }
        int start = out.length();
        out.append(xref).append("trailer\n<< /Size 6 /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
        return out.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    /** A small solid-colour PNG for any image the app fetches, its colour picked by the path. */
    private static byte[] png(String path) {
        int[][] palette = {{0xE5, 0x73, 0x73}, {0x64, 0xB5, 0xF6}, {0x81, 0xC7, 0x84}, {0xFF, 0xB7, 0x4D}, {0xBA, 0x68, 0xC8}, {0x4D, 0xB6, 0xAC}};
        int[] rgb = palette[Math.floorMod(path.hashCode(), palette.length)];
        int w = 48, h = 48;
        byte[] raw = new byte[h * (1 + w * 3)];
        for (int y = 0; y < h; y++)
            for (int x = 0; x < w; x++)
                for (int k = 0; k < 3; k++) raw[y * (1 + w * 3) + 1 + x * 3 + k] = (byte) rgb[k];
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        byte[] buf = new byte[raw.length + 64];
        byte[] idat = Arrays.copyOf(buf, deflater.deflate(buf));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        chunk(out, "IHDR", new byte[]{0, 0, 0, (byte) w, 0, 0, 0, (byte) h, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", idat);
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] head = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(head);
        crc.update(data);
        for (int v : new int[]{data.length}) out.writeBytes(new byte[]{(byte) (v >>> 24), (byte) (v >>> 16), (byte) (v >>> 8), (byte) v});
        out.writeBytes(head);
        out.writeBytes(data);
        long c = crc.getValue();
        out.writeBytes(new byte[]{(byte) (c >>> 24), (byte) (c >>> 16), (byte) (c >>> 8), (byte) c});
    }
}
