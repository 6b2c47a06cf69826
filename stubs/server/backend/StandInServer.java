package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Stands in for the app's backend API. POST / takes the app's multipart form: its first non-file
 * part (or the raw body) is Base64-encoded JSON, answered by helper_name in the LANTEVIK_APP
 * envelope from the seed data and what earlier calls stored in memory; the image_data file part
 * is a profile photo. GET /images/NAME serves the image files the answers name. The data folder
 * is stubs/server/data under user.dir, or the system property standin.data.
 */
public final class StandInServer {

    public static final int DEFAULT_PORT = 18765;
    private static final Map<Integer, StandInServer> RUNNING = new HashMap<>();
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");
    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    private static final Map<String, String> COUNTERS = Map.of("view", "views", "download", "downloads", "share", "shares", "set_wallpaper", "sets");

    public final int port;
    public final String base;
    private final Path dir;
    private final HttpServer http;

    private JsonObject db;
    private int pageSize, nextUser;
    // post_type|post_id|device_id -> rate
    private final Map<String, Integer> ratings = new LinkedHashMap<>();
    // user_id|type|post_id, in the order they were added
    private final Set<String> favourites = new LinkedHashSet<>();
    // user_id|notification id
    private final Set<String> removedNotes = new HashSet<>();
    private final Map<String, JsonObject> subscriptions = new HashMap<>();
    public final List<JsonObject> reports = new ArrayList<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private byte[] file;
    private String fileName;

    public static synchronized StandInServer start(int port) throws IOException {
        StandInServer server = RUNNING.get(port);
        if (server == null) {
            server = new StandInServer(port);
            RUNNING.put(port, server);
        }
        return server;
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("Stand-in API listening on " + server.base + "/");
    }

