/*
 * Stand-in for the school's API server, which cannot be had. Tests start it in-process on loopback
 * (SchoolApiStub.start(0)) and the start command runs main(). It serves every endpoint the app's
 * Retrofit interfaces name, from stubs/data.json (see "_about" there): paging, filters, dates,
 * search, school / section / folder ids, device registration, notification-group toggles and
 * form answers are done for real and kept in memory. Not a copy of any real server.
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.time.temporal.ChronoUnit;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SchoolApiStub {
    public static final int DEFAULT_PORT = 8765;
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Pattern DATE = Pattern.compile("^\\d{4}-\\d{2}-\\d{2}");
    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("h:mm a", Locale.US);
    /** Section kinds by the first feature keyword, as the app's SectionType reads them. */
    private static final Map<String, String> KINDS = new HashMap<>();
    /** Paged list endpoints of a section: file name -> {kind, list key}. */
    private static final Map<String, String[]> LISTS = Map.of(
            "articles.json", new String[]{"news", "articles"},
            "live_feeds.json", new String[]{"live", "live_feeds"},
            "events.json", new String[]{"events", "events"},
            "scores_schedules.json", new String[]{"athletics", "scores_schedules"},
            "directories.json", new String[]{"staff", "directories"},
            "menus.json", new String[]{"dining", "menus"},
            "notifications.json", new String[]{"notifications", "notifications"});

    static {
        kinds("news", "articles news news_feed");
        kinds("live", "live_feed live_feeds");
        kinds("combined", "feed combined_feed");
        kinds("events", "events");
        kinds("athletics", "scores_schedules athletics sports");
        kinds("staff", "directories staff directory faculty");
        kinds("dining", "menus dining");
        kinds("notifications", "notifications");
        kinds("documents", "documents");
        kinds("pages", "pages about_us handbook district_policies lunch_information bus_information skyward dining2 athletics2 events2");
        kinds("forms", "forms report_a_bully ask_a_question volunteer get_involved celebrate admin_questions"
                + " student_organization_form registration_form ask_a_teacher weather_form tech_support");
    }

    private static void kinds(String kind, String keywords) {
        for (String k : keywords.split(" ")) KINDS.put(k, kind);
    }

    private final JsonObject data;
    private final LocalDate today;
    private final long parentId;
    private final Map<Long, JsonObject> schools = new LinkedHashMap<>();
    private final Map<Long, JsonObject> sections = new LinkedHashMap<>();
    private final Map<Long, Long> schoolOfSection = new HashMap<>();
    private final Map<Long, JsonObject> folders = new HashMap<>();
    private final Map<Long, JsonObject> forms = new HashMap<>();
    // Recorded state; guarded by this.
    private final Map<Long, JsonObject> devices = new LinkedHashMap<>();
    private final Map<Long, Set<Long>> enabledGroups = new HashMap<>();
    private final List<JsonObject> submissions = new ArrayList<>();
    private final List<String> requests = new ArrayList<>();
    private HttpServer server;
    private ExecutorService executor;
    private String baseUrl;

    private SchoolApiStub(JsonObject raw) {
        LocalDate fixed = LocalDate.parse(raw.get("today").getAsString());
        String wanted = System.getProperty("stub.today");
        today = wanted == null ? fixed : "now".equals(wanted) ? LocalDate.now() : LocalDate.parse(wanted);
        data = copy(raw, 0, ChronoUnit.DAYS.between(fixed, today), false).getAsJsonObject();
        parentId = data.get("parent_organization_id").getAsLong();
        for (JsonElement s : data.getAsJsonArray("schools")) {
            JsonObject school = s.getAsJsonObject();
            long schoolId = school.get("id").getAsLong();
            schools.put(schoolId, school);
            for (JsonElement e : school.getAsJsonArray("custom_sections")) {
                JsonObject section = e.getAsJsonObject();
                long id = section.get("id").getAsLong();
                sections.put(id, section);
                schoolOfSection.put(id, schoolId);
                if (section.has("_items")) {
                    JsonArray items = expand(section.getAsJsonArray("_items"));
                    for (JsonElement item : items) derive(kind(section), item.getAsJsonObject());
                    section.add("_items", items);
                }
                if (section.has("_documents")) indexFolders(section.getAsJsonObject("_documents"), id, schoolId, null);
                if (section.has("_form")) {
                    JsonObject form = section.getAsJsonObject("_form");
                    forms.put(form.get("id").getAsLong(), form);
                }
            }
        }
    }

    // ---------------------------------------------------------------- public API for tests / start

    /** Starts the stub on loopback; port 0 picks a free port. Data: -Dstub.data, else stubs/data.json. */
    public static SchoolApiStub start(int port) throws IOException {
        return start(port, null);
    }

    public static SchoolApiStub start(int port, Path dataFile) throws IOException {
        SchoolApiStub stub = new SchoolApiStub(loadData(dataFile));
        stub.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        stub.server.createContext("/", stub::handle);
        stub.executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "school-api-stub");
            t.setDaemon(true);
            return t;
        });
        stub.server.setExecutor(stub.executor);
        stub.server.start();
        stub.baseUrl = "http://localhost:" + stub.server.getAddress().getPort() + "/";
        return stub;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** "http://localhost:PORT/" */
    public String baseUrl() {
        return baseUrl;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The date the data is anchored on (data "today", or -Dstub.today). */
    public LocalDate today() {
        return today;
    }

    /** Registered devices: {id, sku, token, uuid, platform}, in registration order. */
    public synchronized List<JsonObject> devices() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : devices.values()) out.add(d.deepCopy());
        return out;
    }

    /** Ids of the notification groups enabled for a device (POST v1/groups.json minus DELETEs). */
    public synchronized Set<Long> enabledGroups(long deviceId) {
        return new TreeSet<>(enabledGroups.getOrDefault(deviceId, Set.of()));
    }

    /** Posted forms, in order: {form_id, answers: {field name: value}, body: the whole JSON body}. */
    public synchronized List<JsonObject> formSubmissions() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : submissions) out.add(s.deepCopy());
        return out;
    }

    /** Every request received, as "METHOD /path?query" with the path decoded. */
    public synchronized List<String> requests() {
        return new ArrayList<>(requests);
    }

    /** Forgets devices, group toggles, form answers and the request log. */
    public synchronized void reset() {
        devices.clear();
        enabledGroups.clear();
        submissions.clear();
        requests.clear();
    }

    public static void main(String[] args) throws Exception {
        SchoolApiStub stub = start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("School API stand-in serving at " + stub.baseUrl());
        Runtime.getRuntime().addShutdownHook(new Thread(stub::stop));
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- HTTP

    private static final class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            List<String> segments = new ArrayList<>();
            for (String s : ex.getRequestURI().getRawPath().split("/")) {
                s = decode(s).trim(); // tolerates the spaces MenuApi puts around its section id
                if (!s.isEmpty()) segments.add(s);
            }
            String path = String.join("/", segments);
            String rawQuery = ex.getRequestURI().getRawQuery();
            Map<String, String> query = new LinkedHashMap<>();
            if (rawQuery != null) for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                if (eq < 0) query.put(decode(pair), "");
                else query.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
            }
            String body;
            try (InputStream in = ex.getRequestBody()) {
                body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            String method = ex.getRequestMethod();
            synchronized (this) {
                requests.add(method + " /" + path + (rawQuery == null ? "" : "?" + decode(rawQuery)));
            }
            reply = route(method, path, query, body);
        } catch (BadRequest e) {
            reply = json(e.status, error(e.getMessage()));
        } catch (RuntimeException e) {
            reply = json(500, error(String.valueOf(e)));
        }
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (var out = ex.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private static final class BadRequest extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;

        BadRequest(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private Reply route(String method, String path, Map<String, String> q, String body) {
        String[] m;
        boolean get = method.equals("GET");
        if (get && (m = match("v2/p/(\\d+)/languages\\.json", path)) != null) {
            parent(m[0]);
            return ok(obj("languages", data.get("languages")));
        }
        if (get && (m = match("v1/p/(\\d+)/secondary_organizations\\.json", path)) != null) {
            parent(m[0]);
            JsonArray list = new JsonArray();
            for (JsonObject school : schools.values()) list.add(strip(school));
            return ok(obj("secondary_organizations", list));
        }
        if (get && (m = match("v2/o/(\\d+)/home\\.json", path)) != null) return ok(home(school(m[0])));
        if (get && (m = match("v2/s/(\\d+)/([a-z_]+\\.json)", path)) != null && LISTS.containsKey(m[1])) {
            String[] list = LISTS.get(m[1]);
            JsonObject section = section(m[0], list[0]);
            JsonObject page = page(list[1], filter(items(section), list[0], q), q, path);
            if (list[0].equals("dining")) page.getAsJsonObject("meta").add("disclaimer", obj(
                    "fda_statement", new JsonPrimitive("{base}static/nondiscrimination.html"),
                    "mobile_link_text", new JsonPrimitive("Non-Discrimination Statement")));
            return ok(page);
        }
        if (get && (m = match("v2/s/(\\d+)/combined_feeds\\.json", path)) != null) return ok(combined(m[0], q, path));
        if (get && (m = match("v2/s/(\\d+)/directories/search", path)) != null) {
            String needle = q.getOrDefault("q", "").trim().toLowerCase(Locale.ROOT);
            List<JsonObject> found = filter(items(section(m[0], "staff")), "staff", q);
            found.removeIf(p -> !(str(p, "full_name") + " " + str(p, "first") + " " + str(p, "last") + " "
                    + str(p, "title") + " " + str(p, "department")).toLowerCase(Locale.ROOT).contains(needle));
            return ok(obj("results", stripAll(found)));
        }
        if (get && (m = match("v1/o/(\\d+)/s/(\\d+)/documents\\.json", path)) != null) {
            JsonObject docs = documentsOf(m[0], m[1]);
            JsonArray shallow = new JsonArray();
            for (JsonElement f : docs.getAsJsonArray("folders")) shallow.add(shallow(f.getAsJsonObject()));
            return ok(obj("assets", strip(docs.get("assets")), "folders", shallow));
        }
        if (get && (m = match("v1/o/(\\d+)/s/(\\d+)/documents/(\\d+)\\.json", path)) != null) {
            // The folder must belong to the school and the section in the path.
            JsonObject folder = folders.get(Long.parseLong(m[2]));
            if (folder == null || folder.get("secondary_organization_id").getAsLong() != Long.parseLong(m[0])
                    || folder.get("custom_section_id").getAsLong() != Long.parseLong(m[1]))
                throw new BadRequest(404, "no folder " + m[2] + " in section " + m[1] + " of school " + m[0]);
            JsonObject out = strip(folder).getAsJsonObject();
            JsonArray children = new JsonArray();
            for (JsonElement f : folder.getAsJsonArray("folders")) children.add(shallow(f.getAsJsonObject()));
            out.add("folders", children);
            return ok(obj("folder", out));
        }
        if (get && (m = match("v2/s/(\\d+)/documents/search", path)) != null) {
            String needle = q.getOrDefault("q", "").trim().toLowerCase(Locale.ROOT);
            JsonArray results = new JsonArray();
            if (!needle.isEmpty()) collectFiles(section(m[0], "documents").getAsJsonObject("_documents"), needle, results);
            return ok(obj("results", results));
        }
        if (get && (m = match("v1/o/(\\d+)/s/(\\d+)/pages\\.json", path)) != null) {
            JsonObject section = section(m[1], "pages");
            inSchool(section, m[0]);
            return ok(obj("pages", strip(section.has("_pages") ? section.get("_pages") : new JsonArray())));
        }
        if (get && (m = match("v1/p/(\\d+)/groups\\.json", path)) != null) {
            parent(m[0]);
            return ok(obj("groups", data.get("groups")));
        }
        if (method.equals("POST") && path.equals("v1/groups.json")) return enableGroup(q, body);
        if (method.equals("DELETE") && (m = match("v1/groups/(\\d+)\\.json", path)) != null) return disableGroup(m[0], q);
        if (method.equals("POST") && path.equals("v1/devices.json")) return registerDevice(q, body);
        if ((m = match("v1/forms/(\\d+)\\.json", path)) != null) {
            JsonObject form = forms.get(Long.parseLong(m[0]));
            if (form == null) throw new BadRequest(404, "no form " + m[0]);
            if (get) return ok(obj("form", strip(form)));
            if (method.equals("POST")) return submitForm(form, body);
        }
        if (get && (m = match("img/([\\w.-]+)", path)) != null) return new Reply(200, "image/png", png(m[0]));
        if (get && (m = match("static/([\\w.-]+)", path)) != null && data.getAsJsonObject("static").has(m[0]))
            return new Reply(200, "text/html; charset=utf-8",
                    data.getAsJsonObject("static").get(m[0]).getAsString().getBytes(StandardCharsets.UTF_8));
        if (get && (m = match("(files/[\\w.-]+|f/\\d+)", path)) != null)
            return new Reply(200, "application/octet-stream", ("Stand-in file " + m[0] + "\n").getBytes(StandardCharsets.UTF_8));
        throw new BadRequest(404, "no endpoint " + method + " /" + path);
    }

    // ---------------------------------------------------------------- endpoints

    private JsonObject home(JsonObject school) {
        JsonArray events = new JsonArray(), feed = new JsonArray(), menus = new JsonArray();
        List<JsonObject> merged = new ArrayList<>();
        long eventsSection = -1, diningSection = -1;
        for (JsonElement e : school.getAsJsonArray("custom_sections")) {
            JsonObject section = e.getAsJsonObject();
            String kind = kind(section);
            if (kind.equals("events") && eventsSection < 0) eventsSection = section.get("id").getAsLong();
            if (kind.equals("dining") && diningSection < 0) diningSection = section.get("id").getAsLong();
            if (kind.equals("news") || kind.equals("live")) for (JsonObject item : items(section)) merged.add(feedItem(section, item));
        }
        String now = today.toString();
        if (eventsSection >= 0) for (JsonObject ev : filter(items(sections.get(eventsSection)), "events", Map.of())) {
            if (events.size() < 5 && str(ev, "formatted_end").compareTo(now) >= 0) {
                JsonObject out = strip(ev).getAsJsonObject();
                out.addProperty("custom_section_id", eventsSection);
                events.add(out);
            }
        }
        sortNewestFirst(merged);
        for (JsonObject item : merged.subList(0, Math.min(10, merged.size()))) feed.add(strip(item));
        if (diningSection >= 0) { // today's and the next menus of the section's first location
            JsonObject dining = sections.get(diningSection);
            JsonArray locations = dining.getAsJsonArray("section_filters");
            Map<String, String> first = locations == null || locations.size() == 0 ? Map.of()
                    : Map.of("filter_id", str(locations.get(0).getAsJsonObject(), "id"));
            for (JsonObject menu : filter(items(dining), "dining", first))
                if (menus.size() < 5 && str(menu, "date").compareTo(now) >= 0) menus.add(strip(menu));
        }
        JsonObject meta = obj("school_name", school.get("name"), "logo_url", school.get("_logo_url"));
        return obj("home", obj("events", events, "combined_feed", feed, "menus", menus), "meta", meta);
    }

    /** Articles and live feeds of every news / live-feed section of the section's school, newest first. */
    private JsonObject combined(String sectionId, Map<String, String> q, String path) {
        JsonObject asked = section(sectionId, null);
        String askedKind = kind(asked);
        if (!askedKind.equals("news") && !askedKind.equals("live") && !askedKind.equals("combined"))
            throw new BadRequest(404, "section " + sectionId + " has no combined feed");
        Long filter = longParam(q, "filter_id");
        List<JsonObject> merged = new ArrayList<>();
        for (JsonElement e : schools.get(schoolOfSection.get(asked.get("id").getAsLong())).getAsJsonArray("custom_sections")) {
            JsonObject section = e.getAsJsonObject();
            if (!kind(section).equals("news") && !kind(section).equals("live")) continue;
            for (JsonObject item : items(section))
                if (filter == null || hasFilter(item, filter)) merged.add(feedItem(section, item));
        }
        sortNewestFirst(merged);
        return page("combined_feeds", merged, q, path);
    }

    private JsonObject feedItem(JsonObject section, JsonObject item) {
        JsonObject out = item.deepCopy();
        boolean article = kind(section).equals("news");
        out.addProperty("source", article ? "article" : "live_feed");
        LocalDate date = LocalDate.parse(str(item, "_date"));
        out.addProperty("publish_date", date.toString());
        out.addProperty("day", String.valueOf(date.getDayOfMonth()));
        out.addProperty("month", date.getMonth().getDisplayName(TextStyle.SHORT, Locale.US));
        out.addProperty("year", String.valueOf(date.getYear()));
        JsonArray names = new JsonArray();
        if (section.has("section_filters")) for (JsonElement f : section.getAsJsonArray("section_filters"))
            if (hasFilter(item, f.getAsJsonObject().get("id").getAsLong())) names.add(f.getAsJsonObject().get("name"));
        out.add("filter_name", names);
        if (article) {
            out.addProperty("image_large", str(item, "cover_image"));
        } else {
            out.add("author_avatar", item.get("avatar"));
            out.remove("avatar");
            JsonArray images = item.getAsJsonArray("live_feed_images");
            if (images != null && images.size() > 0) out.add("image_large", images.get(0).getAsJsonObject().get("url"));
        }
        return out;
    }

    private Reply enableGroup(Map<String, String> q, String body) {
        long device = device(q);
        JsonElement wrapped = parse(body).get("group");
        JsonObject group = wrapped != null && wrapped.isJsonObject() ? wrapped.getAsJsonObject() : null;
        if (group == null || str(group, "name").isEmpty()) throw new BadRequest(422, "body must be {\"group\":{\"name\":...}}");
        for (JsonElement e : data.getAsJsonArray("groups")) {
            if (str(e.getAsJsonObject(), "name").equals(str(group, "name"))) {
                synchronized (this) {
                    enabledGroups.computeIfAbsent(device, k -> new TreeSet<>()).add(e.getAsJsonObject().get("id").getAsLong());
                }
                return ok(obj("success", new JsonPrimitive(true)));
            }
        }
        throw new BadRequest(404, "no group named " + str(group, "name"));
    }

    private Reply disableGroup(String groupId, Map<String, String> q) {
        long device = device(q);
        long id = Long.parseLong(groupId);
        boolean known = false;
        for (JsonElement e : data.getAsJsonArray("groups")) known |= e.getAsJsonObject().get("id").getAsLong() == id;
        if (!known) throw new BadRequest(404, "no group " + groupId);
        synchronized (this) {
            enabledGroups.getOrDefault(device, new HashSet<>()).remove(id);
        }
        return ok(obj("success", new JsonPrimitive(true)));
    }

    private synchronized long device(Map<String, String> q) {
        Long id = longParam(q, "device_id");
        if (id == null || !devices.containsKey(id)) throw new BadRequest(404, "unknown device_id " + q.get("device_id"));
        return id;
    }

    private synchronized Reply registerDevice(Map<String, String> q, String body) {
        JsonObject in = parse(body);
        String uuid = str(in, "uuid");
        if (uuid.isEmpty()) throw new BadRequest(422, "uuid is required");
        JsonObject device = null;
        for (JsonObject d : devices.values()) if (str(d, "uuid").equals(uuid)) device = d;
        if (device == null) {
            device = new JsonObject();
            device.addProperty("id", (long) devices.size() + 1);
            devices.put((long) devices.size() + 1, device);
        }
        device.addProperty("sku", q.getOrDefault("sku", ""));
        device.addProperty("token", str(in, "token"));
        device.addProperty("uuid", uuid);
        device.addProperty("platform", str(in, "platform"));
        JsonObject out = obj("id", device.get("id"), "isEnable_notifications", new JsonPrimitive(true));
        return ok(obj("success", new JsonPrimitive(true), "data", out));
    }

    private Reply submitForm(JsonObject form, String body) {
        JsonObject in = parse(body);
        JsonElement section = in.get("section");
        JsonElement answers = section != null && section.isJsonObject() ? section.getAsJsonObject().get("properties") : null;
        if (answers == null || !answers.isJsonObject())
            throw new BadRequest(422, "body must be {\"section\":{\"properties\":{...}}}");
        Set<String> names = new HashSet<>();
        for (JsonElement f : form.getAsJsonArray("fields")) names.add(str(f.getAsJsonObject(), "name"));
        for (String key : answers.getAsJsonObject().keySet())
            if (!names.contains(key)) throw new BadRequest(422, "unknown field " + key);
        synchronized (this) {
            submissions.add(obj("form_id", form.get("id"), "answers", answers, "body", in));
        }
        return ok(obj("success", new JsonPrimitive(true), "message", new JsonPrimitive("Thank you, your answers were sent.")));
    }

    // ---------------------------------------------------------------- lists, filters, paging

    private List<JsonObject> items(JsonObject section) {
        List<JsonObject> out = new ArrayList<>();
        if (section.has("_items")) for (JsonElement e : section.getAsJsonArray("_items")) out.add(e.getAsJsonObject());
        return out;
    }

    /** filter_id (query_id for menus; "3", "3,7" or "[3,7]"), date (yyyy, yyyy-MM or yyyy-MM-dd), sorted. */
    private List<JsonObject> filter(List<JsonObject> all, String kind, Map<String, String> q) {
        String ids = q.getOrDefault("filter_id", kind.equals("dining") ? q.getOrDefault("query_id", "") : "");
        Set<Long> wanted = new HashSet<>();
        for (String s : ids.replaceAll("[\\[\\]\\s]", "").split(",")) {
            if (s.isEmpty()) continue;
            try {
                if (Long.parseLong(s) > 0) wanted.add(Long.parseLong(s));
            } catch (NumberFormatException e) {
                throw new BadRequest(400, "bad filter_id " + ids);
            }
        }
        String date = q.getOrDefault("date", "").trim();
        Predicate<JsonObject> keep = item -> {
            if (!wanted.isEmpty() && wanted.stream().noneMatch(id -> hasFilter(item, id))) return false;
            if (date.isEmpty() || !(kind.equals("events") || kind.equals("athletics"))) return true;
            String start = kind.equals("events") ? str(item, "formatted_start") : str(item, "formatted_date");
            String end = kind.equals("events") ? str(item, "formatted_end") : start;
            int n = Math.min(date.length(), 10);
            return start.substring(0, n).compareTo(date) <= 0 && end.substring(0, n).compareTo(date) >= 0;
        };
        List<JsonObject> out = new ArrayList<>(all);
        out.removeIf(keep.negate());
        if (kind.equals("events")) out.sort(Comparator.comparing(o -> str(o, "formatted_start")));
        else if (kind.equals("athletics")) out.sort(Comparator.comparing(o -> str(o, "formatted_date")));
        else if (kind.equals("dining")) out.sort(Comparator.comparing(o -> str(o, "date")));
        else if (kind.equals("staff")) out.sort(Comparator.comparing(o -> lastName(o) + " " + str(o, "full_name")));
        else sortNewestFirst(out);
        return out;
    }

    private static String lastName(JsonObject person) {
        String last = str(person, "last");
        return last.isEmpty() ? str(person, "full_name").substring(str(person, "full_name").lastIndexOf(' ') + 1) : last;
    }

    private static void sortNewestFirst(List<JsonObject> list) {
        list.sort(Comparator.comparing((JsonObject o) -> str(o, "_date")).reversed());
    }

    /** One page of a list, with meta.links.{first,prev,next,last} ("...?page_no=N&page_size=S&...") and totals. */
    private JsonObject page(String key, List<JsonObject> all, Map<String, String> q, String path) {
        int size = Math.max(1, Math.min(100, intParam(q, "page_size", 20)));
        int no = Math.max(1, intParam(q, "page_no", 1));
        int pages = Math.max(1, (all.size() + size - 1) / size);
        JsonArray list = new JsonArray();
        for (int i = (no - 1) * size; i < Math.min(all.size(), no * size); i++) list.add(strip(all.get(i)));
        JsonObject links = new JsonObject();
        links.addProperty("first", link(path, q, 1, size));
        if (no > 1) links.addProperty("prev", link(path, q, Math.min(no - 1, pages), size));
        if (no < pages) links.addProperty("next", link(path, q, no + 1, size));
        links.addProperty("last", link(path, q, pages, size));
        JsonObject meta = obj("links", links);
        meta.addProperty("page_no", no);
        meta.addProperty("page_size", size);
        meta.addProperty("total_count", all.size());
        meta.addProperty("total_pages", pages);
        return obj(key, list, "meta", meta);
    }

    private static String link(String path, Map<String, String> q, int page, int size) {
        StringBuilder sb = new StringBuilder("{base}").append(path).append("?page_no=").append(page).append("&page_size=").append(size);
        for (var e : q.entrySet())
            if (!e.getKey().equals("page_no") && !e.getKey().equals("page_size") && !e.getValue().isEmpty())
                sb.append('&').append(e.getKey()).append('=').append(URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8));
        return sb.toString();
    }

    // ---------------------------------------------------------------- documents

    private void indexFolders(JsonObject node, long sectionId, long schoolId, Long parent) {
        JsonArray assets = node.has("assets") ? node.getAsJsonArray("assets") : new JsonArray();
        JsonArray children = node.has("folders") ? node.getAsJsonArray("folders") : new JsonArray();
        node.add("assets", assets);
        node.add("folders", children);
        for (JsonElement a : assets) a.getAsJsonObject().add("folder_id", node.has("id") ? node.get("id") : null);
        for (JsonElement c : children) {
            JsonObject folder = c.getAsJsonObject();
            long id = folder.get("id").getAsLong();
            if (folders.put(id, folder) != null) throw new IllegalStateException("folder id " + id + " used twice");
            folder.addProperty("ancestry", parent == null ? null : String.valueOf(parent));
            folder.addProperty("custom_section_id", sectionId);
            folder.addProperty("secondary_organization_id", schoolId);
            folder.addProperty("parent_organization_id", parentId);
            indexFolders(folder, sectionId, schoolId, id);
            folder.addProperty("items_count", folder.getAsJsonArray("assets").size() + folder.getAsJsonArray("folders").size());
        }
    }

    private JsonObject documentsOf(String schoolId, String sectionId) {
        JsonObject section = section(sectionId, "documents");
        inSchool(section, schoolId);
        return section.getAsJsonObject("_documents");
    }

    /** A folder without its contents (the app asks for those by folder id). */
    private static JsonObject shallow(JsonObject folder) {
        JsonObject out = strip(folder).getAsJsonObject();
        out.remove("assets");
        out.remove("folders");
        return out;
    }

    private static void collectFiles(JsonObject node, String needle, JsonArray out) {
        for (JsonElement a : node.getAsJsonArray("assets"))
            if (str(a.getAsJsonObject(), "file_name").toLowerCase(Locale.ROOT).contains(needle)) out.add(strip(a));
        for (JsonElement f : node.getAsJsonArray("folders")) collectFiles(f.getAsJsonObject(), needle, out);
    }

    // ---------------------------------------------------------------- data loading and shaping

    private static JsonObject loadData(Path file) throws IOException {
        if (file == null && System.getProperty("stub.data") != null) file = Paths.get(System.getProperty("stub.data"));
        if (file == null) file = Paths.get("stubs", "data.json");
        if (Files.exists(file)) {
            try (Reader r = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
                return GSON.fromJson(r, JsonObject.class);
            }
        }
        InputStream in = SchoolApiStub.class.getResourceAsStream("/data.json");
        if (in == null) throw new IOException("stub data not found: " + file.toAbsolutePath() + " (set -Dstub.data)");
        try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return GSON.fromJson(r, JsonObject.class);
        }
    }

    /** Expands "_repeat" items (see data.json "_about"). */
    private static JsonArray expand(JsonArray items) {
        JsonArray out = new JsonArray();
        for (JsonElement e : items) {
            JsonObject o = e.getAsJsonObject();
            int n = o.has("_repeat") ? o.get("_repeat").getAsInt() : 1;
            int step = o.has("_step") ? o.get("_step").getAsInt() : 0;
            for (int k = 0; k < n; k++) out.add(copy(o, k, (long) k * step, true));
        }
        return out;
    }

    private static JsonElement copy(JsonElement e, int k, long days, boolean number) {
        if (e.isJsonObject()) {
            JsonObject out = new JsonObject();
            for (var entry : e.getAsJsonObject().entrySet()) {
                String key = entry.getKey();
                JsonElement v = entry.getValue();
                if (number && (key.equals("_repeat") || key.equals("_step"))) continue;
                if (number && key.equals("id") && v.isJsonPrimitive()) out.addProperty("id", v.getAsLong() + k);
                else out.add(key, copy(v, k, days, number));
            }
            return out;
        }
        if (e.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement v : e.getAsJsonArray()) out.add(copy(v, k, days, number));
            return out;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String s = e.getAsString();
            Matcher m = DATE.matcher(s);
            if (days != 0 && m.find()) s = LocalDate.parse(m.group()).plusDays(days) + s.substring(10);
            return new JsonPrimitive(number ? s.replace("{n}", String.valueOf(k + 1)) : s);
        }
        return e.deepCopy();
    }

    /** Fills the fields the server computes: time_ago, content_text, day / month / year / time. */
    private void derive(String kind, JsonObject item) {
        if (kind.equals("news")) {
            item.addProperty("content_text", str(item, "content").replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ").trim());
            item.addProperty("time_ago", ago(LocalDate.parse(str(item, "_date"))));
        } else if (kind.equals("live")) {
            item.addProperty("time_ago", ago(LocalDate.parse(str(item, "_date"))));
        } else if (kind.equals("athletics")) {
            LocalDateTime t = LocalDateTime.parse(str(item, "formatted_date"), DATE_TIME);
            item.addProperty("day", String.valueOf(t.getDayOfMonth()));
            item.addProperty("month", t.getMonth().getDisplayName(TextStyle.SHORT, Locale.US));
            item.addProperty("year", String.valueOf(t.getYear()));
            item.addProperty("time", t.format(TIME));
        } else if (kind.equals("dining")) {
            LocalDate d = LocalDate.parse(str(item, "date"));
            item.addProperty("name", d.toString());
            item.addProperty("month", d.getMonth().getDisplayName(TextStyle.SHORT, Locale.US));
            item.addProperty("dayOfWeek", d.getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.US));
            item.addProperty("dayOfMonth", String.valueOf(d.getDayOfMonth()));
        } else if (kind.equals("notifications")) {
            LocalDate d = LocalDate.parse(str(item, "_date"));
            item.addProperty("day", String.valueOf(d.getDayOfMonth()));
            item.addProperty("month", d.getMonth().getDisplayName(TextStyle.SHORT, Locale.US));
        }
    }

    private String ago(LocalDate date) {
        long days = ChronoUnit.DAYS.between(date, today);
        if (days <= 0) return "today";
        if (days == 1) return "1 day ago";
        if (days < 30) return days + " days ago";
        long months = days / 30;
        return months == 1 ? "1 month ago" : months + " months ago";
    }

    /** Copy without the stub's own "_" keys. */
    private static JsonElement strip(JsonElement e) {
        if (e == null || e.isJsonNull()) return com.google.gson.JsonNull.INSTANCE;
        if (e.isJsonObject()) {
            JsonObject out = new JsonObject();
            for (var entry : e.getAsJsonObject().entrySet())
                if (!entry.getKey().startsWith("_")) out.add(entry.getKey(), strip(entry.getValue()));
            return out;
        }
        if (e.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement v : e.getAsJsonArray()) out.add(strip(v));
            return out;
        }
        return e.deepCopy();
    }

    private static JsonArray stripAll(List<JsonObject> list) {
        JsonArray out = new JsonArray();
        for (JsonObject o : list) out.add(strip(o));
        return out;
    }

    // ---------------------------------------------------------------- lookups and small helpers

    private void parent(String id) {
        if (Long.parseLong(id) != parentId) throw new BadRequest(404, "no parent organization " + id);
    }

    private JsonObject school(String id) {
        JsonObject school = schools.get(Long.parseLong(id));
        if (school == null) throw new BadRequest(404, "no school " + id);
        return school;
    }

    /** The section with this id; with a kind, it must be a section of that kind. */
    private JsonObject section(String id, String kind) {
        JsonObject section = sections.get(Long.parseLong(id));
        if (section == null) throw new BadRequest(404, "no section " + id);
        if (kind != null && !kind.equals(kind(section))) throw new BadRequest(404, "section " + id + " is not a " + kind + " section");
        return section;
    }

    private void inSchool(JsonObject section, String schoolId) {
        if (schoolOfSection.get(section.get("id").getAsLong()) != Long.parseLong(schoolId))
            throw new BadRequest(404, "section " + section.get("id") + " is not in school " + schoolId);
    }

    private static String kind(JsonObject section) {
        JsonArray features = section.getAsJsonArray("features");
        String first = features == null || features.size() == 0 ? "" : features.get(0).getAsString();
        return KINDS.getOrDefault(first, "other");
    }

    private static boolean hasFilter(JsonObject item, long id) {
        if (!item.has("_filters")) return false;
        for (JsonElement f : item.getAsJsonArray("_filters")) if (f.getAsLong() == id) return true;
        return false;
    }

    private static String[] match(String regex, String path) {
        Matcher m = Pattern.compile(regex).matcher(path);
        if (!m.matches()) return null;
        String[] groups = new String[m.groupCount()];
        for (int i = 0; i < groups.length; i++) groups[i] = m.group(i + 1);
        return groups;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int intParam(Map<String, String> q, String key, int fallback) {
        String v = q.get(key);
        if (v == null || v.isEmpty()) return fallback;
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            throw new BadRequest(400, "bad " + key + " " + v);
        }
    }

    private static Long longParam(Map<String, String> q, String key) {
        String v = q.get(key);
        if (v == null || v.isEmpty()) return null;
        try {
            long id = Long.parseLong(v.trim());
            return id > 0 ? id : null;
        } catch (NumberFormatException e) {
            throw new BadRequest(400, "bad " + key + " " + v);
        }
    }

    private static JsonObject parse(String body) {
        try {
            JsonElement e = GSON.fromJson(body, JsonElement.class);
            if (e != null && e.isJsonObject()) return e.getAsJsonObject();
        } catch (RuntimeException ignored) {
            // reported below
        }
        throw new BadRequest(422, "body must be a JSON object");
    }

    private static JsonObject obj(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) o.add((String) keysAndValues[i], (JsonElement) keysAndValues[i + 1]);
        return o;
    }

    private static JsonObject error(String message) {
        return obj("success", new JsonPrimitive(false), "error", new JsonPrimitive(message));
    }

    private Reply ok(JsonElement body) {
        return json(200, body);
    }

    private Reply json(int status, JsonElement body) {
        String text = GSON.toJson(body).replace("{base}", baseUrl);
        return new Reply(status, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    private static String decode(String s) {
        return URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8);
    }

    /** A small plain-coloured PNG whose colour depends on the name. */
    private static byte[] png(String name) {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = (name.hashCode() & 0x7f7f7f) | 0x404040;
        for (int y = 0; y < 64; y++) for (int x = 0; x < 64; x++) image.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
