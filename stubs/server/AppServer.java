/*
 * Stand-in for the app's server (its host is hidden in the native config library and is never
 * called). A small HTTP server on 127.0.0.1 only, built on the JDK's com.sun.net.httpserver. It
 * answers the endpoints that AppConstants / ApiEndpoints build (base path api/public/) with the
 * request and response shapes the app's Volley requests and Gson models use, and serves template
 * images and fonts under files/images/ and files/fonts/. Every answer is computed from the data
 * folder (stubs/server/data, or the system property server.data) and from the request.
 *
 * Start it alone from the project's root, after a build (the build compiles it into target/classes):
 *   java -cp target/classes:<gson jar> server.AppServer [port]
 * (default port 8765, the port the native config library points the app at by default).
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The replacement server: start(port) / stop() for tests and the start command, main() alone. */
public final class AppServer {
    // The port the native config library points the app at by default (server.url can change both).
    public static final int DEFAULT_PORT = Integer.getInteger("server.port", 8765);
    private static final String API = "/api/public/";
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private static HttpServer server;
    private static ExecutorService executor;
    private static File dataDir;
    private static final Set<String> TOKENS = Collections.synchronizedSet(new HashSet<>());
    private static final SecureRandom RANDOM = new SecureRandom();

    private AppServer() {
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        int bound = start(port);
        System.out.println("AppServer listening on http://127.0.0.1:" + bound + "/ (data: " + dataDir + ")");
    }

    /** Starts the server on 127.0.0.1 (port 0 picks a free port) and returns the bound port. */
    public static synchronized int start(int port) throws IOException {
        if (server != null) {
            return server.getAddress().getPort();
        }
        dataDir = new File(System.getProperty("server.data", "stubs/server/data")).getAbsoluteFile();
        if (!new File(dataDir, "catalogs.json").isFile()) {
            throw new IOException("server data folder not found: " + dataDir);
        }
        HttpServer created = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        created.createContext(API, AppServer::handleApi);
        created.createContext("/files/", AppServer::handleFile);
        created.createContext("/tutorial/", AppServer::handleTutorial);
        executor = Executors.newFixedThreadPool(4);
        created.setExecutor(executor);
        created.start();
        server = created;
        return created.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
        TOKENS.clear();
    }

