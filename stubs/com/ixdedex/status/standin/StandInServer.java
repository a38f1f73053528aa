/*
 * Answers the app's HTTP calls on one local server. Each request is counted by its path and then
 * routed by method and path prefix: any PUT goes to the in-memory S3 store, and Imgur and TikTok
 * paths go to their builders. The IP-country and Rocky routes get JSON built from data files,
 * which are read afresh on every request, and any other path gets a file under the data folder. A
 * RuntimeException in any route becomes a 400 reply in Rocky's error envelope. Tests read hits,
 * reports and uploads, which live only while the server runs.
 */
package com.ixdedex.status.standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the app's backends, which can't be reached from here: the Imgur API (gallery
 * pages), TikTok's share pages (video and user data), the Rocky API (stories, hot statuses and
 * their tags, TikTok status lists, reports, the S3 upload keys), the IP-country lookup, the
 * sticker index and files, and S3's PutObject (uploads kept in memory). One JDK HTTP server on 127.0.0.1:8089 (the hosts of
 * res/xml/remote_config_defaults.xml) answers from the data files in stubs/standin-data/, computed
 * from the request's path, query and body. Media links in the data are paths; the server makes
 * them absolute on its own address. Everything else under the data folder is served as a file.
 * Run it alone with: java -cp target/classes:GSON_JAR com.ixdedex.status.standin.StandInServer
 */
public final class StandInServer {
    public static final int PORT = 8089;
    private static final int IMGUR_PAGE_SIZE = 3;
    private static final Gson GSON = new Gson();

    private final File dataDir;
    private final HttpServer server;
    private final Map<String, AtomicInteger> hits = new ConcurrentHashMap<>();
    /** md5s created through hot_status/create_info while running; the data file's are known too. */
    private final Set<String> createdMd5s = ConcurrentHashMap.newKeySet();
    /** md5 to [views, downloads] reported while running. */
    public final Map<String, int[]> reports = new ConcurrentHashMap<>();
    /** S3 stand-in: "/bucket/key" to the bytes uploaded there (path-style PUT) while running. */
    public final Map<String, byte[]> uploads = new ConcurrentHashMap<>();

