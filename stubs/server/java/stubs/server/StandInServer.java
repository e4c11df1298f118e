// Stand-in for the issuer's API server (token, user-info, stamp-check, bundles, pack processes, the About pages): only what the app sends and reads.
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * HTTPS server on this machine that keeps users, stamps, bundles and processes from data.json in
 * memory and computes every answer from them. Paths are relative to the project folder.
 */
public final class StandInServer implements HttpHandler {
    public static final String DIR = "stubs/server/";
    public static final String REALM = "taxstamp";
    public static final String CLIENT_ID = "tax-stamp-app";
    static final String API = "/codemgmt.server/rest/v1/";
    public static final String REPO = API + "tenants/TENANT_ID/repos/REPO_ID/";
    static final Pattern PROCESS = Pattern.compile(Pattern.quote(REPO) + "(issuing-requests|stamp-refunds)/([^/]+)(/.*)");
    static final Pattern IMAGE = Pattern.compile(Pattern.quote(API) + "stamp-check/([^/]+)/image");
    static final Pattern PICTURE = Pattern.compile(Pattern.quote(API) + "brand-pictures/([^/]+)\\.png");
    static final Pattern PAGE = Pattern.compile("/info/([a-z]+)\\.html");
    static final Pattern ADD = Pattern.compile("(?:/items/([^/]+))?/bundles");

    static StandInServer running;

    final HttpsServer server;
    final JSONObject data;
    final Map<String, JSONObject> users, stamps, bundles, processes, products, stampTypes, units;
    final Map<String, Object[]> tokens = new HashMap<>();
    final Map<String, String> refreshTokens = new HashMap<>();
    final Set<String> checks = new HashSet<>();
    /** Images uploaded to a stamp check, by check id. */
    public final Map<String, byte[]> images = new ConcurrentHashMap<>();

    /** Failed request: HTTP status and message. */
    static final class Failure extends RuntimeException {
        final int status;

        Failure(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    StandInServer(int port) throws Exception {
        data = new JSONObject(new String(Files.readAllBytes(Paths.get(DIR + "data.json")), StandardCharsets.UTF_8));
        users = index("users", "username");
        stamps = index("stamps", "code");
        bundles = index("bundles", "id");
        processes = index("processes", "id");
        products = index("products", "id");
        stampTypes = index("stampTypes", "id");
        units = index("packagingUnits", "id");
        server = listen(port, this, Executors.newCachedThreadPool());
    }

    /** Starts an HTTPS server with the localhost key that hands every request to the handler (on its own thread with a null executor). */
    public static HttpsServer listen(int port, HttpHandler handler, Executor executor) throws Exception {
        char[] password = "changeit".toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(DIR + "localhost.p12")) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);

        HttpsServer server = HttpsServer.create(new InetSocketAddress(port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.setExecutor(executor);
        server.createContext("/", handler);
        server.start();
        return server;
    }

    /** Starts a server with freshly loaded data, stopping one that runs. */
    public static synchronized StandInServer start(int port) throws Exception {
        stop();
        running = new StandInServer(port);
        return running;
    }

    public static synchronized void stop() {
        if (running != null) {
            running.server.stop(0);
            running = null;
        }
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 443;
        start(port);
        System.out.println("Stand-in API server on https://localhost:" + port + "/");
    }

    Map<String, JSONObject> index(String list, String key) throws JSONException {
        Map<String, JSONObject> map = new LinkedHashMap<>();
        JSONArray array = data.getJSONArray(list);
        for (int i = 0; i < array.length(); i++) {
            map.put(array.getJSONObject(i).getString(key), array.getJSONObject(i));
        }
        return map;
    }

    @Override
    public void handle(HttpExchange exchange) {
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] reply;
        try {
            Object result;
            synchronized (this) {
                result = route(exchange, new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1));
            }
            if (result instanceof byte[]) {
                type = "image/png";
                reply = (byte[]) result;
            } else {
                if (result instanceof String) {
                    type = "text/html; charset=utf-8";
                }
                reply = result.toString().getBytes(StandardCharsets.UTF_8);
            }
        } catch (Failure e) {
            status = e.status;
            reply = error(e.status, e.getMessage());
        } catch (Exception e) {
            status = 500;
            reply = error(500, String.valueOf(e));
        }
        try {
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(status, reply.length);
            exchange.getResponseBody().write(reply);
        } catch (Exception ignored) {
            // the client went away
        } finally {
            exchange.close();
        }
    }