    /** The server's root URL, e.g. http://127.0.0.1:8765/ (null when stopped). */
    public static synchronized String url() {
        return server == null ? null : "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    // ---- API ----

    private static void handleApi(HttpExchange exchange) throws IOException {
        try {
            String name = exchange.getRequestURI().getPath().substring(API.length());
            JsonObject body = readBody(exchange);
            if (name.equals("doLoginForGuest")) {
                String token = newToken();
                JsonObject data = new JsonObject();
                data.addProperty("session_token", token);
                sendJson(exchange, 200, ok("Guest login successfully.", data));
                return;
            }
            // The in-house ads API is public, as the ads library's own API is.
            if (!name.equals("getLinkWithLastSyncTime") && !authorized(exchange)) {
                // A request that carried a token that is not (or no longer) valid gets a fresh one
                // in "cause", which the font and image screens store and retry with; one with no
                // token at all gets an empty cause and must log in first.
                String header = exchange.getRequestHeaders().getFirst("Authorization");
                boolean hadToken = header != null && header.startsWith("Bearer ") && header.length() > "Bearer ".length();
                JsonObject error = new JsonObject();
                error.addProperty("code", 401);
                error.addProperty("message", "Unauthorized: the session token is missing or not valid.");
                error.addProperty("cause", hadToken ? newToken() : "");
                sendJson(exchange, 401, error);
                return;
            }
            JsonObject answer;
            switch (name) {
                case "getJsonSampleDataWithLastSyncTime_webp":
                    answer = samplePage(exchange, body);
                    break;
                case "getFeaturedJsonSampleData_webp":
                    answer = cardCatalogs(body);
                    break;
                case "getDeletedCatalogId":
                    answer = deletedIds(body, "catalog_id_list", "catalogs.json", "catalog_id");
                    break;
                case "getDeletedJsonId":
                    answer = deletedIds(body, "json_id_list", "samples.json", "json_id");
                    break;
                case "getJsonData":
                    answer = jsonData(exchange, body);
                    if (answer == null) {
                        return;
                    }
                    break;
                case "getCatalogsByTypeInWebp":
                    answer = catalogsByType(exchange, body);
                    break;
                case "getImagesByCatalogId":
                case "getContentByCatalogId":
                    answer = imagesByCatalog(exchange, body);
                    break;
                case "searchCatalogBySubCategoryId":
                    answer = searchImages(exchange, body);
                    break;
                case "getSearchTagBySubCategoryId":
                    answer = searchTags();
                    break;
                case "getAllFontsByCatalogId":
                    answer = fonts(exchange, body);
                    break;
                case "getCorruptedFontList":
                    answer = deletedFonts(exchange, body);
                    break;
                case "getLinkWithLastSyncTime":
                    answer = adLinks(exchange, body);
                    break;
                default:
                    JsonObject error = new JsonObject();
                    error.addProperty("code", 404);
                    error.addProperty("message", "Unknown API: " + name);
                    sendJson(exchange, 404, error);
                    return;
            }
            sendJson(exchange, 200, answer);
        } catch (RuntimeException e) {
            JsonObject error = new JsonObject();
            error.addProperty("code", 400);
            error.addProperty("message", "Bad request: " + e.getMessage());
            sendJson(exchange, 400, error);
        }
    }

    private static String newToken() {
        byte[] bytes = new byte[24];
        RANDOM.nextBytes(bytes);
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        String token = sb.toString();
        TOKENS.add(token);
        return token;
    }

    /** True when the request carries "Authorization: Bearer <token>" with a token this server issued. */
    private static boolean authorized(HttpExchange exchange) {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        if (header == null || !header.startsWith("Bearer ")) {
            return false;
        }
        return TOKENS.contains(header.substring("Bearer ".length()).trim());
    }

    /**
     * A page of a catalog's sample cards (catalog_id 0 = every card catalog) changed after
     * last_sync_time, oldest change first; last_sync_time of the answer is the newest change of
     * all matching cards, so the app asks only for later changes next time.
     */
    private static JsonObject samplePage(HttpExchange exchange, JsonObject body) throws IOException {
        int catalogId = getInt(body, "catalog_id", 0);
        int page = Math.max(1, getInt(body, "page", 1));
        int count = Math.max(1, getInt(body, "item_count", 20));
        String since = getString(body, "last_sync_time", "0");
        JsonArray catalogs = readArray("catalogs.json");
        List<JsonObject> matching = new ArrayList<>();
        for (JsonElement e : readArray("samples.json")) {
            JsonObject sample = e.getAsJsonObject();
            if (getInt(sample, "is_deleted", 0) == 1) {
                continue;
            }
            if (catalogId != 0 && getInt(sample, "catalog_id", -1) != catalogId) {
                continue;
            }
            if (!isAfter(getString(sample, "updated_time", ""), since)) {
                continue;
            }
            matching.add(sample);
        }
        matching.sort(Comparator.comparing((JsonObject o) -> getString(o, "updated_time", ""))
                .thenComparingInt(o -> getInt(o, "json_id", 0)));
        String newest = since;
        for (JsonObject sample : matching) {
            String time = getString(sample, "updated_time", "");
            if (isAfter(time, newest)) {
                newest = time;
            }
        }
        int from = Math.min((page - 1) * count, matching.size());
        int to = Math.min(from + count, matching.size());
        JsonArray result = new JsonArray();
        for (JsonObject sample : matching.subList(from, to)) {
            JsonObject card = new JsonObject();
            int sampleCatalog = getInt(sample, "catalog_id", 0);
            card.addProperty("json_id", getInt(sample, "json_id", 0));
            card.addProperty("catalog_id", sampleCatalog);
            card.addProperty("catalog_name", catalogName(catalogs, sampleCatalog));
            card.addProperty("sample_image", fileUrl(exchange, "images", getString(sample, "sample_image", "")));
            card.addProperty("is_featured", getInt(sample, "is_featured", 0));
            card.addProperty("is_free", getInt(sample, "is_free", 1));
            card.addProperty("updated_time", getString(sample, "updated_time", ""));
            card.add("json_data", readObject("templates/" + getString(sample, "template", "")));
            result.add(card);
        }
        JsonObject data = new JsonObject();
        data.addProperty("total_record", matching.size());
        data.addProperty("is_next_page", to < matching.size());
        data.addProperty("last_sync_time", "0".equals(newest) ? null : newest);
        data.add("result", result);
        return ok("Sample cards fetched successfully.", data);
    }

    /** The card catalogs of the requested sub-category that are not deleted. */
    private static JsonObject cardCatalogs(JsonObject body) throws IOException {
        int subCategoryId = getInt(body, "sub_category_id", 0);
        JsonArray result = new JsonArray();
        for (JsonElement e : readArray("catalogs.json")) {
            JsonObject catalog = e.getAsJsonObject();
            if ("card".equals(getString(catalog, "type", "")) && getInt(catalog, "is_deleted", 0) == 0
                    && (subCategoryId == 0 || getInt(catalog, "sub_category_id", 0) == subCategoryId)) {
                JsonObject item = new JsonObject();
                item.addProperty("catalog_id", getInt(catalog, "catalog_id", 0));
                item.addProperty("name", getString(catalog, "name", ""));
                item.addProperty("is_featured", getInt(catalog, "is_featured", 0));
                item.addProperty("is_free", getInt(catalog, "is_free", 1));
                result.add(item);
            }
        }
        JsonObject data = new JsonObject();
        data.add("result", result);
        return ok("Catalogs fetched successfully.", data);
    }

    /** Of the ids sent, those the data folder marks as deleted. */
    private static JsonObject deletedIds(JsonObject body, String listKey, String file, String idKey) throws IOException {
        Set<Integer> deleted = new HashSet<>();
        for (JsonElement e : readArray(file)) {
            JsonObject row = e.getAsJsonObject();
            if (getInt(row, "is_deleted", 0) == 1) {
                deleted.add(getInt(row, idKey, 0));
            }
        }
        JsonArray result = new JsonArray();
        if (body.has(listKey) && body.get(listKey).isJsonArray()) {
            for (JsonElement id : body.getAsJsonArray(listKey)) {
                if (deleted.contains(id.getAsInt())) {
                    result.add(id.getAsInt());
                }
            }
        }
        JsonObject data = new JsonObject();
        data.add(listKey, result);
        return ok("Deleted ids fetched successfully.", data);
    }

    /** The CardDesign JSON of one card; 404 for an unknown or deleted json_id. */
    private static JsonObject jsonData(HttpExchange exchange, JsonObject body) throws IOException {
        int jsonId = getInt(body, "json_id", 0);
        for (JsonElement e : readArray("samples.json")) {
            JsonObject sample = e.getAsJsonObject();
            if (getInt(sample, "json_id", -1) == jsonId && getInt(sample, "is_deleted", 0) == 0) {
                JsonObject design = readObject("templates/" + getString(sample, "template", ""));
                design.addProperty("json_id", jsonId);
                design.addProperty("is_free", getInt(sample, "is_free", 1));
                return ok("Json fetched successfully.", design);
            }
        }
        JsonObject error = new JsonObject();
        error.addProperty("code", 404);
        error.addProperty("message", "No design with json_id " + jsonId + ".");
        sendJson(exchange, 404, error);
        return null;
    }

    /** Catalogs of one type ("background", "font", "card"; catalog_type or type in the body). */
    private static JsonObject catalogsByType(HttpExchange exchange, JsonObject body) throws IOException {
        String type = getString(body, "catalog_type", getString(body, "type", "background"));
        JsonArray images = readArray("images.json");
        JsonArray result = new JsonArray();
        for (JsonElement e : readArray("catalogs.json")) {
            JsonObject catalog = e.getAsJsonObject();
            if (!type.equals(getString(catalog, "type", "")) || getInt(catalog, "is_deleted", 0) == 1) {
                continue;
            }
            int id = getInt(catalog, "catalog_id", 0);
            JsonObject item = new JsonObject();
            item.addProperty("catalog_id", id);
            item.addProperty("name", getString(catalog, "name", ""));
            item.addProperty("is_free", getInt(catalog, "is_free", 1));
            item.addProperty("is_featured", getInt(catalog, "is_featured", 0));
            for (JsonElement img : images) {
                if (getInt(img.getAsJsonObject(), "catalog_id", -1) == id) {
                    item.addProperty("thumbnail_img", fileUrl(exchange, "images", getString(img.getAsJsonObject(), "thumbnail_img", "")));
                    break;
                }
            }
            result.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("result", result);
        return ok("Catalogs fetched successfully.", data);
    }

    /** A page of one image catalog (catalog_id 0 = all images). */
    private static JsonObject imagesByCatalog(HttpExchange exchange, JsonObject body) throws IOException {
        int catalogId = getInt(body, "catalog_id", 0);
        List<JsonObject> matching = new ArrayList<>();
        for (JsonElement e : readArray("images.json")) {
            JsonObject image = e.getAsJsonObject();
            if (catalogId == 0 || getInt(image, "catalog_id", -1) == catalogId) {
                matching.add(image);
            }
        }
        return imagePage(exchange, body, matching, "Images fetched successfully.");
    }

    /** A page of the images tagged with the searched word (search_category / search_query). */
    private static JsonObject searchImages(HttpExchange exchange, JsonObject body) throws IOException {
        String query = getString(body, "search_category", getString(body, "search_query", "")).trim().toLowerCase();
        List<JsonObject> matching = new ArrayList<>();
        for (JsonElement e : readArray("images.json")) {
            JsonObject image = e.getAsJsonObject();
            for (JsonElement tag : image.getAsJsonArray("tags")) {
                if (!query.isEmpty() && tag.getAsString().toLowerCase().contains(query)) {
                    matching.add(image);
                    break;
                }
            }
        }
        return imagePage(exchange, body, matching, matching.isEmpty() ? "No images found." : "Images fetched successfully.");
    }

    private static JsonObject imagePage(HttpExchange exchange, JsonObject body, List<JsonObject> matching, String message) {
        int page = Math.max(1, getInt(body, "page", 1));
        int count = Math.max(1, getInt(body, "item_count", 20));
        matching.sort(Comparator.comparingInt(o -> getInt(o, "img_id", 0)));
        int from = Math.min((page - 1) * count, matching.size());
        int to = Math.min(from + count, matching.size());
        JsonArray result = new JsonArray();
        for (JsonObject image : matching.subList(from, to)) {
            JsonObject item = new JsonObject();
            item.addProperty("img_id", getInt(image, "img_id", 0));
            item.addProperty("catalog_id", getInt(image, "catalog_id", 0));
            item.addProperty("thumbnail_img", fileUrl(exchange, "images", getString(image, "thumbnail_img", "")));
            item.addProperty("compressed_img", fileUrl(exchange, "images", getString(image, "compressed_img", "")));
            item.addProperty("original_img", fileUrl(exchange, "images", getString(image, "original_img", "")));
            item.addProperty("is_free", getInt(image, "is_free", 1));
            result.add(item);
        }
        JsonObject data = new JsonObject();
        data.addProperty("total_record", matching.size());
        data.addProperty("is_next_page", to < matching.size());
        data.add("result", result);
        return ok(message, data);
    }

    /** Every tag of the images, once each, sorted. */
    private static JsonObject searchTags() throws IOException {
        Set<String> tags = new TreeSet<>();
        for (JsonElement e : readArray("images.json")) {
            for (JsonElement tag : e.getAsJsonObject().getAsJsonArray("tags")) {
                tags.add(tag.getAsString());
            }
        }
        JsonArray result = new JsonArray();
        for (String tag : tags) {
            JsonObject item = new JsonObject();
            item.addProperty("tag_name", tag);
            result.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("result", result);
        return ok("Tags fetched successfully.", data);
    }

    /** The font catalogs (catalog_id 0 = all; one the server lacks is a bad request) with their fonts. */
    private static JsonObject fonts(HttpExchange exchange, JsonObject body) throws IOException {
        int catalogId = getInt(body, "catalog_id", 0);
        JsonArray fonts = readArray("fonts.json");
        JsonArray families = new JsonArray();
        for (JsonElement e : readArray("catalogs.json")) {
            JsonObject catalog = e.getAsJsonObject();
            int id = getInt(catalog, "catalog_id", 0);
            if (!"font".equals(getString(catalog, "type", "")) || getInt(catalog, "is_deleted", 0) == 1
                    || (catalogId != 0 && id != catalogId)) {
                continue;
            }
            JsonArray list = new JsonArray();
            for (JsonElement f : fonts) {
                JsonObject font = f.getAsJsonObject();
                if (getInt(font, "catalog_id", -1) == id && getInt(font, "is_deleted", 0) == 0) {
                    list.add(fontItem(exchange, font));
                }
            }
            JsonObject family = new JsonObject();
            family.addProperty("catalog_id", id);
            family.addProperty("name", getString(catalog, "name", ""));
            family.addProperty("is_free", getInt(catalog, "is_free", 1));
            family.addProperty("is_offline", 0);
            family.add("font_list", list);
            families.add(family);
        }
        if (catalogId != 0 && families.size() == 0) {
            throw new IllegalArgumentException("no font catalog " + catalogId + ".");
        }
        JsonObject data = new JsonObject();
        data.add("font_family", families);
        return ok("Fonts fetched successfully.", data);
    }

    /**
     * The font sync, as FontCatalogResponse reads it: the fonts removed from the server after
     * last_sync_time, grouped by catalog under deleted_catalog, and the newest removal time as the
     * next last_sync_time.
     */
    private static JsonObject deletedFonts(HttpExchange exchange, JsonObject body) throws IOException {
        String since = getString(body, "last_sync_time", "0");
        String newest = since;
        List<JsonObject> catalogs = new ArrayList<>();
        for (JsonElement f : readArray("fonts.json")) {
            JsonObject font = f.getAsJsonObject();
            String time = getString(font, "updated_time", "");
            if (getInt(font, "is_deleted", 0) != 1 || !isAfter(time, since)) {
                continue;
            }
            if (isAfter(time, newest)) {
                newest = time;
            }
            int id = getInt(font, "catalog_id", 0);
            JsonObject catalog = null;
            for (JsonObject c : catalogs) {
                if (getInt(c, "catalog_id", -1) == id) {
                    catalog = c;
                }
            }
            if (catalog == null) {
                catalog = new JsonObject();
                catalog.addProperty("catalog_id", id);
                catalog.addProperty("name", catalogName(readArray("catalogs.json"), id));
                catalog.add("font_list", new JsonArray());
                catalogs.add(catalog);
            }
            catalog.getAsJsonArray("font_list").add(fontItem(exchange, font));
        }
        JsonArray deleted = new JsonArray();
        catalogs.forEach(deleted::add);
        JsonObject data = new JsonObject();
        data.add("deleted_catalog", deleted);
        data.addProperty("last_sync_time", "0".equals(newest) ? null : newest);
        return ok("Deleted fonts fetched successfully.", data);
    }

    private static JsonObject fontItem(HttpExchange exchange, JsonObject font) {
        JsonObject item = new JsonObject();
        item.addProperty("font_id", getInt(font, "font_id", 0));
        item.addProperty("catalog_id", getInt(font, "catalog_id", 0));
        item.addProperty("font_name", getString(font, "font_name", ""));
        item.addProperty("font_file", getString(font, "font_file", ""));
        item.addProperty("font_url", fileUrl(exchange, "fonts", getString(font, "font_file", "")));
        item.addProperty("ios_font_name", getString(font, "ios_font_name", ""));
        return item;
    }

    /** In-house ads of the app (app_id) changed after last_sync_time, image names as full URLs. */
    private static JsonObject adLinks(HttpExchange exchange, JsonObject body) throws IOException {
        int appId = getInt(body, "app_id", 0);
        String since = getString(body, "last_sync_time", "0");
        String newest = since;
        JsonArray result = new JsonArray();
        for (JsonElement e : readArray("ads.json")) {
            JsonObject ad = e.getAsJsonObject().deepCopy();
            String time = getString(ad, "updated_time", "");
            if ((appId != 0 && getInt(ad, "app_id", -1) != appId) || !isAfter(time, since)) {
                continue;
            }
            if (isAfter(time, newest)) {
                newest = time;
            }
            for (String key : new String[]{"app_logo_thumbnail_img", "fg_compressed_img", "feature_graphic_gif"}) {
                String name = getString(ad, key, "");
                if (!name.isEmpty()) {
                    ad.addProperty(key, fileUrl(exchange, "images", name));
                }
            }
            result.add(ad);
        }
        JsonObject data = new JsonObject();
        data.add("link_list", result);
        data.addProperty("last_sync_time", "0".equals(newest) ? null : newest);
        return ok("Links fetched successfully.", data);
    }

    // ---- files and tutorial ----

    private static void handleFile(HttpExchange exchange) throws IOException {
        String path = URLDecoder.decode(exchange.getRequestURI().getPath(), StandardCharsets.UTF_8);
        File root = new File(dataDir, "files").getCanonicalFile();
        File file = new File(dataDir, path).getCanonicalFile();
        if (!file.getPath().startsWith(root.getPath() + File.separator) || !file.isFile()) {
            sendBytes(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String name = file.getName().toLowerCase();
        String type = name.endsWith(".png") ? "image/png" : name.endsWith(".ttf") ? "font/ttf"
                : name.endsWith(".otf") ? "font/otf" : "application/octet-stream";
        sendBytes(exchange, 200, type, Files.readAllBytes(file.toPath()));
    }

    private static void handleTutorial(HttpExchange exchange) throws IOException {
        String html = "<html><body><h1>User guide</h1><p>Pick a card, tap Edit, change the text and photos, "
                + "then Save to share it.</p></body></html>";
        sendBytes(exchange, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    // ---- helpers ----

    private static JsonObject ok(String message, JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 200);
        answer.addProperty("message", message);
        answer.add("data", data);
        return answer;
    }

    /** Full URL of a file under files/<folder>/, on the host the client used. */
    private static String fileUrl(HttpExchange exchange, String folder, String name) {
        String host = exchange.getRequestHeaders().getFirst("Host");
        if (host == null) {
            host = "127.0.0.1:" + exchange.getLocalAddress().getPort();
        }
        return "http://" + host + "/files/" + folder + "/" + name;
    }

    private static String catalogName(JsonArray catalogs, int catalogId) {
        for (JsonElement e : catalogs) {
            if (getInt(e.getAsJsonObject(), "catalog_id", -1) == catalogId) {
                return getString(e.getAsJsonObject(), "name", "");
            }
        }
        return "";
    }

    /** Times are "yyyy-MM-dd HH:mm:ss", so text order is time order; "0" or empty means the start. */
    private static boolean isAfter(String time, String since) {
        if (since == null || since.isEmpty() || "0".equals(since)) {
            return true;
        }
        return time.compareTo(since) > 0;
    }

    private static JsonObject readBody(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
            if (text.isEmpty()) {
                return new JsonObject();
            }
            JsonElement parsed = JsonParser.parseString(text);
            return parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
        }
    }

    private static JsonArray readArray(String name) throws IOException {
        return JsonParser.parseString(Files.readString(new File(dataDir, name).toPath())).getAsJsonArray();
    }

    private static JsonObject readObject(String name) throws IOException {
        return JsonParser.parseString(Files.readString(new File(dataDir, name).toPath())).getAsJsonObject();
    }

    private static int getInt(JsonObject object, String key, int fallback) {
        JsonElement value = object.get(key);
        if (value == null || value.isJsonNull()) {
            return fallback;
        }
        try {
            return value.getAsInt();
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static String getString(JsonObject object, String key, String fallback) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? fallback : value.getAsString();
    }

    private static void sendJson(HttpExchange exchange, int status, JsonObject body) throws IOException {
        sendBytes(exchange, status, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void sendBytes(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