    public StandInServer(File dataDir) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        server.createContext("/", this::handle);
    }

    /** Starts on 127.0.0.1:8089 with the data folder stubs/standin-data (relative to the project). */
    public static StandInServer start() throws IOException {
        return start(new File("stubs/standin-data"));
    }

    /** Starts on 127.0.0.1:8089 with the given data folder, e.g. a test's own copy that it changes while the app runs. */
    public static StandInServer start(File dataDir) throws IOException {
        StandInServer s = new StandInServer(dataDir);
        s.server.start();
        return s;
    }

    public void stop() {
        server.stop(0);
    }

    /** How many requests reached a path that starts with the given prefix. */
    public int hits(String pathPrefix) {
        int n = 0;
        for (Map.Entry<String, AtomicInteger> e : hits.entrySet()) {
            if (e.getKey().startsWith(pathPrefix)) n += e.getValue().get();
        }
        return n;
    }

    public static void main(String[] args) throws IOException {
        StandInServer s = new StandInServer(new File(args.length > 0 ? args[0] : "stubs/standin-data"));
        s.server.start();
        System.out.println("Stand-in server on http://127.0.0.1:" + PORT + " serving " + s.dataDir.getAbsolutePath());
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        hits.computeIfAbsent(path, k -> new AtomicInteger()).incrementAndGet();
        Map<String, String> query = parseQuery(ex.getRequestURI().getRawQuery());
        String base = "http://" + ex.getRequestHeaders().getFirst("Host");
        try {
            if ("PUT".equals(ex.getRequestMethod())) {
                s3Put(ex, path);
            } else if (path.startsWith("/imgur/3/gallery/")) {
                imgur(ex, path.substring("/imgur/3/gallery/".length()).split("/"), query, base);
            } else if (path.startsWith("/node/share/video/@")) {
                String[] parts = path.substring("/node/share/video/@".length()).split("/");
                tikTokVideo(ex, parts[0], parts.length > 1 ? parts[1] : "", base);
            } else if (path.startsWith("/node/share/user/@")) {
                tikTokUser(ex, path.substring("/node/share/user/@".length()), base);
            } else if (path.equals("/ip_country")) {
                String ip = ex.getRemoteAddress().getAddress().getHostAddress();
                JsonObject countries = read("ip_country.json").getAsJsonObject();
                String country = countries.has(ip) ? countries.get(ip).getAsString() : countries.get("default").getAsString();
                JsonObject data = new JsonObject();
                data.addProperty("ip", ip);
                data.addProperty("country", country);
                JsonObject reply = new JsonObject();
                reply.addProperty("code", 0);
                reply.addProperty("msg", "ok");
                reply.add("data", data);
                send(ex, 200, reply);
            } else if (rocky(ex, path, query, base)) {
                // answered
            } else {
                file(ex, path);
            }
        } catch (RuntimeException e) {
            send(ex, 400, error(e.toString()));
        }
    }

    /** 3/gallery/{section}/{sort}/{window}/{page}: that section's galleries, IMGUR_PAGE_SIZE a page. */
    private void imgur(HttpExchange ex, String[] parts, Map<String, String> query, String base) throws IOException {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        // Only a Client-ID header passes here, while the real Imgur API also accepts a Bearer
        // access token.
        if (auth == null || !auth.startsWith("Client-ID ") || auth.length() <= "Client-ID ".length()) {
            JsonObject reply = new JsonObject();
            reply.addProperty("success", false);
            reply.addProperty("status", 403);
            send(ex, 403, reply);
            return;
        }
        String section = parts[0];
        int page = Integer.parseInt(parts[parts.length - 1]);
        boolean mature = "true".equals(query.get("mature"));
        JsonArray all = new JsonArray();
        for (JsonElement e : read("imgur/galleries.json").getAsJsonArray()) {
            JsonObject g = e.getAsJsonObject();
            if (g.get("section").getAsString().equals(section) && (mature || !g.get("nsfw").getAsBoolean())) {
                all.add(absolute(g, base));
            }
        }
        JsonArray pageItems = new JsonArray();
        for (int i = page * IMGUR_PAGE_SIZE; i < Math.min(all.size(), (page + 1) * IMGUR_PAGE_SIZE); i++) {
            pageItems.add(all.get(i));
        }
        JsonObject reply = new JsonObject();
        reply.add("data", pageItems);
        reply.addProperty("success", true);
        reply.addProperty("status", 200);
        send(ex, 200, reply);
    }

    /** A TikTok video page's data for @user/id, built from tiktok/videos.json; unknown ids: statusCode 10204. */
    private void tikTokVideo(HttpExchange ex, String user, String id, String base) throws IOException {
        JsonObject reply = new JsonObject();
        for (JsonElement e : read("tiktok/videos.json").getAsJsonArray()) {
            JsonObject v = e.getAsJsonObject();
            if (v.get("user_id").getAsString().equals(user) && v.get("page_id").getAsString().equals(id)) {
                JsonObject video = new JsonObject();
                video.addProperty("id", id);
                video.addProperty("width", v.get("width").getAsInt());
                video.addProperty("height", v.get("height").getAsInt());
                video.addProperty("duration", v.get("duration").getAsInt());
                video.addProperty("cover", base + v.get("cover").getAsString());
                video.addProperty("originCover", base + v.get("cover").getAsString());
                video.addProperty("playAddr", base + v.get("play").getAsString());
                video.addProperty("downloadAddr", base + v.get("play").getAsString());
                video.addProperty("format", "mp4");
                JsonObject author = tikTokAuthor(user, base);
                JsonObject stats = new JsonObject();
                stats.addProperty("diggCount", v.get("likes").getAsInt());
                stats.addProperty("shareCount", v.get("shares").getAsInt());
                JsonObject item = new JsonObject();
                item.addProperty("id", id);
                item.addProperty("desc", v.get("desc").getAsString());
                item.addProperty("createTime", v.get("create_time").getAsInt());
                item.add("video", video);
                item.add("author", author);
                item.add("stats", stats);
                JsonObject itemInfo = new JsonObject();
                itemInfo.add("itemStruct", item);
                reply.addProperty("statusCode", 0);
                reply.add("itemInfo", itemInfo);
                send(ex, 200, reply);
                return;
            }
        }
        reply.addProperty("statusCode", 10204);
        reply.addProperty("statusMsg", "item not found: @" + user + "/" + id);
        send(ex, 200, reply);
    }

    private JsonObject tikTokAuthor(String user, String base) throws IOException {
        for (JsonElement e : read("tiktok/users.json").getAsJsonArray()) {
            JsonObject u = e.getAsJsonObject();
            if (u.get("user_id").getAsString().equals(user)) {
                JsonObject author = new JsonObject();
                author.addProperty("id", user);
                author.addProperty("uniqueId", user);
                author.addProperty("nickname", u.get("nickname").getAsString());
                author.addProperty("avatarThumb", base + u.get("avatar").getAsString());
                author.addProperty("avatarMedium", base + u.get("avatar").getAsString());
                author.addProperty("avatarLarger", base + u.get("avatar").getAsString());
                author.addProperty("signature", u.get("signature").getAsString());
                return author;
            }
        }
        return null;
    }

    /** A TikTok user page's data (userInfo.user and stats) for @user; unknown users: statusCode 10202. */
    private void tikTokUser(HttpExchange ex, String user, String base) throws IOException {
        JsonObject reply = new JsonObject();
        JsonObject author = tikTokAuthor(user, base);
        if (author == null) {
            reply.addProperty("statusCode", 10202);
            reply.addProperty("statusMsg", "user not found: @" + user);
        } else {
            int videos = 0;
            for (JsonElement e : read("tiktok/videos.json").getAsJsonArray()) {
                if (e.getAsJsonObject().get("user_id").getAsString().equals(user)) videos++;
            }
            JsonObject stats = new JsonObject();
            stats.addProperty("videoCount", videos);
            JsonObject userInfo = new JsonObject();
            userInfo.add("user", author);
            userInfo.add("stats", stats);
            reply.addProperty("statusCode", 0);
            reply.add("userInfo", userInfo);
        }
        send(ex, 200, reply);
    }

    /** The Rocky API: each reply in its {status, message, err_code, data} envelope. False: not a Rocky path. */
    private boolean rocky(HttpExchange ex, String path, Map<String, String> query, String base) throws IOException {
        JsonObject body = "POST".equals(ex.getRequestMethod()) ? readBody(ex) : new JsonObject();
        JsonElement data;
        switch (path) {
            case "/rocky_story/list": {
                JsonArray list = new JsonArray();
                for (JsonElement e : read("rocky/stories.json").getAsJsonArray()) list.add(absolute(e.getAsJsonObject(), base));
                data = list;
                break;
            }
            case "/rocky_story/detail_list": {
                String tag = required(query, "tag");
                int page = Integer.parseInt(required(query, "page"));
                int size = Integer.parseInt(required(query, "page_size"));
                List<JsonObject> matching = new ArrayList<>();
                for (JsonElement e : read("rocky/story_details.json").getAsJsonArray()) {
                    JsonObject d = e.getAsJsonObject();
                    if (d.getAsJsonArray("tag_list").contains(new com.google.gson.JsonPrimitive(tag))) matching.add(absolute(d, base));
                }
                JsonArray list = new JsonArray();
                // Pages count from 0, as the detail's page counter starts.
                for (int i = page * size; i < Math.min(matching.size(), (page + 1) * size); i++) list.add(matching.get(i));
                JsonObject o = new JsonObject();
                o.add("list", list);
                data = o;
                break;
            }
            case "/hot_status/tag_list": {
                JsonObject tags = read("rocky/hot_tags.json").getAsJsonObject();
                String country = query.getOrDefault("country", "");
                JsonObject o = new JsonObject();
                o.add("tag_list", tags.has(country) ? tags.get(country) : tags.get("default"));
                data = o;
                break;
            }
            case "/hot_status/view_list":
            case "/hot_status/download_list": {
                String kind = path.endsWith("view_list") ? "view" : "download";
                // No country: every country's (the "all" category).
                String country = query.getOrDefault("country", "");
                String language = query.getOrDefault("language", "");
                JsonArray list = new JsonArray();
                for (JsonElement e : read("rocky/hot_statuses.json").getAsJsonArray()) {
                    JsonObject h = e.getAsJsonObject();
                    if (h.getAsJsonArray("lists").contains(new com.google.gson.JsonPrimitive(kind))
                            && (country.isEmpty() || h.get("country").getAsString().equals(country) || h.get("country").getAsString().equals("*"))
                            && (language.isEmpty() || h.get("language").getAsString().equals(language) || h.get("language").getAsString().equals("*"))) {
                        JsonObject item = absolute(h, base);
                        item.remove("lists");
                        list.add(item);
                    }
                }
                data = result(list);
                break;
            }
            case "/hot_status/is_info_exist": {
                Set<String> known = knownMd5s();
                JsonArray list = new JsonArray();
                for (JsonElement md5 : body.getAsJsonArray("file_md5_list")) {
                    JsonObject info = new JsonObject();
                    info.addProperty("file_md5", md5.getAsString());
                    info.addProperty("is_info_exist", known.contains(md5.getAsString()));
                    list.add(info);
                }
                data = result(list);
                break;
            }
            case "/hot_status/create_info":
                createdMd5s.add(body.get("file_md5").getAsString());
                data = new JsonObject();
                break;
            case "/hot_status/report_view":
            case "/hot_status/report_download": {
                int slot = path.endsWith("report_view") ? 0 : 1;
                for (JsonElement md5 : body.getAsJsonArray("file_md5_list")) {
                    reports.computeIfAbsent(md5.getAsString(), k -> new int[2])[slot]++;
                }
                data = new JsonObject();
                break;
            }
            case "/aws/auth": {
                // The upload keys and bucket of a known auth token (rocky/aws_auth.json).
                JsonObject tokens = read("rocky/aws_auth.json").getAsJsonObject();
                String token = required(body, "token");
                if (!tokens.has(token)) throw new IllegalArgumentException("unknown token");
                data = tokens.get(token);
                break;
            }
            case "/status/report_detail_event":
                required(body, "file_md5");
                data = new JsonObject();
                break;
            case "/tik_tok_status/tag":
            case "/tik_tok_status/list": {
                String tag = path.endsWith("tag") ? required(query, "tag") : null;
                String country = path.endsWith("tag") ? query.getOrDefault("country", "") : body.has("country") ? body.get("country").getAsString() : "";
                JsonArray list = new JsonArray();
                for (JsonElement e : read("tiktok/videos.json").getAsJsonArray()) {
                    JsonObject v = e.getAsJsonObject();
                    boolean countryOk = v.getAsJsonArray("countries").contains(new com.google.gson.JsonPrimitive(country))
                            || v.getAsJsonArray("countries").contains(new com.google.gson.JsonPrimitive("*"));
                    boolean tagOk = tag == null || v.getAsJsonArray("tags").contains(new com.google.gson.JsonPrimitive(tag));
                    if (countryOk && tagOk) {
                        JsonObject s = new JsonObject();
                        s.addProperty("user_id", v.get("user_id").getAsString());
                        s.addProperty("page_id", v.get("page_id").getAsString());
                        s.addProperty("author", v.get("author").getAsString());
                        list.add(s);
                    }
                }
                data = result(list);
                break;
            }
            default:
                return false;
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("status", 1);
        reply.addProperty("message", "success");
        reply.addProperty("err_code", 0);
        reply.add("data", data);
        send(ex, 200, reply);
        return true;
    }

    /** S3's PutObject, path-style (/bucket/key): keeps the bytes; the ETag is their MD5, as S3's. */
    private void s3Put(HttpExchange ex, String path) throws IOException {
        // No signature, credential or bucket check is made, so a PUT to any path succeeds, while
        // real S3 rejects a request that is unsigned or wrongly signed.
        byte[] bytes = ex.getRequestBody().readAllBytes();
        String sha = ex.getRequestHeaders().getFirst("x-amz-content-sha256");
        // The chunk signatures are dropped without being verified, while real S3 checks each one.
        if (sha != null && sha.startsWith("STREAMING-")) bytes = awsChunks(bytes);
        uploads.put(path, bytes);
        String md5;
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : java.security.MessageDigest.getInstance("MD5").digest(bytes)) hex.append(String.format("%02x", b));
            md5 = hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        ex.getResponseHeaders().set("ETag", "\"" + md5 + "\"");
        send(ex, 200, "application/xml", new byte[0]);
    }

    /** A signed streaming body's payload: chunks of a "hex-size;chunk-signature=.." line, the data and a line end, ending with size 0. */
    private static byte[] awsChunks(byte[] body) {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        int i = 0;
        while (i < body.length) {
            int lineEnd = i;
            while (lineEnd + 1 < body.length && !(body[lineEnd] == '\r' && body[lineEnd + 1] == '\n')) lineEnd++;
            String header = new String(body, i, lineEnd - i, StandardCharsets.US_ASCII);
            int size = Integer.parseInt(header.split(";")[0].trim(), 16);
            if (size == 0) break;
            out.write(body, lineEnd + 2, size);
            i = lineEnd + 2 + size + 2;
        }
        return out.toByteArray();
    }

    private Set<String> knownMd5s() throws IOException {
        Set<String> known = ConcurrentHashMap.newKeySet();
        known.addAll(createdMd5s);
        for (JsonElement e : read("rocky/hot_statuses.json").getAsJsonArray()) known.add(e.getAsJsonObject().get("file_md5").getAsString());
        return known;
    }

    private static JsonObject result(JsonElement list) {
        JsonObject o = new JsonObject();
        o.add("result", list);
        return o;
    }

    private static JsonObject error(String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", 0);
        reply.addProperty("message", message);
        reply.addProperty("err_code", 1);
        return reply;
    }

    private static String required(Map<String, String> query, String name) {
        String v = query.get(name);
        if (v == null) throw new IllegalArgumentException("missing " + name);
        return v;
    }

    private static String required(JsonObject body, String name) {
        if (!body.has(name)) throw new IllegalArgumentException("missing " + name);
        return body.get(name).getAsString();
    }

    /** A copy in which every string starting with "/media/" or "/stickers/" points at this server. */
    private static JsonObject absolute(JsonObject o, String base) {
        JsonObject copy = new JsonObject();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) copy.add(e.getKey(), absolute(e.getValue(), base));
        return copy;
    }

    private static JsonElement absolute(JsonElement e, String base) {
        if (e.isJsonObject()) return absolute(e.getAsJsonObject(), base);
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) a.add(absolute(x, base));
            return a;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("/media/")) {
            return new com.google.gson.JsonPrimitive(base + e.getAsString());
        }
        return e;
    }

    /** Any other path: the file under the data folder, or 404. */
    private void file(HttpExchange ex, String path) throws IOException {
        File f = new File(dataDir, path).getCanonicalFile();
        if (!f.getPath().startsWith(dataDir.getCanonicalPath()) || !f.isFile()) {
            send(ex, 404, "text/plain", ("not found: " + path).getBytes(StandardCharsets.UTF_8));
            return;
        }
        String name = f.getName();
        String type = name.endsWith(".json") ? "application/json" : name.endsWith(".png") ? "image/png"
                : name.endsWith(".webp") ? "image/webp" : name.endsWith(".mp4") ? "video/mp4" : "application/octet-stream";
        send(ex, 200, type, Files.readAllBytes(f.toPath()));
    }

    private JsonElement read(String name) throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(new File(dataDir, name).toPath()), StandardCharsets.UTF_8));
    }

    private static JsonObject readBody(HttpExchange ex) throws IOException {
        try (InputStreamReader r = new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8)) {
            JsonElement e = JsonParser.parseReader(r);
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        }
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
            q.put(k, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    private static void send(HttpExchange ex, int code, JsonElement json) throws IOException {
        send(ex, code, "application/json; charset=utf-8", GSON.toJson(json).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