    static byte[] error(int status, String message) {
        try {
            JSONObject body = new JSONObject().put("message", message);
            if (status == 500) {
                body = new JSONObject().put("errors", new JSONArray().put(body));
            }
            return body.toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            return new byte[0];
        }
    }

    Object route(HttpExchange exchange, String body) throws Exception {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = form(exchange.getRequestURI().getRawQuery());
        Matcher match;
        if (method.equals("POST") && path.equals("/" + REALM + "/protocol/openid-connect/token")) {
            return token(form(body));
        }
        if (method.equals("GET") && path.equals("/tenant.server/rest/v1/user-info")) {
            JSONObject user = user(exchange, null);
            return new JSONObject().put("username", user.getString("username")).put("name", user.getString("name"))
                    .put("roles", user.getJSONArray("roles"));
        }
        if (method.equals("POST") && path.equals(API + "stamp-check")) {
            if (exchange.getRequestHeaders().containsKey("Authorization")) {
                user(exchange, null);
            }
            return stampCheck(exchange, json(body), labels(query));
        }
        if (method.equals("POST") && (match = IMAGE.matcher(path)).matches()) {
            return upload(match.group(1), exchange.getRequestHeaders().getFirst("Content-Type"), body);
        }
        if (method.equals("GET") && (match = PICTURE.matcher(path)).matches()) {
            return picture(find(products, match.group(1), "product"));
        }
        if (method.equals("GET") && (match = PAGE.matcher(path)).matches()) {
            String title = data.getJSONObject("pages").optString(match.group(1), null);
            if (title == null) {
                throw new Failure(404, "No page " + path);
            }
            return "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head>\n<body><h1>" + title + "</h1></body></html>\n";
        }
        if (method.equals("GET") && path.startsWith(REPO + "bundles/")) {
            user(exchange, "BUNDLE_SCANNER");
            return bundle(exchange, find(bundles, path.substring((REPO + "bundles/").length()), "bundle"), labels(query));
        }
        if ((match = PROCESS.matcher(path)).matches()) {
            boolean order = match.group(1).equals("issuing-requests");
            user(exchange, order ? "STOCK_MANAGER" : "REFUND_MANAGER");
            JSONObject process = find(processes, match.group(2), "process");
            if (!process.getString("kind").equals(match.group(1))) {
                throw new Failure(404, "Unknown process " + match.group(2));
            }
            return process(process, order, method, match.group(3), body);
        }
        throw new Failure(404, "No endpoint " + method + " " + path);
    }

    static Map<String, String> form(String text) throws Exception {
        Map<String, String> map = new HashMap<>();
        if (text != null && !text.isEmpty()) {
            for (String pair : text.split("&")) {
                String[] nameValue = pair.split("=", 2);
                map.put(URLDecoder.decode(nameValue[0], "UTF-8"), nameValue.length < 2 ? "" : URLDecoder.decode(nameValue[1], "UTF-8"));
            }
        }
        return map;
    }

