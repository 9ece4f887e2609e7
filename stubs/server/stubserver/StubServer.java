// Stands in for the bus-position API and the app's backend: one HTTP server on 127.0.0.1 answering from data.json.
package stubserver;

import com.google.gson.*;
import com.sun.net.httpserver.*;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.*;
import javax.imageio.ImageIO;

/**
 * Builds its answers from data.json, read once at start, plus the stops.db file set by setStopsDb
 * and pictures drawn on request, so positions, stops, routes and timetables never change while it
 * runs. Each line in the data becomes two directions with their own codes. The request log, login
 * sessions and sent answers are kept only in memory, and tests read the first two back through
 * requests() and answers().
 */
public class StubServer {
    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    // One direction of a line: Sentido s (1 or 2) with its own CodigoLinha; direction 2 runs the route backwards.
    static class Dir {
        JsonObject l; int s, code; String lt; JsonArray route = new JsonArray(), stops, vehicles;
    }

    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final JsonObject data;
    private final List<Dir> dirs = new ArrayList<>();
    private final Set<String> sessions = ConcurrentHashMap.newKeySet();
    private final List<JsonObject> answers = new CopyOnWriteArrayList<>();
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private volatile File stopsDb = new File("src/main/assets/stops.db");

    public static StubServer start(int port) throws IOException { return start(port, new File("stubs/server/data.json")); }

    public static StubServer start(int port, File dataFile) throws IOException { return new StubServer(port, dataFile); }

    private StubServer(int port, File dataFile) throws IOException {
        data = read(dataFile);
        for (JsonElement e : data.getAsJsonArray("lines"))
            for (int s = 1; s <= 2; s++) {
                Dir d = new Dir();
                d.l = e.getAsJsonObject(); d.s = s; d.code = d.l.getAsJsonArray("codes").get(s - 1).getAsInt();
                d.lt = str(d.l, "letreiro") + "-" + str(d.l, "tipo");
                JsonArray r = d.l.getAsJsonArray("route");
                for (int i = 0; i < r.size(); i++) d.route.add(r.get(s == 1 ? i : r.size() - 1 - i));
                d.stops = d.l.getAsJsonArray("stops").get(s - 1).getAsJsonArray();
                d.vehicles = d.l.getAsJsonArray("vehicles").get(s - 1).getAsJsonArray();
                dirs.add(d);
            }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
    }

    public int port() { return http.getAddress().getPort(); }
    public String url() { return "http://127.0.0.1:" + port() + "/"; }
    public void stop() { http.stop(0); pool.shutdownNow(); }
    public void setStopsDb(File f) { stopsDb = f; }
    public List<JsonObject> answers() { return new ArrayList<>(answers); }
    public List<String> requests() { return new ArrayList<>(requests); }