    private StandInServer(int port) throws IOException {
        this.port = port;
        base = "http://127.0.0.1:" + port;
        dir = Paths.get(System.getProperty("standin.data", System.getProperty("user.dir") + "/stubs/server/data"));
        reset();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public void stop() {
        synchronized (StandInServer.class) {
            RUNNING.remove(port);
        }
        http.stop(0);
    }

    /**
     * Back to the seed data: every stored user, favourite, rating, report, counter, removal,
     * subscription and photo is dropped.
     */
    public synchronized void reset() {
        try {
            db = JsonParser.parseString(Files.readString(dir.resolve("seed.json"))).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        pageSize = db.get("page_size").getAsInt();
        nextUser = 1 + objects("users").stream().mapToInt(u -> toInt(s(u, "user_id"))).max().orElse(0);
        ratings.clear();
        favourites.clear();
        removedNotes.clear();
        subscriptions.clear();
        reports.clear();
        uploads.clear();
        for (JsonObject r : objects("ratings")) {
            ratings.put(s(r, "post_type") + "|" + s(r, "post_id") + "|" + s(r, "device_id"), r.get("rate").getAsInt());
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        byte[] out;
        int code = 200;
        String path = exchange.getRequestURI().getPath();
        String type = "application/json; charset=utf-8";
        try {
            if (path.startsWith("/images/")) {
                String name = path.substring(8);
                synchronized (this) {
                    out = uploads.get(name);
                }
                if (out == null) {
                    out = Files.readAllBytes(dir.resolve("images").resolve(name));
                }
                type = name.endsWith(".gif") ? "image/gif" : name.endsWith(".png") ? "image/png" : "image/jpeg";
            } else {
                out = answer(exchange.getRequestHeaders().getFirst("Content-Type"), exchange.getRequestBody().readAllBytes()).getBytes(UTF_8);
            }
        } catch (Exception e) {
            code = e instanceof NoSuchFileException ? 404 : 500;
            out = String.valueOf(e).getBytes(UTF_8);
            type = "text/plain";
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, out.length);
        exchange.getResponseBody().write(out);
        exchange.close();
    }

    private synchronized String answer(String contentType, byte[] body) throws IOException {
        file = null;
        fileName = "";
        String text = null;
        String raw = new String(body, ISO_8859_1);
        int at = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (at < 0) {
            text = raw;
        } else {
            String boundary = "--" + contentType.substring(at + 9).split(";")[0].replace("\"", "").trim();
            for (String part : raw.split(Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) {
                    continue;
                }
                String value = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
                Matcher name = FILENAME.matcher(part.substring(0, split));
                if (name.find()) {
                    file = value.getBytes(ISO_8859_1);
                    fileName = name.group(1);
                } else if (text == null) {
                    text = value;
                }
            }
        }
        JsonObject query = JsonParser.parseString(new String(Base64.getMimeDecoder().decode(text), UTF_8)).getAsJsonObject();
        JsonObject reply = new JsonObject();
        reply.add("LANTEVIK_APP", dispatch(query));
        return reply.toString();
    }

    private JsonElement dispatch(JsonObject q) throws IOException {
        String helper = s(q, "helper_name");
        JsonObject user = find(objects("users"), "user_id", s(q, "user_id"));
        String uid = s(user, "user_id");
        int page = Math.max(1, toInt(s(q, "page")));
        switch (helper) {
            case "app_details": {
                JsonObject config = db.getAsJsonObject("config").deepCopy();
                config.addProperty("custom_ads_img", url(s(config, "custom_ads_img")));
                config.addProperty("is_subscribed", String.valueOf(subscriptions.containsKey(uid)));
                return one(status(config, "1", "App details"));
            }
            case "user_login": {
                boolean google = "Google".equals(s(q, "type"));
                JsonObject found = google ? find(objects("users"), "auth_id", s(q, "auth_id")) : find(objects("users"), "user_email", s(q, "user_email").trim());
                if (found == null || !google && !s(found, "user_password").equals(s(q, "user_password"))) {
                    return one(status("0", "Email or password is incorrect"));
                }
                return one(account(found, "1", "Login successfully"));
            }
            case "user_register": {
                String email = s(q, "user_email").trim();
                if ("Google".equals(s(q, "type"))) {
                    if (s(q, "auth_id").isEmpty()) {
                        return one(status("0", "Google sign-in failed"));
                    }
                    JsonObject found = find(objects("users"), "auth_id", s(q, "auth_id"));
                    found = found != null ? found : find(objects("users"), "user_email", email);
                    found = found != null ? found : newUser(q, email);
                    found.addProperty("auth_id", s(q, "auth_id"));
                    return one(account(found, "1", "Login successfully"));
                }
                if (!EMAIL.matcher(email).matches()) {
                    return one(status("0", "Invalid email format"));
                }
                if (find(objects("users"), "user_email", email) != null) {
                    return one(status("0", "Email address already used"));
                }
                return one(account(newUser(q, email), "1", "Registration successful"));
            }
            case "user_profile":
                return one(account(user, user == null ? "0" : "1", user == null ? "User not found" : "Profile"));
            case "edit_profile": {
                if (user == null) {
                    return one(status("0", "User not found"));
                }
                JsonObject other = find(objects("users"), "user_email", s(q, "user_email").trim());
                if (other != null && other != user) {
                    return one(status("0", "Email address already used"));
                }
                for (String key : new String[]{"user_name", "user_email", "user_phone"}) {
                    user.addProperty(key, s(q, key).trim());
                }
                if (!s(q, "user_password").isEmpty()) {
                    user.addProperty("user_password", s(q, "user_password"));
                }
                return one(status("1", "Profile updated"));
            }
            case "user_images_update":
                if (user == null) {
                    return one(status("0", "User not found"));
                }
                return one(savePhoto(user) ? status("1", "Profile image updated") : status("0", "No image received"));
            case "account_delete":
                if (user == null) {
                    return one(status("0", "User not found"));
                }
                db.getAsJsonArray("users").remove(user);
                favourites.removeIf(key -> key.startsWith(uid + "|"));
                removedNotes.removeIf(key -> key.startsWith(uid + "|"));
                subscriptions.remove(uid);
                return one(status("1", "Account deleted"));
            case "forgot_pass": {
                JsonObject found = find(objects("users"), "user_email", s(q, "user_email").trim());
                return one(found == null ? status("0", "Email address not found") : status("1", "Password reset link sent to " + s(found, "user_email")));
            }
            case "get_notification": {
                JsonArray rows = new JsonArray();
                for (JsonObject note : page(notes(uid), page)) {
                    JsonObject row = note.deepCopy();
                    row.remove("user_id");
                    rows.add(row);
                }
                return rows;
            }
            case "remove_notification":
                if (notes(uid).stream().noneMatch(n -> s(n, "id").equals(s(q, "post_id")))) {
                    return one(status("0", "Notification not found"));
                }
                removedNotes.add(uid + "|" + s(q, "post_id"));
                return one(status("1", "Notification removed"));
            case "post_report": {
                if (item(kind(s(q, "post_type")), s(q, "post_id")) == null) {
                    return one(status("0", "Post not found"));
                }
                JsonObject report = new JsonObject();
                report.addProperty("post_id", s(q, "post_id"));
                report.addProperty("user_id", uid);
                report.addProperty("post_type", kind(s(q, "post_type")));
                report.addProperty("report_msg", s(q, "report_msg"));
                reports.add(report);
                return one(status("1", "Report submitted"));
            }
            case "get_rating":
            case "post_rating": {
                String type = kind(s(q, "post_type"));
                String key = type + "|" + s(q, "post_id") + "|" + s(q, "device_id");
                JsonObject row;
                if (item(type, s(q, "post_id")) == null) {
                    return one(status("0", "Post not found"));
                } else if (helper.equals("get_rating")) {
                    row = status("1", ratings.containsKey(key) ? "You rated this " + ratings.get(key) : "Not rated yet");
                } else if (toInt(s(q, "rate")) < 1 || toInt(s(q, "rate")) > 5) {
                    return one(status("0", "Invalid rate"));
                } else {
                    ratings.put(key, toInt(s(q, "rate")));
                    row = status("1", "Thanks for rating");
                }
                row.addProperty("rate_avg", String.valueOf(rating(type, s(q, "post_id"))[1]));
                return one(row);
            }
            case "single_wallpaper":
            case "single_gif": {
                JsonObject w = item(helper.equals("single_gif") ? "gif" : "wallpaper", s(q, "wallpaper_id"));
                if (w == null) {
                    return one(status("0", "Post not found"));
                }
                String counter = COUNTERS.get(s(q, "post_type"));
                if (counter != null) {
                    w.addProperty(counter, w.get(counter).getAsInt() + 1);
                }
                Path image = dir.resolve("images").resolve(s(w, "image"));
                BufferedImage picture = ImageIO.read(image.toFile());
                long bytes = Files.size(image);
                JsonObject row = new JsonObject();
                row.addProperty("total_download", s(w, "downloads"));
                row.addProperty("resolution", picture.getWidth() + "x" + picture.getHeight());
                row.addProperty("size", bytes < 1024 ? bytes + " B" : bytes < 1048576 ? String.format(Locale.US, "%.1f KB", bytes / 1024.0) : String.format(Locale.US, "%.1f MB", bytes / 1048576.0));
                row.addProperty("total_set", s(w, "sets"));
                row.addProperty("total_share", s(w, "shares"));
                return one(row);
            }
            case "favorite_post": {
                String type = kind(s(q, "fav_type"));
                if (item(type, s(q, "post_id")) == null) {
                    return one(status("0", "Post not found"));
                }
                if (uid.isEmpty()) {
                    return one(status("0", "Sign in to save favourites"));
                }
                String key = uid + "|" + type + "|" + s(q, "post_id");
                if (favourites.remove(key)) {
                    return one(status("0", "Removed from favourites"));
                }
                favourites.add(key);
                return one(status("1", "Added to favourites"));
            }
            case "get_Latest":
                return rows("wallpaper", page(list("wallpaper", "latest", w -> colour(w, s(q, "color_id"))), page), uid);
            case "get_most_viewed":
                return rows("wallpaper", page(list("wallpaper", "views", w -> colour(w, s(q, "color_id"))), page), uid);
            case "get_wallpaper_most_rated":
                return rows("wallpaper", page(list("wallpaper", "rated", w -> colour(w, s(q, "color_id"))), page), uid);
            case "get_cat_well":
                return rows("wallpaper", page(list("wallpaper", "latest", w -> s(w, "cat_id").equals(s(q, "cat_id")) && colour(w, s(q, "color_id"))), page), uid);
            case "gif_latest": {
                String order = s(q, "gif_type").equals("total_views") ? "views" : s(q, "gif_type").equals("total_rate") ? "rated" : "latest";
                return rows("gif", page(list("gif", order, w -> true), page), uid);
            }
            case "get_favorite_post": {
                String type = kind(s(q, "fav_type"));
                List<JsonObject> saved = new ArrayList<>();
                for (String key : favourites) {
                    String[] k = key.split("\\|");
                    JsonObject w = item(type, k[2]);
                    if (k[0].equals(uid) && k[1].equals(type) && w != null && colour(w, s(q, "color_id"))) {
                        saved.add(0, w);
                    }
                }
                return rows(type, page(saved, page), uid);
            }
            case "home_collections": {
                JsonObject section = find(objects("sections"), "home_id", s(q, "id"));
                return rows("wallpaper", section == null ? List.of() : section(section), uid);
            }
            case "get_home": {
                if (user == null && !s(q, "user_id").isEmpty() && !s(q, "user_id").equals("null")) {
                    return one(status("-2", "This account no longer exists"));
                }
                JsonObject home = new JsonObject();
                home.add("wallpaper_colors", db.getAsJsonArray("colors").deepCopy());
                home.add("latest_wallpaper", rows("wallpaper", page(list("wallpaper", "latest", w -> true), 1), uid));
                home.add("popular_wallpaper", rows("wallpaper", page(list("wallpaper", "views", w -> true), 1), uid));
                JsonArray sections = new JsonArray();
                for (JsonObject section : objects("sections")) {
                    JsonObject row = new JsonObject();
                    row.addProperty("home_id", s(section, "home_id"));
                    row.addProperty("home_title", s(section, "home_title"));
                    row.add("home_content", rows("wallpaper", section(section), uid));
                    sections.add(row);
                }
                home.add("home_sections", sections);
                return home;
            }
            case "cat_list": {
                String search = s(q, "search_text").trim().toLowerCase(Locale.ROOT);
                JsonArray rows = new JsonArray();
                for (JsonObject c : page(objects("categories").stream().filter(c -> s(c, "category_name").toLowerCase(Locale.ROOT).contains(search)).collect(Collectors.toList()), page)) {
                    JsonObject row = new JsonObject();
                    row.addProperty("cid", s(c, "cid"));
                    row.addProperty("category_name", s(c, "category_name"));
                    row.addProperty("category_image", url(s(c, "image")));
                    rows.add(row);
                }
                return rows;
            }
            case "transaction": {
                if (uid.isEmpty()) {
                    return one(status("0", "Sign in to subscribe"));
                }
                JsonObject plan = new JsonObject();
                for (String key : new String[]{"planId", "planName", "planPrice", "planDuration", "planCurrencyCode"}) {
                    plan.addProperty(key, s(q, key));
                }
                subscriptions.put(uid, plan);
                return one(status("1", "Subscription activated"));
            }
            default:
                return one(status("0", "Unknown helper_name " + helper));
        }
    }

    private JsonObject newUser(JsonObject q, String email) {
        JsonObject user = new JsonObject();
        user.addProperty("user_id", String.valueOf(nextUser++));
        for (String key : new String[]{"user_name", "user_phone", "user_gender", "user_password", "auth_id", "type"}) {
            user.addProperty(key, s(q, key).trim());
        }
        user.addProperty("user_email", email);
        savePhoto(user);
        db.getAsJsonArray("users").add(user);
        return user;
    }

    private boolean savePhoto(JsonObject user) {
        if (file == null || file.length == 0) {
            return false;
        }
        String name = "user_" + s(user, "user_id") + "_" + (uploads.size() + 1) + fileName.substring(Math.max(0, fileName.lastIndexOf('.')));
        uploads.put(name, file);
        user.addProperty("image", name);
        return true;
    }

    private JsonObject account(JsonObject user, String success, String msg) {
        JsonObject row = status(success, msg);
        for (String key : new String[]{"user_id", "user_name", "user_email", "user_phone", "user_gender", "auth_id"}) {
            row.addProperty(key, s(user, key));
        }
        row.addProperty("profile_img", url(s(user, "image")));
        return row;
    }

    private List<JsonObject> notes(String uid) {
        return objects("notifications").stream()
                .filter(n -> (s(n, "user_id").isEmpty() || s(n, "user_id").equals(uid)) && !removedNotes.contains(uid + "|" + s(n, "id")))
                .sorted(Comparator.comparingInt((JsonObject n) -> toInt(s(n, "id"))).reversed())
                .collect(Collectors.toList());
    }

    private List<JsonObject> list(String type, String order, Predicate<JsonObject> keep) {
        Comparator<JsonObject> latest = Comparator.comparingInt((JsonObject w) -> toInt(s(w, "id"))).reversed();
        Comparator<JsonObject> by = order.equals("views")
                ? Comparator.comparingInt((JsonObject w) -> -w.get("views").getAsInt()).thenComparing(latest)
                : order.equals("rated")
                ? Comparator.comparingInt((JsonObject w) -> -rating(type, s(w, "id"))[1]).thenComparingInt(w -> -rating(type, s(w, "id"))[0]).thenComparing(latest)
                : latest;
        return objects(type + "s").stream().filter(keep).sorted(by).collect(Collectors.toList());
    }

    private List<JsonObject> section(JsonObject section) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement id : section.getAsJsonArray("items")) {
            items.add(item("wallpaper", id.getAsString()));
        }
        return items;
    }

    private JsonArray rows(String type, List<JsonObject> items, String uid) {
        JsonArray rows = new JsonArray();
        for (JsonObject w : items) {
            int[] rate = rating(type, s(w, "id"));
            JsonObject row = new JsonObject();
            row.addProperty("id", s(w, "id"));
            row.addProperty("cat_id", s(w, "cat_id"));
            row.addProperty("category_name", s(find(objects("categories"), "cid", s(w, "cat_id")), "category_name"));
            row.addProperty("img_name", s(w, "img_name"));
            row.addProperty("wallpaper_image", url(s(w, "image")));
            row.addProperty("total_views", s(w, "views"));
            row.addProperty("total_rate", String.valueOf(rate[0]));
            row.addProperty("rate_avg", String.valueOf(rate[1]));
            row.addProperty("pay", s(w, "pay"));
            row.addProperty("is_favorite", favourites.contains(uid + "|" + type + "|" + s(w, "id")));
            row.addProperty("img_type", s(w, "img_type"));
            rows.add(row);
        }
        return rows;
    }

    /**
     * The number of ratings and their average, rounded to a whole star.
     */
    private int[] rating(String type, String id) {
        int count = 0, sum = 0;
        for (Map.Entry<String, Integer> r : ratings.entrySet()) {
            if (r.getKey().startsWith(type + "|" + id + "|")) {
                count++;
                sum += r.getValue();
            }
        }
        return new int[]{count, count == 0 ? 0 : Math.round((float) sum / count)};
    }

    /**
     * An empty selection keeps everything; otherwise any of the comma-separated colour ids matches.
     */
    private static boolean colour(JsonObject w, String ids) {
        List<String> own = Arrays.asList(s(w, "colors").split(","));
        return ids.isBlank() || Arrays.stream(ids.split(",")).anyMatch(id -> own.contains(id.trim()));
    }

    private <T> List<T> page(List<T> all, int page) {
        int from = (page - 1) * pageSize;
        return from >= all.size() ? List.of() : all.subList(from, Math.min(all.size(), from + pageSize));
    }

    private JsonObject item(String type, String id) {
        return find(objects(type + "s"), "id", id);
    }

    private List<JsonObject> objects(String name) {
        List<JsonObject> list = new ArrayList<>();
        db.getAsJsonArray(name).forEach(e -> list.add(e.getAsJsonObject()));
        return list;
    }

    private static JsonObject find(List<JsonObject> list, String key, String value) {
        return value.isEmpty() ? null : list.stream().filter(o -> s(o, key).equalsIgnoreCase(value)).findFirst().orElse(null);
    }

    private String url(String name) {
        return name.isEmpty() ? "" : base + "/images/" + name;
    }

    private static String kind(String type) {
        return type.equals("gif") ? "gif" : "wallpaper";
    }

    private static JsonObject status(String success, String msg) {
        return status(new JsonObject(), success, msg);
    }

    private static JsonObject status(JsonObject row, String success, String msg) {
        row.addProperty("success", success);
        row.addProperty("MSG", msg);
        return row;
    }

    private static JsonArray one(JsonObject row) {
        JsonArray array = new JsonArray();
        array.add(row);
        return array;
    }

    private static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int toInt(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