    static JSONObject json(String body) {
        try {
            return new JSONObject(new String(body.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        } catch (JSONException e) {
            throw new Failure(400, "Body is not a JSON object");
        }
    }

    static JSONObject find(Map<String, JSONObject> map, String id, String what) {
        JSONObject found = map.get(id);
        if (found == null) {
            throw new Failure(404, "Unknown " + what + " " + id);
        }
        return found;
    }

    JSONObject labels(Map<String, String> query) throws JSONException {
        String lang = query.getOrDefault("lang", "en");
        if (!data.getJSONObject("labels").has(lang)) {
            throw new Failure(400, "Unsupported language " + lang);
        }
        return data.getJSONObject("labels").getJSONObject(lang);
    }

    JSONObject token(Map<String, String> form) throws JSONException {
        String user;
        String grant = form.getOrDefault("grant_type", "");
        // Unlike an OAuth 2.0 token endpoint, which answers a client that fails to authenticate
        // with the error code invalid_client and a WWW-Authenticate header on a 401, this gives a
        // 401 whose JSON body holds only a message.
        if (!CLIENT_ID.equals(form.get("client_id"))) {
            throw new Failure(401, "Unknown client " + form.get("client_id"));
        }
        if (grant.equals("password")) {
            JSONObject found = users.get(form.getOrDefault("username", ""));
            if (found == null || !found.getString("password").equals(form.get("password"))) {
                throw new Failure(401, "Invalid user credentials");
            }
            user = found.getString("username");
        } else if (grant.equals("refresh_token")) {
            user = refreshTokens.remove(form.getOrDefault("refresh_token", ""));
            if (user == null) {
                // An unknown or already used refresh token also gives 401 with a message here,
                // where OAuth 2.0 gives 400 with invalid_grant.
                throw new Failure(401, "Invalid refresh token");
            }
        } else {
            // The status matches OAuth 2.0, but the body carries a message rather than the error
            // code unsupported_grant_type.
            throw new Failure(400, "Unsupported grant_type " + grant);
        }
        long seconds = data.getLong("tokenSeconds");
        String access = UUID.randomUUID().toString().replace("-", "");
        String refresh = UUID.randomUUID().toString().replace("-", "");
        tokens.put(access, new Object[]{user, System.currentTimeMillis() + seconds * 1000L});
        refreshTokens.put(refresh, user);
        // OAuth 2.0 requires a token response to carry the header Cache-Control: no-store; handle
        // sends only Content-Type, so this reply has no such header.
        return new JSONObject().put("access_token", access).put("refresh_token", refresh).put("expires_in", seconds)
                .put("token_type", "Bearer");
    }

    /** The user of the request's Bearer token; 401 without a valid one, 403 without the role (or ADMIN). */
    JSONObject user(HttpExchange exchange, String role) throws JSONException {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        // HTTP treats the authentication scheme name as case-insensitive, but only the exact
        // prefix "Bearer " is accepted here, so a header written "bearer" gets a 401.
        Object[] token = header == null || !header.trim().startsWith("Bearer ") ? null : tokens.get(header.trim().substring(7).trim());
        if (token == null || (Long) token[1] < System.currentTimeMillis()) {
            // The Bearer token scheme requires a 401 to carry a WWW-Authenticate header; this 401
            // has only a JSON message.
            throw new Failure(401, "Missing, unknown or expired access token");
        }
        JSONObject user = users.get((String) token[0]);
        String roles = user.getJSONArray("roles").toString();
        if (role != null && !roles.contains("\"" + role + "\"") && !roles.contains("\"ADMIN\"")) {
            throw new Failure(403, "User " + token[0] + " lacks role " + role);
        }
        return user;
    }

    static JSONObject entry(String label, Object value) throws JSONException {
        return new JSONObject().put("label", label).put("value", String.valueOf(value));
    }

    String pictureUrl(HttpExchange exchange, String productId) {
        return "https://" + exchange.getRequestHeaders().getFirst("Host") + API + "brand-pictures/" + productId + ".png";
    }

    JSONObject stampCheck(HttpExchange exchange, JSONObject request, JSONObject labels) throws JSONException {
        String code = request.optString("code");
        if (code.isEmpty()) {
            throw new Failure(400, "No stamp code given");
        }
        String checkId = "CHK-" + (checks.size() + 1);
        checks.add(checkId);
        JSONObject reply = new JSONObject().put("checkId", checkId);
        JSONArray stampData = new JSONArray().put(entry(labels.getString("code"), code));
        JSONObject stamp = stamps.get(code);
        if (stamp == null) {
            return reply.put("status", "UNKNOWN").put("stampData", stampData);
        }
        JSONObject product = products.get(stamp.getString("product"));
        stampData.put(entry(labels.getString("product"), product.getString("name")))
                .put(entry(labels.getString("type"), stampTypes.get(stamp.getString("stampType")).getString("name")))
                .put(entry(labels.getString("issued"), stamp.getString("issued")));
        return reply.put("status", stamp.getString("status")).put("brandPictureURL", pictureUrl(exchange, product.getString("id")))
                .put("stampData", stampData);
    }

    /** Keeps the "attachment" part of a multipart upload for the check. */
    JSONObject upload(String checkId, String contentType, String body) throws JSONException {
        if (!checks.contains(checkId)) {
            throw new Failure(404, "Unknown check " + checkId);
        }
        int at = contentType == null ? -1 : contentType.indexOf("boundary=");
        int part = body.indexOf("name=\"attachment\"");
        int start = body.indexOf("\r\n\r\n", Math.max(part, 0));
        int end = at < 0 ? -1 : body.indexOf("\r\n--" + contentType.substring(at + 9).trim(), start);
        if (part < 0 || start < 0 || end < 0) {
            throw new Failure(400, "No multipart part \"attachment\"");
        }
        byte[] image = body.substring(start + 4, end).getBytes(StandardCharsets.ISO_8859_1);
        images.put(checkId, image);
        return new JSONObject().put("checkId", checkId).put("size", image.length);
    }

    static byte[] picture(JSONObject product) throws Exception {
        BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(Color.decode(product.getString("color")));
        graphics.fillRect(0, 0, 96, 96);
        graphics.setColor(Color.WHITE);
        graphics.fillRect(16, 40, 64, 16);
        graphics.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    JSONObject bundle(HttpExchange exchange, JSONObject bundle, JSONObject labels) throws JSONException {
        JSONObject product = products.get(bundle.getString("product"));
        JSONObject unit = units.get(bundle.getString("packagingUnit"));
        String state = bundle.has("refund") ? bundle.getString("refund") : bundle.optString("order", labels.getString("stock"));
        JSONArray displayData = new JSONArray().put(entry(labels.getString("code"), bundle.getString("id")))
                .put(entry(labels.getString("product"), product.getString("name")))
                .put(entry(labels.getString("type"), stampTypes.get(bundle.getString("stampType")).getString("name")))
                .put(entry(labels.getString("unit"), unit.getString("name")))
                .put(entry(labels.getString("stamps"), unit.getInt("stampsPerBundle")))
                .put(entry(labels.getString("state"), state));
        JSONObject taxProduct = new JSONObject().put("id", product.getString("id")).put("name", product.getString("name"))
                .put("brandPictureURL", pictureUrl(exchange, product.getString("id")));
        return new JSONObject().put("id", bundle.getString("id")).put("taxProduct", taxProduct).put("displayData", displayData);
    }

    Object process(JSONObject process, boolean order, String method, String rest, String body) throws JSONException {
        if (method.equals("GET") && rest.equals("/reduced")) {
            return reduced(process, order);
        }
        if (method.equals("GET") && rest.equals("/reduced/items")) {
            return items(process, order);
        }
        Matcher add = ADD.matcher(rest);
        if (method.equals("POST") && add.matches()) {
            requireOpen(process);
            return add(process, order, add.group(1), json(body).optString("bundleId"));
        }
        if (method.equals("DELETE") && rest.startsWith("/bundles/")) {
            requireOpen(process);
            return remove(process, order, rest.substring("/bundles/".length()));
        }
        if (method.equals("POST") && rest.equals("/status")) {
            if (!body.trim().equals("COMPLETED")) {
                throw new Failure(400, "Unsupported status " + body.trim());
            }
            requireOpen(process);
            process.put("status", "COMPLETED");
            return reduced(process, order);
        }
        throw new Failure(404, "No endpoint " + method + " " + rest);
    }

    /** 423 for a completed process: it takes no more changes. */
    static void requireOpen(JSONObject process) throws JSONException {
        if (process.getString("status").equals("COMPLETED")) {
            throw new Failure(423, "Process " + process.getString("id") + " is completed");
        }
    }

    JSONObject reduced(JSONObject process, boolean order) throws JSONException {
        JSONObject reply = new JSONObject();
        for (String key : new String[]{"id", "sequenceNumber", "status", "productType"}) {
            reply.put(key, process.get(key));
        }
        if (order) {
            reply.put("stampsRequested", stamps(process, order, null)[0]);
        }
        return reply.put("products", data.getJSONArray("products")).put("stampTypes", data.getJSONArray("stampTypes"))
                .put("packagingUnits", data.getJSONArray("packagingUnits")).put("items", items(process, order));
    }

    /** Bundles of the process (and item, when given) with the given packaging unit (or any). */
    int count(JSONObject process, boolean order, String itemId, String unitId) throws JSONException {
        int count = 0;
        String field = order ? "order" : "refund";
        for (JSONObject bundle : bundles.values()) {
            if (bundle.optString(field).equals(process.getString("id")) && (itemId == null || bundle.optString(field + "Item").equals(itemId))
                    && (unitId == null || bundle.getString("packagingUnit").equals(unitId))) {
                count += unitId == null ? units.get(bundle.getString("packagingUnit")).getInt("stampsPerBundle") : 1;
            }
        }
        return count;
    }

    /** Stamps requested and stamps done of one item, or of the whole process when item is null. */
    int[] stamps(JSONObject process, boolean order, JSONObject item) throws JSONException {
        int requested = 0;
        JSONArray items = process.getJSONArray("items");
        for (int i = 0; i < items.length(); i++) {
            JSONObject each = items.getJSONObject(i);
            if (item == null || each == item) {
                JSONArray packagings = each.optJSONArray("packagings");
                requested += order ? 0 : each.getInt("stampsRequested");
                for (int j = 0; order && j < packagings.length(); j++) {
                    requested += packagings.getJSONObject(j).getInt("bundlesRequested")
                            * units.get(packagings.getJSONObject(j).getString("packagingUnitId")).getInt("stampsPerBundle");
                }
            }
        }
        return new int[]{requested, count(process, order, item == null ? null : item.getString("id"), null)};
    }

    JSONArray items(JSONObject process, boolean order) throws JSONException {
        JSONArray reply = new JSONArray();
        JSONArray items = process.getJSONArray("items");
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            String itemId = item.getString("id");
            JSONArray packagings = new JSONArray();
            for (JSONObject unit : units.values()) {
                String unitId = unit.getString("id");
                int perBundle = unit.getInt("stampsPerBundle");
                int done = count(process, order, itemId, unitId);
                JSONObject requested = packaging(item, unitId);
                if (order && requested != null) {
                    int bundlesRequested = requested.getInt("bundlesRequested");
                    packagings.put(new JSONObject().put("packagingUnitId", unitId).put("bundlesRequested", bundlesRequested)
                            .put("bundlesShipped", done).put("stampsRequested", bundlesRequested * perBundle).put("stampsShipped", done * perBundle));
                } else if (!order && done > 0) {
                    packagings.put(new JSONObject().put("packagingUnitId", unitId).put("amountOfStamps", done * perBundle));
                }
            }
            int[] stamps = stamps(process, order, item);
            reply.put(order
                    ? new JSONObject().put("id", itemId).put("stampTypeId", item.getString("stampType")).put("product", item.getString("product"))
                            .put("stampsRequested", stamps[0]).put("stampsShipped", stamps[1]).put("packagings", packagings)
                    : new JSONObject().put("id", itemId).put("stampType", item.getString("stampType")).put("productId", item.getString("product"))
                            .put("packagings", packagings));
        }
        return reply;
    }

    /** The item's requested packaging of the unit (the last one listed for it), or null. */
    static JSONObject packaging(JSONObject item, String unitId) throws JSONException {
        JSONObject found = null;
        JSONArray packagings = item.optJSONArray("packagings");
        for (int j = 0; packagings != null && j < packagings.length(); j++) {
            if (packagings.getJSONObject(j).getString("packagingUnitId").equals(unitId)) {
                found = packagings.getJSONObject(j);
            }
        }
        return found;
    }

    JSONObject add(JSONObject process, boolean order, String itemId, String bundleId) throws JSONException {
        if (bundleId.isEmpty()) {
            throw new Failure(400, "No bundleId given");
        }
        JSONObject bundle = find(bundles, bundleId, "bundle");
        JSONObject item = null;
        JSONArray items = process.getJSONArray("items");
        for (int i = 0; i < items.length(); i++) {
            JSONObject each = items.getJSONObject(i);
            if (itemId == null ? each.getString("product").equals(bundle.getString("product"))
                    && each.getString("stampType").equals(bundle.getString("stampType")) : each.getString("id").equals(itemId)) {
                item = each;
            }
        }
        if (item == null && itemId != null) {
            throw new Failure(404, "Unknown item " + itemId);
        }
        if (item == null || !item.getString("product").equals(bundle.getString("product"))
                || !item.getString("stampType").equals(bundle.getString("stampType"))) {
            throw new Failure(400, "Bundle " + bundleId + " does not fit " + (item == null ? "this process" : "item " + itemId));
        }
        String unitId = bundle.getString("packagingUnit");
        int perBundle = units.get(unitId).getInt("stampsPerBundle");
        if (order) {
            if (bundle.has("order")) {
                throw new Failure(400, "Bundle " + bundleId + " is already in " + bundle.getString("order"));
            }
            JSONObject requested = packaging(item, unitId);
            if (count(process, true, item.getString("id"), unitId) >= (requested == null ? 0 : requested.getInt("bundlesRequested"))) {
                throw new Failure(400, "Item " + item.getString("id") + " needs no more bundles of " + unitId);
            }
        } else {
            if (!bundle.has("order") || !processes.get(bundle.getString("order")).getString("status").equals("COMPLETED")) {
                throw new Failure(400, "Bundle " + bundleId + " was never issued");
            }
            if (bundle.has("refund")) {
                throw new Failure(400, "Bundle " + bundleId + " is already in " + bundle.getString("refund"));
            }
            int[] stamps = stamps(process, false, item);
            if (stamps[1] + perBundle > stamps[0]) {
                throw new Failure(400, "Item " + item.getString("id") + " takes only " + (stamps[0] - stamps[1]) + " more stamps");
            }
        }
        bundle.put(order ? "order" : "refund", process.getString("id")).put(order ? "orderItem" : "refundItem", item.getString("id"));
        return notice(process, order, bundle, item.getString("id"), "Bundle " + bundleId + " added");
    }

    JSONObject remove(JSONObject process, boolean order, String bundleId) throws JSONException {
        JSONObject bundle = find(bundles, bundleId, "bundle");
        String field = order ? "order" : "refund";
        if (!bundle.optString(field).equals(process.getString("id"))) {
            throw new Failure(404, "Bundle " + bundleId + " is not in " + process.getString("id"));
        }
        if (order && bundle.has("refund")) {
            throw new Failure(400, "Bundle " + bundleId + " is refunded in " + bundle.getString("refund"));
        }
        String itemId = (String) bundle.remove(field + "Item");
        bundle.remove(field);
        return notice(process, order, bundle, itemId, "Bundle " + bundleId + " removed");
    }

    JSONObject notice(JSONObject process, boolean order, JSONObject bundle, String itemId, String message) throws JSONException {
        int[] stamps = stamps(process, order, null);
        return new JSONObject().put("remainingStamps", stamps[0] - stamps[1]).put("message", message)
                .put("packagingUnit", bundle.getString("packagingUnit")).put("issuingRequestItemId", itemId);
    }
}