    public static void main(String[] args) throws Exception {
        int port = 8765;
        try { port = new URL(str(read(new File("src/main/res/raw/config.json")).getAsJsonObject("services"), "main")).getPort(); } catch (Exception ignored) { }
        if (args.length > 0) port = Integer.parseInt(args[0]);
        System.out.println((args.length > 1 ? start(port, new File(args[1])) : start(port)).url());
        Thread.currentThread().join();
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String m = ex.getRequestMethod(), path = ex.getRequestURI().getPath(), host = ex.getRequestHeaders().getFirst("Host");
            requests.add(m + " " + ex.getRequestURI());
            while (path.endsWith("/") && path.length() > 1) path = path.substring(0, path.length() - 1);
            Map<String, String> q = new HashMap<>();
            String raw = ex.getRequestURI().getRawQuery();
            if (raw != null) for (String p : raw.split("&")) {
                String[] kv = p.split("=", 2);
                q.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length < 2 ? "" : URLDecoder.decode(kv[1], "UTF-8"));
            }
            // The base comes from the Host header, so the service URLs in the config answer point
            // back at whatever address the client used.
            String base = "http://" + (host != null ? host : "127.0.0.1:" + port()) + "/";
            // Worked split: "/api/route/8000-10-1" gives ["", "api", "route", "8000-10-1", "",
            // ""], so top is api, name is route and arg is 8000-10-1. "/api/config" gives five
            // parts and a null arg. A path deeper than three segments gives a top of "" and ends
            // in the 404.
            String[] seg = (path + "//").split("/", -1);
            String top = seg.length > 6 ? "" : seg[1], name = seg[2], arg = seg.length > 5 ? seg[3] : null;
            // Nine characters skip "/sptrans/", so "/sptrans/Linha/Buscar" reaches positionApi as
            // "Linha/Buscar".
            if (top.equals("sptrans")) { positionApi(ex, m, path.substring(Math.min(path.length(), 9)), q); return; }
            if (top.equals("share") || top.equals("invite")) {
                reply(ex, 200, "text/html; charset=utf-8", ("<html><body>" + (top.equals("share") ? "Abra este link no aplicativo." : "Baixe o aplicativo.") + "</body></html>").getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (top.equals("img") && name.endsWith(".png")) { reply(ex, 200, "image/png", picture(name)); return; }
            JsonElement out = null;
            Dir d = byRoute(arg);
            if (top.equals("api")) switch (name) {
                case "config":
                    JsonObject s = new JsonObject();
                    String[] svc = {"sptrans", "sptrans/", "twitter", "api/tweets", "route", "api/route/", "checkstop", "api/stopsdb/version",
                            "stopsdb", "api/stopsdb", "stops", "api/stops/", "line_stops", "api/line_stops/", "main", "",
                            "share", "share", "invite", "invite", "times", "api/times/"};
                    for (int i = 0; i < svc.length; i += 2) s.addProperty(svc[i], base + svc[i + 1]);
                    out = obj("version", data.get("version"), "services", s, "key", data.get("key"), "online", true, "alert", null,
                            "about", data.get("about"), "adMainScreen", false);
                    break;
                // The route service names the route with the direction one lower (8000-10-1 -> 8000-10-0).
                case "route":
                    if (d == null) break;
                    JsonArray pts = new JsonArray();
                    for (JsonElement p : d.route) pts.add(obj("lat", p.getAsJsonArray().get(0), "lng", p.getAsJsonArray().get(1)));
                    out = obj("routeNumber", d.lt + "-" + (d.s - 1), "points", pts);
                    break;
                case "line_stops":
                    if (d == null) break;
                    JsonArray a = new JsonArray();
                    for (JsonElement id : d.stops) a.add(stop(id.getAsInt()));
                    out = obj("routeNumber", arg, "stops", a);
                    break;
                case "stops":
                    JsonObject st = arg != null && arg.matches("\\d{1,9}") ? stop(Integer.parseInt(arg)) : null;
                    if (st == null) break;
                    JsonArray lines = new JsonArray();
                    for (Dir x : dirs) if (x.stops.contains(st.get("stopId"))) lines.add(obj("line", x.lt, "dir", x.s));
                    st.add("lines", lines);
                    out = st;
                    break;
                case "times": if (d != null) out = times(d, arg); break;
                case "tweets": out = tweets(base); break;
                case "questionnaire": out = data.get("questionnaire"); break;
                case "send":
                    if (!m.equals("POST")) break;
                    try { answers.add(checkAnswer(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8))); }
                    catch (RuntimeException e) { json(ex, 400, obj("success", false, "Message", String.valueOf(e.getMessage()))); return; }
                    out = obj("success", true);
                    break;
                case "grade": out = grade(q.get("vehicle_id"), q.get("line_id")); break;
                case "stopsdb":
                    File f = stopsDb;
                    if (!f.isFile()) break;
                    if (arg == null) { reply(ex, 200, "application/octet-stream", Files.readAllBytes(f.toPath())); return; }
                    if (!arg.equals("version")) break;
                    StringBuilder md5 = new StringBuilder();
                    for (byte b : MessageDigest.getInstance("MD5").digest(Files.readAllBytes(f.toPath()))) md5.append(String.format("%02x", b));
                    out = obj("md5", md5.toString(), "size", (f.length() + 1023) / 1024, "date", fmt("yyyyMMdd", new Date(f.lastModified())), "dbVersion", data.get("dbVersion"));
                    break;
                default:
            }
            if (out == null) json(ex, 404, obj("Message", "not found")); else json(ex, 200, out);
        } catch (Exception e) {
            json(ex, 500, obj("Message", e.toString()));
        }
    }

    // Bus-position API: login with the configured key sets a session cookie; everything else needs it, else 401.
    private void positionApi(HttpExchange ex, String m, String path, Map<String, String> q) throws IOException {
        if (path.equals("Login/Autenticar") && m.equals("POST")) {
            boolean ok = str(data, "key").equals(q.get("token"));
            if (ok) {
                String sid = UUID.randomUUID().toString();
                // Sessions are never removed, so a cookie stays valid until the server stops.
                sessions.add(sid);
                ex.getResponseHeaders().add("Set-Cookie", "apiCredentials=" + sid + "; Path=/; HttpOnly");
            }
            json(ex, 200, new JsonPrimitive(ok));
            return;
        }
        boolean in = false;
        for (String h : ex.getRequestHeaders().getOrDefault("Cookie", Collections.<String>emptyList()))
            for (String c : h.split(";")) in |= c.trim().startsWith("apiCredentials=") && sessions.contains(c.trim().substring(15));
        if (!in) { json(ex, 401, obj("Message", "Authorization has been denied for this request.")); return; }
        JsonArray a = new JsonArray();
        if (path.equals("Linha/Buscar")) {
            String t = q.getOrDefault("termosBusca", "").trim().toLowerCase(Locale.ROOT);
            for (Dir d : dirs)
                if ((d.lt + "\n" + str(d.l, "tpts") + "\n" + str(d.l, "tstp")).toLowerCase(Locale.ROOT).contains(t))
                    a.add(obj("CodigoLinha", d.code, "Circular", d.l.get("circular"), "Letreiro", d.l.get("letreiro"), "Sentido", d.s, "Tipo", d.l.get("tipo"),
                            "DenominacaoTPTS", d.l.get("tpts"), "DenominacaoTSTP", d.l.get("tstp"), "Informacoes", d.l.get("info")));
            json(ex, 200, a);
        } else if (path.equals("Posicao")) {
            for (Dir d : dirs)
                if (String.valueOf(d.code).equals(q.get("codigoLinha")))
                    for (JsonElement e : d.vehicles) {
                        JsonArray v = e.getAsJsonArray();
                        a.add(obj("p", v.get(0), "a", v.get(1), "py", v.get(2), "px", v.get(3)));
                    }
            json(ex, 200, obj("hr", fmt("HH:mm", new Date()), "vs", a));
        } else json(ex, 404, obj("Message", "not found"));
    }

    private Dir byRoute(String code) {
        for (Dir d : dirs) if ((d.lt + "-" + d.s).equals(code)) return d;
        return null;
    }

    private JsonObject stop(int id) {
        for (JsonElement e : data.getAsJsonArray("stops")) {
            JsonArray s = e.getAsJsonArray();
            if (s.get(0).getAsInt() == id)
                return obj("stopId", id, "name", s.get(1), "description", s.get(2), "coords", obj("lat", s.get(3), "lng", s.get(4)));
        }
        return null;
    }

    // Each interval in data is [from, to, every N minutes]; direction 2 departs half an interval later.
    private JsonObject times(Dir d, String code) {
        JsonObject o = obj("lineId", d.code, "routeNumber", code), t = d.l.getAsJsonObject("times");
        for (String day : new String[]{"weekdays", "saturday", "sunday"}) {
            JsonArray intervals = new JsonArray();
            for (JsonElement e : t.has(day) ? t.getAsJsonArray(day) : new JsonArray()) {
                JsonArray iv = e.getAsJsonArray(), ts = new JsonArray();
                int step = iv.get(2).getAsInt();
                // Direction 2 starts half a step in: ["06:00", "07:00", 20] gives 06:00, 06:20,
                // 06:40, 07:00 for direction 1 and 06:10, 06:30, 06:50 for direction 2.
                for (int m = minutes(iv.get(0)) + (d.s - 1) * step / 2; m <= minutes(iv.get(1)); m += step) ts.add(String.format("%02d:%02d", m / 60, m % 60));
                intervals.add(obj("times", ts, "interval", iv.get(0).getAsString() + " - " + iv.get(1).getAsString()));
            }
            o.add(day, obj("intervals", intervals));
        }
        return o;
    }

    private static int minutes(JsonElement hhmm) { String s = hhmm.getAsString(); return Integer.parseInt(s.substring(0, 2)) * 60 + Integer.parseInt(s.substring(3)); }

    // Newest first; each picture is served by this server.
    private JsonObject tweets(String base) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("tweets")) {
            JsonObject t = e.getAsJsonObject();
            list.add(obj("profile_name", t.get("name"), "profile_image", base + "img/" + str(t, "account") + ".png",
                    "twitter_handle", "@" + str(t, "account"), "tweet", t.get("text"), "date", t.get("date")));
        }
        list.sort((a, b) -> str(b, "date").compareTo(str(a, "date")));
        JsonArray a = new JsonArray();
        list.forEach(a::add);
        return obj("tweets", a);
    }

    // A 48x48 PNG: a white disc on a colour taken from the name.
    private static byte[] picture(String name) throws IOException {
        BufferedImage img = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 48; y++) for (int x = 0; x < 48; x++)
            img.setRGB(x, y, (x - 24) * (x - 24) + (y - 24) * (y - 24) < 144 ? 0xffffff : name.hashCode() & 0x7f7f7f | 0x404040);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    // Checks a sent questionnaire against the served one; any fault throws (-> 400).
    private JsonObject checkAnswer(String body) {
        JsonObject b = GSON.fromJson(body, JsonObject.class), qn = data.getAsJsonObject("questionnaire");
        check(num(b, "id") == qn.get("id").getAsInt(), "unknown questionnaire");
        JsonObject line = need(b, "line").getAsJsonObject();
        num(line, "id"); text(line, "name"); text(line, "code"); text(b, "vehicle_id"); text(b, "user");
        JsonArray cats = need(b, "categories").getAsJsonArray();
        check(cats.size() > 0, "no answers");
        for (JsonElement ce : cats) {
            JsonObject c = ce.getAsJsonObject(), cat = byId(qn.getAsJsonArray("categories"), num(c, "id"));
            JsonArray as = need(c, "answers").getAsJsonArray();
            check(cat != null && as.size() > 0, "unknown or empty category");
            for (JsonElement ae : as) {
                JsonObject a = ae.getAsJsonObject(), qu = byId(cat.getAsJsonArray("questions"), num(a, "id"));
                boolean graded = a.has("grade") && !a.get("grade").isJsonNull();
                check(qu != null && str(qu, "type").equals("GRADE") == graded && (!graded || num(a, "grade") >= 0 && num(a, "grade") <= 10), "bad answer " + a);
            }
        }
        return b;
    }

    private static JsonObject byId(JsonArray a, int id) {
        for (JsonElement e : a) if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        return null;
    }

    private static void check(boolean ok, String why) { if (!ok) throw new IllegalArgumentException(why); }

    private static JsonElement need(JsonObject o, String k) {
        check(o.has(k) && !o.get(k).isJsonNull(), "missing " + k);
        return o.get(k);
    }

    private static int num(JsonObject o, String k) {
        JsonElement e = need(o, k);
        check(e.isJsonPrimitive() && e.getAsJsonPrimitive().isNumber() && e.getAsDouble() == e.getAsInt(), k + " not an integer");
        return e.getAsInt();
    }

    private static void text(JsonObject o, String k) {
        JsonElement e = need(o, k);
        check(e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && !e.getAsString().isEmpty(), k + " not a text");
    }

    // Grades 0..10: the mean of the grade answers sent for the vehicle and for the line, null when none.
    private JsonObject grade(String vehicle, String line) {
        // Only answers received by this running server count; for example, grades 6 and 9 for one
        // vehicle give 7.5.
        double vs = 0, ls = 0; int vn = 0, ln = 0;
        for (JsonObject b : answers)
            for (JsonElement c : b.getAsJsonArray("categories"))
                for (JsonElement a : c.getAsJsonObject().getAsJsonArray("answers")) {
                    JsonElement g = a.getAsJsonObject().get("grade");
                    if (g == null || g.isJsonNull()) continue;
                    if (str(b, "vehicle_id").equals(vehicle)) { vs += g.getAsDouble(); vn++; }
                    if (str(b.getAsJsonObject("line"), "id").equals(line)) { ls += g.getAsDouble(); ln++; }
                }
        return obj("vehicle", vn == 0 ? null : vs / vn, "line", ln == 0 ? null : ls / ln);
    }

    // obj("k1", v1, "k2", v2, ...): values are JsonElements, strings, numbers, booleans or null.
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v == null ? JsonNull.INSTANCE : v instanceof JsonElement ? (JsonElement) v
                    : v instanceof Number ? new JsonPrimitive((Number) v) : v instanceof Boolean ? new JsonPrimitive((Boolean) v) : new JsonPrimitive(v.toString()));
        }
        return o;
    }

    private static String str(JsonObject o, String k) { JsonElement e = o.get(k); return e == null || e.isJsonNull() ? "" : e.getAsString(); }

    private static String fmt(String pattern, Date d) {
        SimpleDateFormat f = new SimpleDateFormat(pattern);
        f.setTimeZone(TimeZone.getTimeZone("America/Sao_Paulo"));
        return f.format(d);
    }

    private static JsonObject read(File f) throws IOException { return GSON.fromJson(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8), JsonObject.class); }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void json(HttpExchange ex, int code, JsonElement body) throws IOException {
        reply(ex, code, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void reply(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(body); }
    }
}
