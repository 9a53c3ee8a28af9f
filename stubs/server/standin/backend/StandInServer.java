package standin.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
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
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static standin.backend.Store.array;
import static standin.backend.Store.customer;
import static standin.backend.Store.customerId;
import static standin.backend.Store.number;
import static standin.backend.Store.text;

/**
 * Stand-in for the app's HTTP backend (its REST API under /v1 and the file host for uploads), for
 * tests and manual runs on loopback. It works on in-memory data seeded from seed.json and speaks
 * the JSON envelope the app parses: {"data", "_metadata"} on success and {"message",
 * "gw_api_response"} on every error.
 */
public final class StandInServer {
    private static final String API = "/v1/";
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Set<String> PROFILE_KEYS = new HashSet<>(java.util.Arrays.asList(
            "first_name", "last_name", "address_line_1", "address_line_2", "paypal_email", "marital_status",
            "household_income", "employment_status", "gender", "education_level", "phonenumber", "bio",
            "occupation", "birthday", "photo_url"));

    // Error codes: the app knows the first four; the others are this server's own.
    static final String E_INVITE_ACCEPTED = "0x0009000b";
    static final String E_INVITE_EXPIRED = "0x00090006";
    static final String E_USER_EXISTS = "0x0009000a";
    static final String E_UNANSWERED = "0x0001003b";
    static final String E_BAD_REQUEST = "0x00010001";
    static final String E_NOT_AVAILABLE = "0x00010020";
    static final String E_NOT_ALLOWED = "0x00010021";
    static final String E_CONFLICT = "0x00010022";
    static final String E_AUTH = "0x00020001";
    static final String E_FORBIDDEN = "0x00020003";
    static final String E_NOT_FOUND = "0x00030001";
    static final String E_METHOD = "0x00030002";
    static final String E_SERVER = "0x00050001";

    private final HttpServer http;
    private final ExecutorService executor;
    private final Store store;
    private final List<Route> routes = new ArrayList<>();
    private int failingUploads;
    private int failingListPage = -1;

    private StandInServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        try {
            store = new Store("http://127.0.0.1:" + http.getAddress().getPort() + "/");
        } catch (RuntimeException e) {
            http.stop(0);
            throw e;
        }
        sessionRoutes();
        ticketListRoutes();
        ticketRoutes();
        executionRoutes();
        profileRoutes();
        calendarRoutes();
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-backend");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::serve);
        http.start();
    }

    /** Starts a server on a free loopback port. */
    public static StandInServer start() {
        return start(0);
    }

    /** Starts a server on the given loopback port (0 for a free one). */
    public static StandInServer start(int port) {
        try {
            return new StandInServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the stand-in backend", e);
        }
    }

    /** Starts a server and prints its base URL; the optional argument is the port. */
    public static void main(String[] args) {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Stand-in backend running. Server setting (base URL): " + server.baseUrl());
        System.out.println("Origin (front-end probe, files): " + server.origin());
        System.out.println("Users: agent@example.com / secret123, second@example.com / passw0rd");
    }

    /** The API base the app's server setting takes, e.g. http://127.0.0.1:PORT/v1. */
    public String baseUrl() {
        return store.origin + "v1";
    }

    /** The origin, e.g. http://127.0.0.1:PORT/. */
    public String origin() {
        return store.origin;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    // region accessors for tests

    /** Puts all data back to the seed (tokens issued so far are dropped). */
    public void reset() {
        synchronized (store) {
            failingUploads = 0;
            failingListPage = -1;
            store.load();
        }
    }

    /** A new session token for the user, as POST auth would issue it. */
    public String issueToken(String email) {
        synchronized (store) {
            return store.issueToken(existingUser(email));
        }
    }

    /** Issues a password reset token for the user, as forgot_password does. */
    public String issueResetToken(String email) {
        synchronized (store) {
            String token = Store.randomToken(8);
            store.resetTokens.put(existingUser(email).getAsJsonObject("customer").get("email").getAsString().toLowerCase(), token);
            return token;
        }
    }

    /** The reset token last issued for the email, or null. */
    public String resetToken(String email) {
        synchronized (store) {
            return store.resetTokens.get(email.trim().toLowerCase());
        }
    }

    /** Sets the minimum Android version code that versions/current reports. */
    public void setMinimumAndroidVersion(String versionCode) {
        synchronized (store) {
            store.version.addProperty("minimum_android_version", versionCode);
        }
    }

    /** A new invitation code for the email (valid for 7 days). */
    public String issueInvitation(String email) {
        synchronized (store) {
            JsonObject invitation = new JsonObject();
            invitation.addProperty("code", "INVITE-" + Store.randomToken(4).toUpperCase());
            invitation.addProperty("email", email.trim());
            invitation.addProperty("expires", Store.format(Instant.now().plusSeconds(7 * 86400)));
            invitation.addProperty("accepted", false);
            store.invitations.add(invitation);
            return text(invitation, "code");
        }
    }

    /** A copy of the stored ticket as the app would read it, or null. */
    public JsonObject ticket(String ticketId) {
        synchronized (store) {
            JsonObject ticket = store.tickets.get(ticketId);
            return ticket == null ? null : out(ticket);
        }
    }

    /** Copies of the stored calendar events (blocks and scheduled tickets), as the app would read them. */
    public JsonArray calendarEvents() {
        synchronized (store) {
            JsonArray copy = new JsonArray();
            for (JsonObject event : store.calendarEvents) {
                copy.add(out(event));
            }
            return copy;
        }
    }

    /** Changes the stored ticket in place, as work done elsewhere (by an office or another client) would. */
    public void changeTicket(String ticketId, java.util.function.Consumer<JsonObject> change) {
        synchronized (store) {
            change.accept(store.tickets.get(ticketId));
        }
    }

    /** Changes the organization in place (e.g. its id, on which the app switches its features). */
    public void changeOrganization(java.util.function.Consumer<JsonObject> change) {
        synchronized (store) {
            change.accept(store.organization);
        }
    }

    /** Stores a copy of a ticket under a new id, e.g. to make a list longer than one page. */
    public void copyTicket(String ticketId, String newId) {
        synchronized (store) {
            JsonObject copy = store.tickets.get(ticketId).deepCopy();
            copy.addProperty("id", newId);
            store.tickets.put(newId, copy);
        }
    }

    /** A copy of the answers (data items) stored for the ticket. */
    public JsonArray dataItems(String ticketId) {
        synchronized (store) {
            JsonObject ticket = store.tickets.get(ticketId);
            return ticket == null ? new JsonArray() : array(ticket, "data_items").deepCopy();
        }
    }

    /** A copy of the user's profile (CustomerVo keys), or null. */
    public JsonObject customerProfile(String email) {
        synchronized (store) {
            JsonObject user = store.userByEmail(email);
            return user == null ? null : customer(user).deepCopy();
        }
    }

    /** A copy of the ids of the certifications the user holds, or null. */
    public JsonArray certificationIds(String email) {
        synchronized (store) {
            JsonObject user = store.userByEmail(email);
            return user == null ? null : array(user, "_certifications").deepCopy();
        }
    }

    /** Adds a certification of the organization (type SELF_CERT or ASSIGNED_CERT). */
    public void addCertification(long id, String title, String type) {
        synchronized (store) {
            JsonObject cert = new JsonObject();
            cert.addProperty("id", id);
            cert.addProperty("title", title);
            cert.addProperty("type", type);
            store.certifications.add(cert);
        }
    }

    /** The bytes served at the public address (an uploaded photo or a seeded file), or null. */
    public byte[] file(String url) {
        synchronized (store) {
            Store.Blob blob = store.files.get(url.startsWith(store.origin) ? url.substring(store.origin.length()) : url);
            return blob == null ? null : blob.bytes.clone();
        }
    }

    /** Copies of the stored ratings ({subscription_id, customer_id, rating, comments}). */
    public JsonArray ratings() {
        synchronized (store) {
            JsonArray copy = new JsonArray();
            for (JsonObject rating : store.ratings) {
                copy.add(rating.deepCopy());
            }
            return copy;
        }
    }

    /** Copies of the applications stored for the ticket ({ticket_id, status, comment, reservation_minutes, ...}). */
    public JsonArray applications(String ticketId) {
        synchronized (store) {
            JsonArray copy = new JsonArray();
            for (JsonObject application : store.applications) {
                if (ticketId.equals(text(application, "ticket_id"))) {
                    copy.add(application.deepCopy());
                }
            }
            return copy;
        }
    }

    /** Copies of the ticket's events (comments) as stored, oldest first. */
    public JsonArray ticketEvents(String ticketId) {
        synchronized (store) {
            JsonArray copy = new JsonArray();
            for (JsonObject event : store.ticketEvents) {
                if (ticketId.equals(text(event, "ticket_id"))) {
                    copy.add(event.deepCopy());
                }
            }
            return copy;
        }
    }

    /** The next count uploads (PUTs to a signed address) fail with 503, as a flaky file host does. */
    public void failUploads(int count) {
        synchronized (store) {
            failingUploads = count;
        }
    }

    /** Requests for the page at this offset of the user's tickets fail with 503, as an overloaded server does. */
    public void failListPage(int offset) {
        synchronized (store) {
            failingListPage = offset;
        }
    }

    private JsonObject existingUser(String email) {
        JsonObject user = store.userByEmail(email);
        if (user == null) {
            throw new IllegalArgumentException("no such user: " + email);
        }
        return user;
    }

    // endregion

    // region routing

    private enum Auth { TOKEN, PUBLIC }

    private interface Handler {
        JsonObject handle(Req req);
    }

    private static final class Route {
        final String method;
        final Pattern path;
        final Auth auth;
        final Handler handler;

        Route(String method, String path, Auth auth, Handler handler) {
            this.method = method;
            this.path = Pattern.compile(path.replace("{}", "([^/]+)"));
            this.auth = auth;
            this.handler = handler;
        }
    }

    /** One request: its path parameters, query, body and (for token routes) the user. */
    private static final class Req {
        HttpExchange exchange;
        List<String> params = new ArrayList<>();
        Map<String, String> query = new LinkedHashMap<>();
        byte[] body;
        JsonObject user;
        String token;

        String param(int i) {
            return params.get(i);
        }

        String query(String key, String fallback) {
            String v = query.get(key);
            return v == null || v.isEmpty() ? fallback : v;
        }

        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        JsonElement json() {
            String s = new String(body, StandardCharsets.UTF_8).trim();
            if (s.isEmpty()) {
                return new JsonObject();
            }
            try {
                return new JsonParser().parse(s);
            } catch (JsonParseException e) {
                throw new ApiError(400, "The request body is not valid JSON", E_BAD_REQUEST);
            }
        }

        JsonObject object() {
            JsonElement e = json();
            if (!e.isJsonObject()) {
                throw new ApiError(400, "A JSON object is expected", E_BAD_REQUEST);
            }
            return e.getAsJsonObject();
        }

        Map<String, String> form() {
            return parseQuery(new String(body, StandardCharsets.UTF_8));
        }

        long userId() {
            return customerId(user);
        }
    }

    /** An error answered with the error envelope. */
    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        final String code;
        final JsonObject args;

        ApiError(int status, String message, String code) {
            this(status, message, code, new JsonObject());
        }

        ApiError(int status, String message, String code, JsonObject args) {
            super(message);
            this.status = status;
            this.code = code;
            this.args = args;
        }
    }

    private void route(String method, String path, Auth auth, Handler handler) {
        routes.add(new Route(method, API + path, auth, handler));
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            Req req = new Req();
            req.exchange = exchange;
            req.body = readAll(exchange.getRequestBody());
            req.query = parseQuery(exchange.getRequestURI().getRawQuery());
            String path = exchange.getRequestURI().getPath();
            String method = exchange.getRequestMethod().toUpperCase();
            if (!path.startsWith(API)) {
                serveFile(method, path.substring(1), req);
                return;
            }
            boolean pathKnown = false;
            for (Route route : routes) {
                Matcher m = route.path.matcher(path);
                if (!m.matches()) {
                    continue;
                }
                pathKnown = true;
                if (!route.method.equals(method)) {
                    continue;
                }
                for (int i = 1; i <= m.groupCount(); i++) {
                    req.params.add(URLDecoder.decode(m.group(i), "UTF-8"));
                }
                if (route.auth == Auth.TOKEN) {
                    authenticate(req);
                }
                JsonObject body;
                synchronized (store) {
                    body = route.handler.handle(req);
                }
                send(exchange, 200, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (pathKnown) {
                throw new ApiError(405, "Method " + method + " is not allowed on " + path, E_METHOD);
            }
            throw new ApiError(404, "No such resource: " + path, E_NOT_FOUND);
        } catch (ApiError e) {
            sendError(exchange, e);
        } catch (RuntimeException e) {
            e.printStackTrace();
            sendError(exchange, new ApiError(500, "Internal server error: " + e, E_SERVER));
        } finally {
            exchange.close();
        }
    }

    private void authenticate(Req req) {
        String header = req.header("Authorization");
        if (header == null || !header.startsWith("Token ") || header.substring(6).trim().isEmpty()) {
            throw new ApiError(401, "Authentication credentials were not provided", E_AUTH);
        }
        req.token = header.substring(6).trim();
        req.user = store.userByToken(req.token);
        if (req.user == null) {
            throw new ApiError(401, "Invalid token", E_AUTH);
        }
    }

    /** The user named by Basic credentials; 404 "User not found" or 401 "Incorrect password". */
    private JsonObject basicUser(Req req) {
        String header = req.header("Authorization");
        String decoded = null;
        if (header != null && header.startsWith("Basic ")) {
            try {
                decoded = new String(Base64.getDecoder().decode(header.substring(6).trim()), StandardCharsets.UTF_8);
            } catch (IllegalArgumentException e) {
                decoded = null;
            }
        }
        if (decoded == null || !decoded.contains(":")) {
            throw new ApiError(401, "Authentication credentials were not provided", E_AUTH);
        }
        String email = decoded.substring(0, decoded.indexOf(':')).trim();
        String password = decoded.substring(decoded.indexOf(':') + 1);
        JsonObject user = store.userByEmail(email);
        if (user == null) {
            throw new ApiError(404, "User not found", E_NOT_FOUND);
        }
        if (!password.equals(text(user, "_password"))) {
            throw new ApiError(401, "Incorrect password", E_AUTH);
        }
        return user;
    }

    /** Uploads (PUT to a signed address) and served files (GET). */
    private void serveFile(String method, String path, Req req) throws IOException {
        Matcher upload = Pattern.compile("s3\\.amazonaws/uploads/([^/]+)").matcher(path);
        if (upload.matches()) {
            if (!method.equals("PUT")) {
                throw new ApiError(405, "Uploads take PUT", E_METHOD);
            }
            synchronized (store) {
                if (failingUploads > 0) {
                    failingUploads--;
                    throw new ApiError(503, "The file host is not available", E_SERVER);
                }
                String[] slot = store.uploadSlots.get(upload.group(1));
                if (slot == null || !slot[0].equals(req.query.get("sig"))) {
                    throw new ApiError(403, "The upload signature is not valid", E_FORBIDDEN);
                }
                // A zero-byte body is refused here, unlike an S3 presigned PUT, which stores an
                // empty object.
                if (req.body.length == 0) {
                    throw new ApiError(400, "The upload is empty", E_BAD_REQUEST);
                }
                String type = req.header("Content-Type");
                store.files.put(slot[2], new Store.Blob(type == null ? slot[1] : type, req.body));
                // The slot is removed after one upload, so a signed address works once here, where
                // an S3 presigned address can be reused until it expires.
                store.uploadSlots.remove(upload.group(1));
            }
            // Answers a JSON "{}" body and, on failure, the JSON error envelope, where S3 answers
            // an empty body on success and XML on errors.
            send(req.exchange, 200, "application/json; charset=utf-8", "{}".getBytes(StandardCharsets.UTF_8));
            return;
        }
        Store.Blob blob;
        synchronized (store) {
            blob = store.files.get(path);
        }
        if (blob == null) {
            throw new ApiError(404, "No such file: /" + path, E_NOT_FOUND);
        }
        if (!method.equals("GET") && !method.equals("HEAD")) {
            throw new ApiError(405, "Files take GET", E_METHOD);
        }
        send(req.exchange, 200, blob.contentType, method.equals("HEAD") ? new byte[0] : blob.bytes);
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    private static void sendError(HttpExchange exchange, ApiError e) throws IOException {
        JsonObject entry = new JsonObject();
        entry.addProperty("message", e.getMessage());
        entry.addProperty("error_code", e.code);
        JsonArray args = new JsonArray();
        args.add(e.args);
        entry.add("error_args", args);
        JsonArray gw = new JsonArray();
        gw.add(entry);
        // The gw entry keeps the {arg} template (the app fills it in); the top-level message,
        // which the app shows as it is, is filled in here.
        String message = e.getMessage();
        for (Map.Entry<String, JsonElement> arg : e.args.entrySet()) {
            message = message.replace("{" + arg.getKey() + "}", arg.getValue().getAsString());
        }
        JsonObject body = new JsonObject();
        body.addProperty("message", message);
        body.add("gw_api_response", gw);
        send(exchange, e.status, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            try {
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                map.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (java.io.UnsupportedEncodingException | IllegalArgumentException e) {
                throw new ApiError(400, "Malformed query or form: " + pair, E_BAD_REQUEST);
            }
        }
        return map;
    }

    // endregion

    // region envelopes and shapes

    private static JsonObject ok(JsonElement data) {
        JsonObject meta = new JsonObject();
        meta.addProperty("offset", 0);
        meta.addProperty("page_count", 1);
        meta.addProperty("record_count", data.isJsonArray() ? data.getAsJsonArray().size() : 1);
        return ok(data, meta);
    }

    private static JsonObject ok(JsonElement data, JsonObject meta) {
        JsonObject body = new JsonObject();
        body.add("data", data);
        body.add("_metadata", meta);
        return body;
    }

    private static JsonObject ok(Number data) {
        return ok(new JsonPrimitive(data));
    }

    /** One page of the items: offset is a page index; record_count is the total. */
    private static JsonObject page(List<? extends JsonElement> items, int offset, int limit) {
        int total = items.size();
        limit = Math.max(1, limit);
        offset = Math.max(0, offset);
        JsonArray data = new JsonArray();
        for (int i = offset * limit; i < Math.min(total, (offset + 1) * limit); i++) {
            data.add(items.get(i));
        }
        JsonObject meta = new JsonObject();
        meta.addProperty("offset", offset);
        meta.addProperty("limit", limit);
        meta.addProperty("page_count", (total + limit - 1) / limit);
        meta.addProperty("record_count", total);
        return ok(data, meta);
    }

    /** A copy without the server's own ("_") keys. */
    private static JsonObject out(JsonObject record) {
        JsonObject copy = new JsonObject();
        for (Map.Entry<String, JsonElement> e : record.entrySet()) {
            if (!e.getKey().startsWith("_")) {
                copy.add(e.getKey(), e.getValue().deepCopy());
            }
        }
        return copy;
    }

    private static JsonObject ticketOut(JsonObject ticket, Req req) {
        JsonObject copy = out(ticket);
        if (req != null && !"1".equals(req.query.get("show_observation_target_metadata"))) {
            copy.remove("observation_target_metadata_map");
        }
        return copy;
    }

    private JsonObject organizationOut() {
        JsonObject org = new JsonObject();
        for (String key : new String[]{"id", "organization_name", "cannot_opt_out", "config"}) {
            org.add(key, store.organization.get(key).deepCopy());
        }
        return org;
    }

    /** The user as CustomerVo, with the organization and (when given) the session token. */
    private JsonObject customerOut(JsonObject user, String token) {
        JsonObject c = customer(user).deepCopy();
        c.add("organization", organizationOut());
        if (token != null) {
            c.addProperty("auth_token", token);
        }
        return c;
    }

    /** The user as a comment author / team mate. */
    private JsonObject personOut(long userId) {
        JsonObject person = new JsonObject();
        JsonObject user = store.userById(userId);
        person.addProperty("id", userId);
        if (user != null) {
            for (String key : new String[]{"email", "first_name", "last_name", "photo_url"}) {
                if (customer(user).has(key)) {
                    person.add(key, customer(user).get(key).deepCopy());
                }
            }
        }
        return person;
    }

    private static JsonObject args(String... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            o.addProperty(keyValues[i], keyValues[i + 1]);
        }
        return o;
    }

    // endregion

    // region session: auth, organization, version, invitation, password reset

    private void sessionRoutes() {
        route("POST", "auth", Auth.PUBLIC, req -> {
            JsonObject user = basicUser(req);
            return ok(customerOut(user, store.issueToken(user)));
        });
        route("GET", "organizations/{}", Auth.TOKEN, req -> {
            if (number(new JsonPrimitive(req.param(0)), -1) != store.organization.get("id").getAsLong()) {
                throw new ApiError(404, "Organization not found", E_NOT_FOUND);
            }
            return ok(organizationOut());
        });
        route("GET", "versions/current", Auth.TOKEN, req -> ok(store.version.deepCopy()));
        route("POST", "accept_invitation", Auth.PUBLIC, this::acceptInvitation);
        route("POST", "forgot_password", Auth.PUBLIC, req -> {
            String email = req.form().getOrDefault("email", "").trim();
            JsonObject user = email.isEmpty() ? null : store.userByEmail(email);
            if (user == null) {
                throw new ApiError(404, "Email not found", E_NOT_FOUND, args("email", email));
            }
            String token = Store.randomToken(8);
            store.resetTokens.put(email.toLowerCase(), token);
            System.out.println("[stand-in backend] reset link: " + store.origin + "reset-password?email=" + email + "&token=" + token);
            return ok(new JsonObject());
        });
        route("POST", "reset_password", Auth.PUBLIC, req -> {
            Map<String, String> form = req.form();
            String email = form.getOrDefault("email", "").trim();
            String password = form.getOrDefault("password", "");
            String token = form.getOrDefault("token", "");
            JsonObject user = store.userByEmail(email);
            if (user == null) {
                throw new ApiError(404, "User not found", E_NOT_FOUND);
            }
            if (token.isEmpty() || !token.equals(store.resetTokens.get(email.toLowerCase()))) {
                throw new ApiError(400, "The reset link is not valid or was already used", E_BAD_REQUEST);
            }
            checkPassword(password);
            user.addProperty("_password", password);
            store.resetTokens.remove(email.toLowerCase());
            return ok(customerOut(user, null));
        });
    }

    private JsonObject acceptInvitation(Req req) {
        JsonObject body = req.object();
        String code = text(body, "invite_hash");
        JsonObject invitation = code == null ? null : store.invitation(code);
        if (invitation == null) {
            throw new ApiError(404, "Invitation not found", E_NOT_FOUND, args("invite_hash", String.valueOf(code)));
        }
        boolean checkAccepted = !body.has("check_accepted") || body.get("check_accepted").getAsBoolean();
        boolean checkExpired = !body.has("check_expired") || body.get("check_expired").getAsBoolean();
        if (checkAccepted && flag(invitation, "accepted")) {
            throw new ApiError(409, "The invitation for {email} was already accepted", E_INVITE_ACCEPTED, args("email", text(invitation, "email")));
        }
        Instant expires = Store.parseDate(text(invitation, "expires"));
        if (checkExpired && expires != null && expires.isBefore(Instant.now())) {
            throw new ApiError(410, "The invitation has expired", E_INVITE_EXPIRED, args("email", text(invitation, "email")));
        }
        String password = text(body, "password");
        if (password == null || password.isEmpty()) {
            throw new ApiError(400, "A password is required", E_BAD_REQUEST);
        }
        JsonObject user = store.userByEmail(text(invitation, "email"));
        if (user == null) {
            user = new JsonObject();
            JsonObject c = new JsonObject();
            c.addProperty("id", Long.parseLong(store.newId()));
            c.addProperty("email", text(invitation, "email"));
            c.addProperty("first_name", text(invitation, "first_name") == null ? "" : text(invitation, "first_name"));
            c.addProperty("last_name", text(invitation, "last_name") == null ? "" : text(invitation, "last_name"));
            JsonObject prefs = new JsonObject();
            prefs.add("enabled", array(store.organization.getAsJsonObject("config"), "notification_preferences").deepCopy());
            prefs.add("disabled", new JsonArray());
            c.add("notification_preferences", prefs);
            c.add("group_memberships", new JsonArray());
            user.add("customer", c);
            user.add("_certifications", new JsonArray());
            store.users.add(user);
        }
        for (String key : new String[]{"first_name", "last_name"}) {
            String value = text(body, key);
            if (value != null && !value.isEmpty()) {
                customer(user).addProperty(key, value);
            }
        }
        user.addProperty("_password", password);
        user.addProperty("_registration_pending", true);
        invitation.addProperty("accepted", true);
        return ok(customerOut(user, null));
    }

    private static void checkPassword(String password) {
        if (password == null || password.length() < 6) {
            throw new ApiError(400, "The password must have at least 6 characters", E_BAD_REQUEST, args("min_length", "6"));
        }
    }

    // endregion

    // region ticket lists: my list, applications, map, tags

    private void ticketListRoutes() {
        route("POST", "tickets/my_list/search", Auth.TOKEN, req -> myList(req, req.object()));
        route("POST", "search/tickets", Auth.TOKEN, req -> {
            JsonObject body = req.object();
            body.addProperty("limit", req.query("limit", "20"));
            body.addProperty("offset", req.query("offset", "0"));
            return myList(req, body);
        });
        route("GET", "ticket_applications", Auth.TOKEN, req -> {
            String filter = req.query("appl_filter", null);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject application : store.applications) {
                if (number(application.get("_customer_id"), -1) == req.userId()
                        && (filter == null || filter.equalsIgnoreCase(text(application, "status")))) {
                    JsonObject entry = out(application);
                    JsonObject ticket = store.tickets.get(text(application, "ticket_id"));
                    if (ticket != null) {
                        entry.add("ticket", ticketOut(ticket, req));
                    }
                    list.add(entry);
                }
            }
            list.sort(Comparator.comparing((JsonObject a) -> String.valueOf(text(a, "date_created"))).reversed());
            return page(list, (int) number(new JsonPrimitive(req.query("offset", "0")), 0), (int) number(new JsonPrimitive(req.query("limit", "40")), 40));
        });
        route("GET", "ticket_map", Auth.TOKEN, this::ticketMap);
        route("POST", "search/tags", Auth.TOKEN, req -> {
            JsonObject body = req.object();
            String type = text(body, "type");
            long orgId = number(body.get("organization_id"), -1);
            JsonArray data = new JsonArray();
            for (JsonObject tag : store.tags) {
                if ((type == null || type.equals(text(tag, "type")))
                        && (orgId < 0 || orgId == number(tag.get("_organization_id"), orgId))) {
                    data.add(out(tag));
                }
            }
            return ok(data);
        });
    }

    /** Tickets assigned to the user, filtered by status and a date range, sorted and paged. */
    private JsonObject myList(Req req, JsonObject body) {
        if ((int) number(body.get("offset"), 0) == failingListPage) {
            throw new ApiError(503, "The ticket list is not available", E_SERVER);
        }
        Set<String> statuses = new HashSet<>();
        for (JsonElement s : array(body, "status")) {
            statuses.add(s.getAsString().toUpperCase());
        }
        String dateType = text(body, "date_type");
        Instant from = Store.parseDate(text(body, "start_date"));
        Instant to = Store.parseDate(text(body, "end_date"));
        JsonObject order = body.has("order") && body.get("order").isJsonObject() ? body.getAsJsonObject("order") : new JsonObject();
        String sortField = text(order, "field") != null ? text(order, "field") : dateType != null ? dateType : "due_date";
        boolean descending = "desc".equalsIgnoreCase(text(order, "direction"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject ticket : store.tickets.values()) {
            if (!assignedTo(ticket, req.userId()) || (!statuses.isEmpty() && !statuses.contains(text(ticket, "status")))) {
                continue;
            }
            if (dateType != null && (from != null || to != null)) {
                Instant at = Store.parseDate(dateField(ticket, dateType));
                if (at == null || (from != null && at.isBefore(from)) || (to != null && at.isAfter(to))) {
                    continue;
                }
            }
            found.add(ticket);
        }
        Comparator<JsonObject> byDate = Comparator.comparing(t -> {
            Instant at = Store.parseDate(dateField(t, sortField));
            return at == null ? Instant.MAX : at;
        });
        found.sort((descending ? byDate.reversed() : byDate).thenComparing(t -> Long.parseLong(text(t, "id"))));
        List<JsonObject> shaped = new ArrayList<>();
        for (JsonObject ticket : found) {
            shaped.add(ticketOut(ticket, req));
        }
        return page(shaped, (int) number(body.get("offset"), 0), (int) number(body.get("limit"), 20));
    }

    /** The ticket's date for a search date type (omni_submit_deadline falls back like the app). */
    private static String dateField(JsonObject ticket, String dateType) {
        if (dateType.equals("omni_submit_deadline") || dateType.equals("submit_deadline")) {
            String s = text(ticket, "submit_deadline");
            return s != null ? s : text(ticket, "due_date");
        }
        return text(ticket, dateType);
    }

    private JsonObject ticketMap(Req req) {
        Double lat = parseCoordinate(req.query.get("map_lat"));
        Double lon = parseCoordinate(req.query.get("map_lon"));
        if (lat == null || lon == null) {
            throw new ApiError(400, "map_lat and map_lon are required", E_BAD_REQUEST);
        }
        double radius = number(new JsonPrimitive(req.query("radius", "40000")), 40000);
        boolean anywhere = Boolean.parseBoolean(req.query("include_anywhere", "false"));
        boolean aggregation = Boolean.parseBoolean(req.query("aggregation", "false"));
        boolean aggData = Boolean.parseBoolean(req.query("aggdata", "false"));
        long category = number(new JsonPrimitive(req.query("category", "")), -1);
        List<JsonObject> found = new ArrayList<>();
        Map<JsonObject, Double> distances = new LinkedHashMap<>();
        for (JsonObject ticket : store.tickets.values()) {
            if (!isOpen(ticket) || "NO_OPTIN".equals(subscriptionValue(ticket, "optin_type"))) {
                continue;
            }
            if (category >= 0 && !containsNumber(array(ticket, "_tags"), category)) {
                continue;
            }
            JsonObject location = ticket.getAsJsonObject("location");
            Double tLat = parseCoordinate(text(location, "latitude"));
            Double tLon = parseCoordinate(text(location, "longitude"));
            double d = tLat == null || tLon == null ? Double.MAX_VALUE : Store.distance(lat, lon, tLat, tLon);
            boolean isAnywhere = isAnywhere(location);
            if ((isAnywhere && !anywhere) || (!isAnywhere && d > radius)) {
                continue;
            }
            distances.put(ticket, isAnywhere ? 0 : d);
            found.add(ticket);
        }
        found.sort(Comparator.comparing(distances::get));
        JsonArray data = new JsonArray();
        if (!aggregation) {
            for (JsonObject ticket : found) {
                data.add(ticketOut(ticket, req));
            }
            return ok(data);
        }
        Map<Long, Integer> counts = new LinkedHashMap<>();
        for (JsonObject ticket : found) {
            JsonObject entry = new JsonObject();
            entry.add("id", ticket.get("id").deepCopy());
            entry.add("location", ticket.get("location").deepCopy());
            data.add(entry);
            for (JsonElement tag : array(ticket, "_tags")) {
                counts.merge(tag.getAsLong(), 1, Integer::sum);
            }
        }
        JsonArray aggregations = new JsonArray();
        for (Map.Entry<Long, Integer> e : counts.entrySet()) {
            JsonObject agg = new JsonObject();
            agg.addProperty("id", e.getKey());
            agg.addProperty("count", e.getValue());
            JsonObject tag = store.tag(e.getKey());
            if (aggData && tag != null) {
                for (String key : new String[]{"string_id", "name", "description"}) {
                    agg.add(key, tag.get(key).deepCopy());
                }
            }
            aggregations.add(agg);
        }
        JsonObject meta = new JsonObject();
        meta.addProperty("offset", 0);
        meta.addProperty("page_count", 1);
        meta.addProperty("record_count", found.size());
        meta.add("aggregation", aggregations);
        return ok(data, meta);
    }

    private static Double parseCoordinate(String s) {
        try {
            return s == null ? null : Double.valueOf(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static double coordinate(JsonElement e) {
        Double d = e == null || e.isJsonNull() ? null : parseCoordinate(e.getAsString());
        return d == null ? 0d : d;
    }

    private static boolean flag(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonPrimitive() && e.getAsBoolean();
    }

    private static Instant dateOrEpoch(String s) {
        Instant at = Store.parseDate(s);
        return at == null ? Instant.EPOCH : at;
    }

    private static boolean isAnywhere(JsonObject location) {
        String s = text(location, "specificity");
        return s != null && java.util.Arrays.asList("country", "administrative_area_level_1", "locality", "neighborhood", "political").contains(s);
    }

    private static boolean containsNumber(JsonArray array, long value) {
        for (JsonElement e : array) {
            if (number(e, Long.MIN_VALUE) == value) {
                return true;
            }
        }
        return false;
    }

    // endregion

    // region single ticket and its actions: get, optin, start, schedule, unassign, apply, comments

    private void ticketRoutes() {
        route("GET", "tickets/{}", Auth.TOKEN, req -> ok(ticketOut(visibleTicket(req, req.param(0)), req)));
        route("PUT", "tickets", Auth.TOKEN, this::ticketAction);
        route("POST", "tickets/{}/applicants", Auth.TOKEN, this::apply);
        route("DELETE", "tickets/{}/applicants", Auth.TOKEN, req -> {
            JsonObject application = pendingApplication(req.param(0), req.userId());
            if (application == null) {
                throw new ApiError(404, "You have no pending application for this ticket", E_NOT_FOUND, args("ticket_id", req.param(0)));
            }
            store.applications.remove(application);
            return ok(new JsonPrimitive("WITHDRAWN"));
        });
        route("GET", "tickets/{}/events", Auth.TOKEN, req -> {
            visibleTicket(req, req.param(0));
            String type = req.query("ticket_event_type", null);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject event : store.ticketEvents) {
                if (req.param(0).equals(text(event, "ticket_id")) && (type == null || type.equals(text(event, "ticket_event_type")))) {
                    list.add(eventOut(event));
                }
            }
            list.sort(Comparator.comparing((JsonObject e) -> dateOrEpoch(text(e, "ticket_event_date"))).reversed());
            return page(list, (int) number(new JsonPrimitive(req.query("offset", "0")), 0), (int) number(new JsonPrimitive(req.query("limit", "20")), 20));
        });
        route("POST", "tickets/{}/events", Auth.TOKEN, req -> {
            visibleTicket(req, req.param(0));
            JsonObject body = req.object();
            String type = text(body, "ticket_event_type");
            JsonObject comment = body.has("comment") && body.get("comment").isJsonObject() ? body.getAsJsonObject("comment") : null;
            if (!"COMMENT".equals(type)) {
                throw new ApiError(400, "Only COMMENT events can be posted", E_BAD_REQUEST, args("ticket_event_type", String.valueOf(type)));
            }
            if (comment == null || text(comment, "comment") == null || text(comment, "comment").trim().isEmpty()) {
                throw new ApiError(400, "The comment is empty", E_BAD_REQUEST);
            }
            JsonObject event = new JsonObject();
            event.addProperty("id", store.newId());
            event.addProperty("ticket_id", req.param(0));
            event.addProperty("ticket_event_type", "COMMENT");
            event.addProperty("ticket_event_date", Store.format(Instant.now()));
            event.addProperty("_customer_id", req.userId());
            JsonObject text = new JsonObject();
            text.addProperty("comment", text(comment, "comment"));
            event.add("comment", text);
            store.ticketEvents.add(event);
            return ok(eventOut(event));
        });
        route("DELETE", "ticket_events/{}", Auth.TOKEN, req -> {
            for (JsonObject event : store.ticketEvents) {
                if (req.param(0).equals(text(event, "id"))) {
                    if (number(event.get("_customer_id"), -1) != req.userId()) {
                        throw new ApiError(403, "You can only delete your own comments", E_FORBIDDEN);
                    }
                    store.ticketEvents.remove(event);
                    return ok(Long.parseLong(req.param(0)));
                }
            }
            throw new ApiError(404, "Comment not found", E_NOT_FOUND, args("id", req.param(0)));
        });
        route("GET", "tickets/{}/customers/location_search", Auth.TOKEN, req -> {
            JsonObject ticket = visibleTicket(req, req.param(0));
            String locationId = text(ticket.getAsJsonObject("location"), "id");
            Set<Long> seen = new HashSet<>();
            JsonArray data = new JsonArray();
            for (JsonObject other : store.tickets.values()) {
                long assignee = number(other.get("assigned_customer_id"), -1);
                if (assignee > 0 && assignee != req.userId() && locationId != null
                        && locationId.equals(text(other.getAsJsonObject("location"), "id")) && seen.add(assignee)) {
                    data.add(personOut(assignee));
                }
            }
            return ok(data);
        });
    }

    private JsonObject eventOut(JsonObject event) {
        JsonObject copy = out(event);
        copy.add("created_customer", personOut(number(event.get("_customer_id"), 0)));
        return copy;
    }

    /** A ticket the user may see: open ones of the organization and the user's own. */
    private JsonObject visibleTicket(Req req, String id) {
        JsonObject ticket = store.tickets.get(id);
        if (ticket == null || (!assignedTo(ticket, req.userId()) && !"UNASSIGNED".equals(text(ticket, "status")))) {
            throw new ApiError(404, "Ticket not found", E_NOT_FOUND, args("ticket_id", id));
        }
        return ticket;
    }

    /** A ticket assigned to the user, or 404/403. */
    private JsonObject ownTicket(Req req, String id) {
        JsonObject ticket = store.tickets.get(id);
        if (ticket == null) {
            throw new ApiError(404, "Ticket not found", E_NOT_FOUND, args("ticket_id", id));
        }
        if (!assignedTo(ticket, req.userId())) {
            throw new ApiError(403, "This ticket is not assigned to you", E_FORBIDDEN, args("ticket_id", id));
        }
        return ticket;
    }

    private static boolean assignedTo(JsonObject ticket, long userId) {
        return number(ticket.get("assigned_customer_id"), -1) == userId;
    }

    /** Unassigned and not yet past its due date. */
    private static boolean isOpen(JsonObject ticket) {
        Instant due = Store.parseDate(text(ticket, "due_date"));
        return "UNASSIGNED".equals(text(ticket, "status")) && (due == null || due.isAfter(Instant.now()));
    }

    private static String subscriptionValue(JsonObject ticket, String key) {
        for (String name : new String[]{"organization_subscription", "subscription"}) {
            JsonElement sub = ticket.get(name);
            if (sub != null && sub.isJsonObject() && sub.getAsJsonObject().has(key)) {
                return text(sub.getAsJsonObject(), key);
            }
        }
        return null;
    }

    private static boolean isDoubleOptin(JsonObject ticket) {
        return "DOUBLE_OPTIN".equals(subscriptionValue(ticket, "optin_type")) || "true".equals(subscriptionValue(ticket, "is_double_optin"));
    }

    private JsonObject pendingApplication(String ticketId, long userId) {
        for (JsonObject application : store.applications) {
            if (ticketId.equals(text(application, "ticket_id")) && number(application.get("_customer_id"), -1) == userId
                    && "PENDING".equals(text(application, "status"))) {
                return application;
            }
        }
        return null;
    }

    private static long[] ticketIds(JsonObject body) {
        JsonArray ids = array(body, "ticket_ids");
        if (ids.size() == 0) {
            throw new ApiError(400, "ticket_ids is required", E_BAD_REQUEST);
        }
        long[] out = new long[ids.size()];
        for (int i = 0; i < out.length; i++) {
            out[i] = number(ids.get(i), -1);
            if (out[i] < 0) {
                throw new ApiError(400, "ticket_ids must be numbers", E_BAD_REQUEST);
            }
        }
        return out;
    }

    /** PUT tickets: optin, start, schedule, unschedule and unassign, told apart by action. */
    private JsonObject ticketAction(Req req) {
        JsonObject body = req.object();
        String action = text(body, "action");
        if (action == null) {
            throw new ApiError(400, "action is required", E_BAD_REQUEST);
        }
        long[] ids = ticketIds(body);
        switch (action) {
            case "optin":
                return optin(req, ids);
            case "start": {
                long customerId = number(body.get("customerId"), req.userId());
                if (customerId != req.userId()) {
                    throw new ApiError(403, "Tickets can only be started for yourself", E_FORBIDDEN);
                }
                for (long id : ids) {
                    JsonObject ticket = ownTicket(req, String.valueOf(id));
                    String status = text(ticket, "status");
                    if (!status.equals("ASSIGNED") && !status.equals("SCHEDULED") && !status.equals("STARTED")) {
                        throw new ApiError(409, "A " + status + " ticket cannot be started", E_NOT_ALLOWED, args("ticket_id", String.valueOf(id)));
                    }
                    Instant start = Store.parseDate(text(ticket, "start_date"));
                    if (start != null && start.isAfter(Instant.now())) {
                        throw new ApiError(409, "This ticket cannot be started before " + text(ticket, "start_date"), E_NOT_ALLOWED, args("ticket_id", String.valueOf(id)));
                    }
                }
                for (long id : ids) {
                    store.tickets.get(String.valueOf(id)).addProperty("status", "STARTED");
                }
                return ok(ids[0]);
            }
            case "schedule":
                return schedule(req, body, ids);
            case "unschedule": {
                int done = 0;
                for (long id : ids) {
                    JsonObject ticket = ownTicket(req, String.valueOf(id));
                    if ("SCHEDULED".equals(text(ticket, "status"))) {
                        unschedule(ticket);
                        done++;
                    }
                }
                return ok(done);
            }
            case "unassign": {
                if (flag(store.organization, "cannot_opt_out") || flag(store.organization.getAsJsonObject("config"), "cannot_opt_out")) {
                    throw new ApiError(403, "Your organization does not allow giving tickets back", E_FORBIDDEN);
                }
                for (long id : ids) {
                    String status = text(ownTicket(req, String.valueOf(id)), "status");
                    if (!status.equals("ASSIGNED") && !status.equals("SCHEDULED") && !status.equals("STARTED")) {
                        throw new ApiError(409, "A " + status + " ticket cannot be unassigned", E_NOT_ALLOWED, args("ticket_id", String.valueOf(id)));
                    }
                }
                for (long id : ids) {
                    JsonObject ticket = store.tickets.get(String.valueOf(id));
                    unschedule(ticket);
                    ticket.addProperty("status", "UNASSIGNED");
                    for (String key : new String[]{"assigned_customer_id", "assigned_customer_email", "assigned_customer_name"}) {
                        ticket.remove(key);
                    }
                    ticket.add("data_items", new JsonArray());
                }
                return ok(ids[0]);
            }
            default:
                throw new ApiError(400, "Unknown action: " + action, E_BAD_REQUEST, args("action", action));
        }
    }

    /** Single opt-in; refusals are listed in "errors" of a 200 answer, as the app expects. */
    private JsonObject optin(Req req, long[] ids) {
        JsonArray errors = new JsonArray();
        long first = 0;
        for (long id : ids) {
            JsonObject ticket = store.tickets.get(String.valueOf(id));
            String reason = null;
            if (ticket == null || !isOpen(ticket)) {
                reason = "Ticket " + id + " is no longer available";
            } else if (isDoubleOptin(ticket)) {
                reason = "Ticket " + id + " takes applications only";
            } else if (!hasCertifications(req.user, ticket)) {
                reason = "You lack a certification ticket " + id + " needs";
            }
            if (reason != null) {
                JsonObject error = args("error_code", E_NOT_AVAILABLE, "message", reason, "ticket_id", String.valueOf(id));
                errors.add(error);
                continue;
            }
            assign(ticket, req.user);
            store.applications.removeIf(a -> String.valueOf(id).equals(text(a, "ticket_id")) && "PENDING".equals(text(a, "status")));
            first = first == 0 ? id : first;
        }
        JsonObject body = ok(first);
        if (errors.size() > 0) {
            body.add("errors", errors);
        }
        return body;
    }

    private void assign(JsonObject ticket, JsonObject user) {
        JsonObject c = customer(user);
        ticket.addProperty("status", "ASSIGNED");
        ticket.addProperty("assigned_customer_id", String.valueOf(customerId(user)));
        ticket.addProperty("assigned_customer_email", text(c, "email"));
        ticket.addProperty("assigned_customer_name", text(c, "first_name") + " " + text(c, "last_name"));
    }

    private static boolean hasCertifications(JsonObject user, JsonObject ticket) {
        JsonElement sub = ticket.get("organization_subscription");
        if (sub == null || !sub.isJsonObject()) {
            return true;
        }
        for (JsonElement needed : array(sub.getAsJsonObject(), "needed_certs")) {
            if (!containsNumber(array(user, "_certifications"), needed.getAsLong())) {
                return false;
            }
        }
        return true;
    }

    private JsonObject apply(Req req) {
        JsonObject ticket = visibleTicket(req, req.param(0));
        JsonObject body = req.object();
        if (!isOpen(ticket)) {
            throw new ApiError(409, "This ticket is no longer available", E_NOT_AVAILABLE, args("ticket_id", req.param(0)));
        }
        if (!isDoubleOptin(ticket)) {
            throw new ApiError(409, "This ticket does not take applications; opt in instead", E_NOT_ALLOWED, args("ticket_id", req.param(0)));
        }
        if (!hasCertifications(req.user, ticket)) {
            throw new ApiError(403, "You lack a certification this ticket needs", E_FORBIDDEN, args("ticket_id", req.param(0)));
        }
        if (pendingApplication(req.param(0), req.userId()) != null) {
            throw new ApiError(409, "You already applied to this ticket", E_CONFLICT, args("ticket_id", req.param(0)));
        }
        JsonObject application = new JsonObject();
        if (body.has("reservation_minutes")) {
            long minutes = number(body.get("reservation_minutes"), -1);
            JsonArray valid = array(ticket, "valid_reservation_minutes");
            if (minutes <= 0 || (valid.size() > 0 && !containsNumber(valid, minutes))) {
                throw new ApiError(400, "reservation_minutes must be one of " + valid, E_BAD_REQUEST, args("reservation_minutes", String.valueOf(minutes)));
            }
            application.addProperty("reservation_minutes", minutes);
        }
        application.addProperty("id", store.newId());
        application.addProperty("ticket_id", req.param(0));
        application.addProperty("status", "PENDING");
        application.addProperty("date_created", Store.format(Instant.now()));
        if (text(body, "comment") != null) {
            application.addProperty("comment", text(body, "comment"));
        }
        application.addProperty("_customer_id", req.userId());
        store.applications.add(application);
        return ok(new JsonObject());
    }

    // endregion

    // region scheduling and calendar

    private JsonObject schedule(Req req, JsonObject body, long[] ids) {
        ZoneId zone = Store.zone(text(body, "time_zone"));
        String raw = text(body, "date_scheduled");
        Instant at = Store.parseDate(raw, zone);
        if (at == null) {
            throw new ApiError(400, "date_scheduled is not a date: " + raw, E_BAD_REQUEST);
        }
        ZonedDateTime local = at.atZone(zone);
        String day = local.toLocalDate().toString();
        JsonArray errors = new JsonArray();
        int done = 0;
        for (long id : ids) {
            JsonObject ticket = store.tickets.get(String.valueOf(id));
            String reason = null;
            if (ticket == null || !assignedTo(ticket, req.userId())) {
                reason = "Ticket " + id + " is not assigned to you";
            } else if (!"ASSIGNED".equals(text(ticket, "status")) && !"SCHEDULED".equals(text(ticket, "status"))) {
                reason = "A " + text(ticket, "status") + " ticket cannot be scheduled";
            } else if ("SCHEDULED".equals(text(ticket, "status")) && !canReschedule(ticket)) {
                reason = "Ticket " + id + " cannot be rescheduled";
            } else if (local.toLocalDate().isBefore(LocalDate.now(zone))) {
                reason = "The date " + day + " is in the past";
            } else if (isAfterDeadline(ticket, local.toLocalDate(), zone)) {
                reason = "The date " + day + " is after the ticket's deadline";
            } else if (fullDayBlock(req.userId(), day) != null) {
                reason = "The day " + day + " is blocked";
            }
            if (reason != null) {
                errors.add(args("error_code", E_NOT_ALLOWED, "message", reason, "ticket_id", String.valueOf(id)));
                continue;
            }
            unschedule(ticket);
            ticket.addProperty("status", "SCHEDULED");
            ticket.addProperty("date_scheduled", Store.STAMP.format(local));
            JsonObject event = new JsonObject();
            event.addProperty("id", store.newId());
            event.addProperty("start", Store.STAMP.format(local));
            event.addProperty("end", Store.STAMP.format(local.toLocalDate().atTime(23, 59, 59).atZone(zone)));
            event.addProperty("description", text(ticket, "title"));
            event.addProperty("summary", text(ticket, "title"));
            event.addProperty("event_type", "TICKET");
            event.addProperty("time_zone", zone.getId());
            JsonObject ref = new JsonObject();
            ref.addProperty("id", String.valueOf(id));
            event.add("ticket", ref);
            event.addProperty("_customer_id", req.userId());
            store.calendarEvents.add(event);
            done++;
        }
        JsonObject answer = ok(done);
        if (errors.size() > 0) {
            answer.add("errors", errors);
        }
        return answer;
    }

    private static boolean canReschedule(JsonObject ticket) {
        return "true".equals(text(ticket, "can_reschedule")) || "true".equals(subscriptionValue(ticket, "can_reschedule"));
    }

    private static boolean isAfterDeadline(JsonObject ticket, LocalDate day, ZoneId zone) {
        Instant deadline = Store.parseDate(text(ticket, "deadline") != null ? text(ticket, "deadline") : text(ticket, "due_date"));
        return deadline != null && day.isAfter(deadline.atZone(zone).toLocalDate());
    }

    private JsonObject fullDayBlock(long userId, String day) {
        for (JsonObject event : store.calendarEvents) {
            String start = text(event, "start");
            String end = text(event, "end");
            if ("BLOCK".equals(text(event, "event_type")) && number(event.get("_customer_id"), -1) == userId
                    && start != null && start.startsWith(day) && start.contains("00:00:00")
                    && end != null && (end.contains("23:59") || (end.contains("00:00:00") && !end.equals(start)))) {
                return event;
            }
        }
        return null;
    }

    /** Takes the ticket off the calendar: back to ASSIGNED when it was SCHEDULED. */
    private void unschedule(JsonObject ticket) {
        String id = text(ticket, "id");
        store.calendarEvents.removeIf(e -> e.has("ticket") && id.equals(text(e.getAsJsonObject("ticket"), "id")));
        ticket.remove("date_scheduled");
        if ("SCHEDULED".equals(text(ticket, "status"))) {
            ticket.addProperty("status", "ASSIGNED");
        }
    }

    private void calendarRoutes() {
        route("GET", "customers/{}/calendar_events", Auth.TOKEN, req -> {
            if (number(new JsonPrimitive(req.param(0)), -1) != req.userId()) {
                throw new ApiError(403, "You can only read your own calendar", E_FORBIDDEN);
            }
            String min = req.query("time_min", "0000-00-00");
            String max = req.query("time_max", "9999-99-99");
            min = min.length() > 10 ? min.substring(0, 10) : min;
            max = max.length() > 10 ? max.substring(0, 10) : max;
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject event : store.calendarEvents) {
                String start = text(event, "start");
                if (number(event.get("_customer_id"), -1) == req.userId() && start != null && start.length() >= 10
                        && start.substring(0, 10).compareTo(min) >= 0 && start.substring(0, 10).compareTo(max) <= 0) {
                    list.add(out(event));
                }
            }
            list.sort(Comparator.comparing((JsonObject e) -> text(e, "start")));
            return page(list, (int) number(new JsonPrimitive(req.query("offset", "0")), 0), (int) number(new JsonPrimitive(req.query("limit", "20")), 20));
        });
        route("POST", "calendar_events", Auth.TOKEN, req -> {
            JsonObject body = req.object();
            ZoneId zone = Store.zone(text(body, "time_zone"));
            Instant start = Store.parseDate(text(body, "start"), zone);
            Instant end = Store.parseDate(text(body, "end"), zone);
            if (start == null || end == null || !end.isAfter(start)) {
                throw new ApiError(400, "start and end must be dates with end after start", E_BAD_REQUEST,
                        args("start", String.valueOf(text(body, "start")), "end", String.valueOf(text(body, "end"))));
            }
            JsonObject event = new JsonObject();
            event.addProperty("id", store.newId());
            // Times are answered with their offset in the event's zone, as for scheduled tickets.
            event.addProperty("start", Store.STAMP.format(start.atZone(zone)));
            event.addProperty("end", Store.STAMP.format(end.atZone(zone)));
            for (String key : new String[]{"description", "summary", "time_zone"}) {
                if (body.has(key)) {
                    event.add(key, body.get(key).deepCopy());
                }
            }
            event.addProperty("event_type", text(body, "event_type") == null ? "BLOCK" : text(body, "event_type"));
            if (body.has("ticket_ids")) {
                event.add("ticket_ids", body.get("ticket_ids").deepCopy());
            }
            event.addProperty("_customer_id", req.userId());
            store.calendarEvents.add(event);
            return ok(out(event));
        });
        route("DELETE", "calendar_events/{}", Auth.TOKEN, req -> {
            for (JsonObject event : store.calendarEvents) {
                if (req.param(0).equals(text(event, "id")) && number(event.get("_customer_id"), -1) == req.userId()) {
                    store.calendarEvents.remove(event);
                    if (event.has("ticket")) {
                        JsonObject ticket = store.tickets.get(text(event.getAsJsonObject("ticket"), "id"));
                        if (ticket != null) {
                            unschedule(ticket);
                        }
                    }
                    return ok(number(new JsonPrimitive(req.param(0)), 0));
                }
            }
            throw new ApiError(404, "Calendar event not found", E_NOT_FOUND, args("id", req.param(0)));
        });
    }

    // endregion

    // region execution: answers, submit, rating, uploads, product history

    private void executionRoutes() {
        route("POST", "tickets/{}/data_items", Auth.TOKEN, this::saveAnswers);
        route("POST", "tickets/{}/submit", Auth.TOKEN, this::submit);
        route("PUT", "ratings/organization_subscription/{}", Auth.TOKEN, req -> {
            JsonObject body = req.object();
            long rating = number(body.get("rating"), 0);
            if (rating < 1 || rating > 5) {
                throw new ApiError(400, "rating must be between 1 and 5", E_BAD_REQUEST, args("rating", String.valueOf(rating)));
            }
            long subscription = number(new JsonPrimitive(req.param(0)), -1);
            store.ratings.removeIf(r -> number(r.get("subscription_id"), -2) == subscription && number(r.get("customer_id"), -2) == req.userId());
            JsonObject stored = new JsonObject();
            stored.addProperty("subscription_id", subscription);
            stored.addProperty("customer_id", req.userId());
            stored.addProperty("rating", rating);
            stored.add("comments", body.has("comments") ? body.get("comments").deepCopy() : JsonNull.INSTANCE);
            stored.addProperty("date", Store.format(Instant.now()));
            store.ratings.add(stored);
            return ok(new JsonObject());
        });
        route("GET", "sign_upload", Auth.TOKEN, req -> {
            String[] slot = store.newUploadSlot(req.query("mime_type", "image/jpeg"));
            JsonObject data = new JsonObject();
            data.addProperty("signedRequest", slot[0]);
            data.addProperty("url", slot[1]);
            return ok(data);
        });
        route("POST", "target_lists/target_history", Auth.TOKEN, this::targetHistory);
    }

    /** Stores answers (one DataPointVo each), replacing the earlier answer to the same question. */
    private JsonObject saveAnswers(Req req) {
        JsonObject ticket = ownTicket(req, req.param(0));
        String status = text(ticket, "status");
        if (!java.util.Arrays.asList("ASSIGNED", "SCHEDULED", "STARTED", "SUBMITTED").contains(status)) {
            throw new ApiError(409, "Answers cannot be saved on a " + status + " ticket", E_NOT_ALLOWED, args("ticket_id", req.param(0)));
        }
        JsonElement body = req.json();
        JsonArray points = body.isJsonArray() ? body.getAsJsonArray() : new JsonArray();
        if (body.isJsonObject()) {
            points.add(body);
        }
        if (points.size() == 0) {
            throw new ApiError(400, "No data items given", E_BAD_REQUEST);
        }
        String lastId = null;
        for (JsonElement e : points) {
            JsonObject point = e.getAsJsonObject();
            long dataType = number(point.get("data_type_id"), -1);
            long target = number(point.get("observation_target_id"), 0);
            long template = number(point.get("template_id"), 0);
            JsonObject map = questionMap(ticket, dataType);
            if (map == null) {
                throw new ApiError(400, "Unknown data type {data_type_id} for this ticket", E_BAD_REQUEST, args("data_type_id", String.valueOf(dataType)));
            }
            JsonArray values = array(point, "data_item_value");
            String type = text(map, "value_type");
            if (("NUMBER".equals(type) || "CURRENCY".equals(type)) && values.size() > 0 && values.get(0).isJsonPrimitive()
                    && !values.get(0).getAsString().isEmpty() && parseCoordinate(values.get(0).getAsString()) == null) {
                throw new ApiError(400, "The answer to {data_type_id} must be a number", E_BAD_REQUEST, args("data_type_id", String.valueOf(dataType)));
            }
            JsonObject item = findItem(ticket, dataType, target, template);
            if (item == null) {
                item = new JsonObject();
                item.addProperty("id", store.newId());
                ticket.getAsJsonArray("data_items").add(item);
            }
            item.addProperty("data_type_id", dataType);
            item.addProperty("observation_target_id", target);
            item.addProperty("template_id", template);
            item.add("data_item_value", values.deepCopy());
            item.addProperty("data_item_latitude", coordinate(point.get("latitude")));
            item.addProperty("data_item_longitude", coordinate(point.get("longitude")));
            item.addProperty("timestamp", number(point.get("timestamp"), Instant.now().getEpochSecond()));
            lastId = text(item, "id");
        }
        return ok(new JsonPrimitive(lastId));
    }

    private static JsonObject questionMap(JsonObject ticket, long dataType) {
        JsonElement maps = ticket.get("data_type_map");
        JsonElement map = maps != null && maps.isJsonObject() ? maps.getAsJsonObject().get(String.valueOf(dataType)) : null;
        return map != null && map.isJsonObject() ? map.getAsJsonObject() : null;
    }

    private static JsonObject findItem(JsonObject ticket, long dataType, long target, long template) {
        for (JsonElement e : array(ticket, "data_items")) {
            JsonObject item = e.getAsJsonObject();
            if (number(item.get("data_type_id"), -1) == dataType && number(item.get("observation_target_id"), 0) == target
                    && number(item.get("template_id"), 0) == template) {
                return item;
            }
        }
        return null;
    }

    /** The answer's values as text (photos give their address), empty when unanswered. */
    private static List<String> answerValues(JsonObject ticket, long dataType, long target, long template) {
        List<String> values = new ArrayList<>();
        JsonObject item = findItem(ticket, dataType, target, template);
        for (JsonElement v : array(item, "data_item_value")) {
            String s = v.isJsonPrimitive() ? v.getAsString() : v.isJsonObject() ? text(v.getAsJsonObject(), "photo_url") : null;
            if (s != null && !s.trim().isEmpty()) {
                values.add(s);
            }
        }
        return values;
    }

    private JsonObject submit(Req req) {
        JsonObject ticket = ownTicket(req, req.param(0));
        String status = text(ticket, "status");
        if (!status.equals("ASSIGNED") && !status.equals("SCHEDULED") && !status.equals("STARTED")) {
            throw new ApiError(409, "A " + status + " ticket cannot be submitted", E_NOT_ALLOWED, args("ticket_id", req.param(0)));
        }
        long[] missing = firstUnanswered(ticket);
        if (missing != null) {
            JsonObject map = questionMap(ticket, missing[0]);
            String title = map == null ? String.valueOf(missing[0]) : text(map, "description");
            throw new ApiError(400, "The required question \"" + title + "\" is not answered", E_UNANSWERED,
                    args("data_type_id", String.valueOf(missing[0]), "observation_target_id", String.valueOf(missing[1]),
                            "template_id", String.valueOf(missing[2])));
        }
        ticket.addProperty("status", "SUBMITTED");
        ticket.addProperty("date_submitted", Store.format(Instant.now()));
        String version = req.query("organization_subscription_version_id_ref", null);
        if (version != null) {
            ticket.addProperty("_submitted_version", version);
        }
        long subscription = number(ticket.get("subscription_id"), -1);
        boolean rated = false;
        for (JsonObject rating : store.ratings) {
            rated |= number(rating.get("subscription_id"), -2) == subscription && number(rating.get("customer_id"), -2) == req.userId();
        }
        JsonObject meta = new JsonObject();
        meta.addProperty("offset", 0);
        meta.addProperty("page_count", 1);
        meta.addProperty("record_count", 1);
        JsonObject twoWay = store.organization.getAsJsonObject("config").getAsJsonObject("two_way_rating");
        meta.addProperty("request_project_rating", flag(twoWay, "enabled") && !rated);
        return ok(new JsonPrimitive(Long.parseLong(req.param(0))), meta);
    }

    /**
     * The first required question without an answer as {data type, target, template}, or null. It
     * walks the ticket's questions as the app does: conditional children count only when their
     * condition holds; a template's questions repeat per target (every target of a bulk list whose
     * first question is required, else the targets worked on).
     */
    private long[] firstUnanswered(JsonObject ticket) {
        Set<Long> ignored = new HashSet<>();
        JsonElement meta = ticket.get("ticket_metadata");
        if (meta != null && meta.isJsonObject()) {
            for (JsonElement id : array(meta.getAsJsonObject(), "ignore_targets_ids")) {
                ignored.add(id.getAsLong());
            }
        }
        for (JsonElement e : array(ticket, "data_types")) {
            JsonObject dataType = e.getAsJsonObject();
            long template = number(dataType.get("template_id"), 0);
            if (template > 0 && dataType.has("observation_target_ids")) {
                JsonArray roots = array(dataType, "data_types");
                JsonElement templateInfo = ticket.getAsJsonObject("template_map").get(String.valueOf(template));
                boolean bulk = templateInfo != null && "BULK_BARCODE".equals(text(templateInfo.getAsJsonObject(), "type"));
                JsonObject firstMap = roots.size() > 0 ? questionMap(ticket, number(roots.get(0).getAsJsonObject().get("data_type_id"), -1)) : null;
                boolean allTargets = bulk && flag(firstMap, "is_required");
                for (JsonElement t : array(dataType, "observation_target_ids")) {
                    long target = t.getAsLong();
                    if (ignored.contains(target) || (!allTargets && !workedOn(ticket, target, template))) {
                        continue;
                    }
                    long[] missing = unanswered(ticket, roots, target, template, true);
                    if (missing != null) {
                        return missing;
                    }
                }
            } else {
                long target = number(dataType.get("observation_target_id"), 0);
                if (ignored.contains(target)) {
                    continue;
                }
                JsonArray single = new JsonArray();
                single.add(dataType);
                long[] missing = unanswered(ticket, single, target, template, false);
                if (missing != null) {
                    return missing;
                }
            }
        }
        return null;
    }

    private static boolean workedOn(JsonObject ticket, long target, long template) {
        for (JsonElement e : array(ticket, "data_items")) {
            JsonObject item = e.getAsJsonObject();
            if (number(item.get("observation_target_id"), 0) == target && number(item.get("template_id"), 0) == template
                    && array(item, "data_item_value").size() > 0) {
                return true;
            }
        }
        return false;
    }

    private long[] unanswered(JsonObject ticket, JsonArray nodes, long target, long template, boolean fixedTarget) {
        for (JsonElement e : nodes) {
            JsonObject node = e.getAsJsonObject();
            long dataType = number(node.get("data_type_id"), -1);
            long nodeTarget = fixedTarget ? target : number(node.get("observation_target_id"), target);
            JsonObject map = questionMap(ticket, dataType);
            if (map == null) {
                continue;
            }
            List<String> values = answerValues(ticket, dataType, nodeTarget, template);
            if (flag(map, "is_required") && values.isEmpty()) {
                return new long[]{dataType, nodeTarget, template};
            }
            for (JsonElement child : array(node, "children")) {
                if (!child.isJsonObject() || !child.getAsJsonObject().has("$cond")) {
                    continue;
                }
                JsonArray cond = child.getAsJsonObject().getAsJsonArray("$cond");
                if (conditionHolds(cond.get(0).getAsJsonObject(), values)) {
                    long[] missing = unanswered(ticket, cond.get(1).getAsJsonArray(), nodeTarget, template, fixedTarget);
                    if (missing != null) {
                        return missing;
                    }
                }
            }
        }
        return null;
    }

    /** A "$cond" test ($eq/$ne, or $or/$and lists of them) against the parent's answer values. */
    private static boolean conditionHolds(JsonObject test, List<String> values) {
        for (String op : new String[]{"$or", "$and"}) {
            if (test.has(op)) {
                boolean all = true;
                boolean any = false;
                for (JsonElement part : test.getAsJsonArray(op)) {
                    boolean holds = part.isJsonObject() && conditionHolds(part.getAsJsonObject(), values);
                    all &= holds;
                    any |= holds;
                }
                return op.equals("$or") ? any : all;
            }
        }
        for (String op : new String[]{"$eq", "$ne"}) {
            if (test.has(op)) {
                String expected = test.getAsJsonArray(op).get(1).getAsString();
                for (String value : values) {
                    if (op.equals("$eq") == value.equals(expected)) {
                        return true;
                    }
                }
                return false;
            }
        }
        return false;
    }

    /** Earlier answers about one product (target) at one location, newest first. */
    private JsonObject targetHistory(Req req) {
        JsonObject body = req.object();
        long target = number(body.get("observation_target_id"), -1);
        String location = text(body, "location_id");
        long count = number(body.get("item_count"), 4);
        if (target < 0 || location == null) {
            throw new ApiError(400, "observation_target_id and location_id are required", E_BAD_REQUEST);
        }
        List<JsonObject> history = new ArrayList<>();
        for (JsonObject ticket : store.tickets.values()) {
            if (!"SUBMITTED".equals(text(ticket, "status")) || !location.equals(text(ticket.getAsJsonObject("location"), "id"))) {
                continue;
            }
            for (JsonElement e : array(ticket, "data_items")) {
                JsonObject item = e.getAsJsonObject();
                JsonObject map = questionMap(ticket, number(item.get("data_type_id"), -1));
                if (number(item.get("observation_target_id"), 0) != target || map == null) {
                    continue;
                }
                long seconds = number(item.get("timestamp"), 0);
                Instant at = seconds > 0 ? Instant.ofEpochSecond(seconds) : Store.parseDate(text(ticket, "date_submitted"));
                JsonObject entry = new JsonObject();
                JsonObject questions = map.getAsJsonObject("questions").deepCopy();
                JsonElement names = ticket.get("observation_target_map");
                String name = names != null && names.isJsonObject() ? text(names.getAsJsonObject(), String.valueOf(target)) : null;
                if (name != null && text(questions, "question_text") != null) {
                    questions.addProperty("question_text", text(questions, "question_text").replace("{title}", name));
                }
                entry.add("data_type_questions", questions);
                entry.add("data_item_value", array(item, "data_item_value").deepCopy());
                entry.addProperty("data_item_timestamp", Store.format(at == null ? Instant.EPOCH : at));
                history.add(entry);
            }
        }
        history.sort(Comparator.comparing((JsonObject h) -> dateOrEpoch(text(h, "data_item_timestamp"))).reversed());
        JsonArray data = new JsonArray();
        for (int i = 0; i < Math.min(count, history.size()); i++) {
            data.add(history.get(i));
        }
        return ok(data);
    }

    // endregion

    // region profile and certifications

    private void profileRoutes() {
        route("GET", "customer", Auth.TOKEN, req -> ok(customerOut(req.user, req.token)));
        route("PUT", "customer", Auth.PUBLIC, req -> {
            String header = req.header("Authorization");
            if (header != null && header.startsWith("Basic ")) {
                return completeOrChangePassword(req);
            }
            authenticate(req);
            return ok(updateProfile(req.user, req.object(), req.token));
        });
        route("GET", "organizations/{}/customers/{}", Auth.TOKEN, req -> {
            checkSelf(req);
            return ok(customerOut(req.user, store.issueToken(req.user)));
        });
        route("GET", "certifications", Auth.TOKEN, req -> {
            String type = req.query("filter_type", null);
            String field = req.query("sort_field", "title");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject cert : store.certifications) {
                if (type == null || type.equals(text(cert, "type"))) {
                    list.add(out(cert));
                }
            }
            Comparator<JsonObject> order = field.equals("id")
                    ? Comparator.comparing((JsonObject c) -> c.get("id").getAsLong())
                    : Comparator.comparing((JsonObject c) -> String.valueOf(text(c, field)).toLowerCase());
            list.sort("desc".equalsIgnoreCase(req.query("sort_order", "asc")) ? order.reversed() : order);
            return page(list, (int) number(new JsonPrimitive(req.query("offset", "0")), 0), (int) number(new JsonPrimitive(req.query("limit", "20")), 20));
        });
        route("GET", "organizations/{}/customer/{}/certifications", Auth.TOKEN, req -> {
            checkSelf(req);
            return ok(userCertifications(req.user));
        });
        route("PUT", "organizations/{}/customer/{}/certifications", Auth.TOKEN, req -> {
            checkSelf(req);
            JsonObject body = req.object();
            String action = text(body, "action");
            if (!"add".equals(action) && !"remove".equals(action)) {
                throw new ApiError(400, "action must be add or remove", E_BAD_REQUEST, args("action", String.valueOf(action)));
            }
            JsonArray mine = array(req.user, "_certifications");
            for (JsonElement id : array(body, "certification_ids")) {
                JsonObject cert = store.certification(number(id, -1));
                if (cert == null) {
                    throw new ApiError(404, "Certification {certification_id} not found", E_NOT_FOUND, args("certification_id", id.getAsString()));
                }
                if (!"SELF_CERT".equals(text(cert, "type"))) {
                    throw new ApiError(403, "Only self certifications can be changed", E_FORBIDDEN, args("certification_id", id.getAsString()));
                }
                long certId = cert.get("id").getAsLong();
                if (action.equals("add") && !containsNumber(mine, certId)) {
                    mine.add(certId);
                } else if (action.equals("remove")) {
                    for (int i = mine.size() - 1; i >= 0; i--) {
                        if (mine.get(i).getAsLong() == certId) {
                            mine.remove(i);
                        }
                    }
                }
            }
            req.user.add("_certifications", mine);
            return ok(mine.deepCopy());
        });
    }

    /** Org and customer in the path must be the caller's own. */
    private void checkSelf(Req req) {
        if (number(new JsonPrimitive(req.param(0)), -1) != store.organization.get("id").getAsLong()) {
            throw new ApiError(404, "Organization not found", E_NOT_FOUND);
        }
        if (number(new JsonPrimitive(req.param(1)), -1) != req.userId()) {
            throw new ApiError(403, "You can only use your own profile", E_FORBIDDEN);
        }
    }

    private JsonArray userCertifications(JsonObject user) {
        JsonArray data = new JsonArray();
        for (JsonElement id : array(user, "_certifications")) {
            JsonObject cert = store.certification(id.getAsLong());
            if (cert != null) {
                data.add(out(cert));
            }
        }
        return data;
    }

    /** PUT customer with Basic credentials: a password change, or completing an invitation. */
    private JsonObject completeOrChangePassword(Req req) {
        JsonObject user = basicUser(req);
        JsonObject body = req.object();
        String password = text(body, "password");
        checkPassword(password);
        if (password.equals(text(user, "_password"))) {
            throw new ApiError(400, "The new password must differ from the current one", E_BAD_REQUEST);
        }
        boolean completing = flag(user, "_registration_pending");
        for (String key : new String[]{"first_name", "last_name"}) {
            String value = text(body, key);
            if (value != null) {
                if (completing && value.trim().isEmpty()) {
                    throw new ApiError(400, key + " is required", E_BAD_REQUEST, args("field", key));
                }
                customer(user).addProperty(key, value.trim());
            }
        }
        user.addProperty("_password", password);
        user.remove("_registration_pending");
        return ok(customerOut(user, store.issueToken(user)));
    }

    /** A number that libphonenumber takes as valid, read with US as the default region. */
    private static boolean isPhoneNumber(String s) {
        com.google.i18n.phonenumbers.PhoneNumberUtil util = com.google.i18n.phonenumbers.PhoneNumberUtil.getInstance();
        try {
            return util.isValidNumber(util.parse(s, "US"));
        } catch (com.google.i18n.phonenumbers.NumberParseException e) {
            return false;
        }
    }

    /** PUT customer with a token: profile fields, preferences, hours and photo. */
    private JsonObject updateProfile(JsonObject user, JsonObject body, String token) {
        JsonObject c = customer(user);
        for (Map.Entry<String, JsonElement> e : body.entrySet()) {
            String key = e.getKey();
            JsonElement value = e.getValue();
            if (PROFILE_KEYS.contains(key)) {
                String s = value.isJsonNull() ? "" : value.getAsString().trim();
                if (key.equals("birthday") && !s.isEmpty() && Store.parseDate(s.length() >= 10 ? s.substring(0, 10) : s) == null) {
                    throw new ApiError(400, "birthday must be yyyy-MM-dd", E_BAD_REQUEST, args("birthday", s));
                }
                if (key.equals("phonenumber") && !s.isEmpty() && !isPhoneNumber(s)) {
                    throw new ApiError(400, "The string supplied did not seem to be a phone number", E_BAD_REQUEST, args("phonenumber", s));
                }
                if (key.equals("photo_url") && !s.isEmpty() && !s.startsWith("http")) {
                    throw new ApiError(400, "photo_url must be an address", E_BAD_REQUEST, args("photo_url", s));
                }
                c.addProperty(key, s);
            } else if (key.equals("ideal_hours_week") || key.equals("max_hours_week")) {
                long hours = number(value, -1);
                if (hours < 0 || hours > 168) {
                    throw new ApiError(400, key + " must be a number of hours (0-168)", E_BAD_REQUEST, args(key, value.isJsonPrimitive() ? value.getAsString() : value.toString()));
                }
                c.addProperty(key, hours);
            } else if (key.equals("notification_preferences")) {
                JsonArray offered = store.organization.getAsJsonObject("config").getAsJsonArray("notification_preferences");
                JsonObject prefs = value.getAsJsonObject();
                for (String list : new String[]{"enabled", "disabled"}) {
                    for (JsonElement name : array(prefs, list)) {
                        if (!offered.contains(name)) {
                            throw new ApiError(400, "Unknown notification preference {name}", E_BAD_REQUEST, args("name", name.getAsString()));
                        }
                    }
                }
                JsonObject stored = new JsonObject();
                stored.add("enabled", array(prefs, "enabled").deepCopy());
                stored.add("disabled", array(prefs, "disabled").deepCopy());
                c.add("notification_preferences", stored);
            }
        }
        return customerOut(user, token);
    }

    // endregion
}
