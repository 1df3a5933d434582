/*
 * Stand-in for the shopping-centre backend the app talks to (the server behind DefaultBratanorURL
 * and its subclasses), which can't be had here. Tests and the start run start it in-process on a
 * free 127.0.0.1 port and point the app at it through the app's own settings
 * (BratanorTestingFramework's environment override: BASE_URL, API_KEY, SCID).
 *
 * It answers from stubs/backend/data.json (one centre, its stores, offers, news, coupons, consent
 * documents and members) and from the state it keeps: members registered and verified, user
 * tokens, verification codes, coupon uses, accepted documents, device tokens and feedback.
 * Verification codes are "sent" to outbox() instead of by SMS or e-mail. Endpoints are routed on
 * their name after whatever path prefix the settings use (PATH or LEGACYPATH).
 */
package stubs.backend;

import com.google.gson.Gson;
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
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public final class BackendStandIn {

    private static final String DATA = "/stubs/backend/data.json";
    private static final DateTimeFormatter NEWS_DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter LUNCH_DAY = DateTimeFormatter.ofPattern("d.M.yyyy");
    private static final DateTimeFormatter TERMS_DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
    private static final Pattern IMAGE_SIZE = Pattern.compile("-(\\d{1,4})x(\\d{1,4})\\.png$");
    private static final int[] PALETTE = {0x5B8DB8, 0x6FA36F, 0xC98B4F, 0x9A74B5, 0xB8605B, 0x4FA3A0, 0x8C8C5A, 0x607D8B};

    private final JsonObject data;
    private final HttpServer server;
    private final String baseUrl;
    private final ZoneId zone;
    private final List<String> languages = new ArrayList<>();
    private final String defaultLanguage;
    private final List<String> outbox = Collections.synchronizedList(new ArrayList<>());
    private final List<JsonObject> feedback = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, Member> members = new LinkedHashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, List<Long>> codeRequests = new HashMap<>();
    private final Map<String, String[]> phoneChanges = new HashMap<>();
    private final Map<Long, Integer> couponUses = new HashMap<>();
    private final Map<String, Integer> memberCouponUses = new HashMap<>();
    private final Map<String, Integer> couponOpens = new HashMap<>();
    private final Map<String, JsonObject> deviceTokens = new LinkedHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private long nextCommunityId = 600001;

    /** A member: the User fields the app reads, whether the phone is verified, accepted documents. */
    private static final class Member {
        JsonObject user;
        boolean verified;
        boolean loginForbidden;
        final Map<Long, String> accepted = new LinkedHashMap<>();
    }

    /** An error answer, sent as {errorCode, message, status}. */
    private static final class ApiException extends RuntimeException {
        final int status;
        final String code;

        ApiException(int status, String code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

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

    /** One request: path segments, parameters from the query and the body (form or JSON), headers. */
    private static final class Req {
        final String method;
        final List<String> path = new ArrayList<>();
        final Map<String, List<String>> params = new LinkedHashMap<>();
        final HttpExchange exchange;
        JsonObject json;

        Req(HttpExchange ex) throws IOException {
            exchange = ex;
            method = ex.getRequestMethod();
            for (String s : ex.getRequestURI().getRawPath().split("/")) {
                if (!s.isEmpty()) path.add(decode(s));
            }
            parseForm(ex.getRequestURI().getRawQuery());
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
            if (body.startsWith("{")) {
                json = JsonParser.parseString(body).getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : json.entrySet()) {
                    if (e.getValue().isJsonPrimitive()) add(e.getKey(), e.getValue().getAsString());
                }
            } else if (!body.isEmpty()) {
                parseForm(body);
            }
        }

        private void parseForm(String raw) {
            if (raw == null) return;
            for (String pair : raw.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                add(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
        }

        private void add(String key, String value) {
            params.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
        }

        String get(String name) {
            List<String> values = params.get(name);
            return values == null || values.isEmpty() ? null : values.get(0);
        }

        List<String> all(String name) {
            return params.getOrDefault(name, Collections.emptyList());
        }

        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        private static String decode(String s) {
            try {
                return URLDecoder.decode(s, StandardCharsets.UTF_8);
            } catch (IllegalArgumentException e) {
                return s;
            }
        }
    }

    private BackendStandIn() throws IOException {
        try (InputStream in = BackendStandIn.class.getResourceAsStream(DATA)) {
            if (in == null) throw new IOException("missing " + DATA);
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        // the parking tests' own members, so other tests' logins don't use up their codes
        data.getAsJsonArray("users").addAll(data.getAsJsonArray("parkingMembers"));
        zone = ZoneId.of(data.get("timeZone").getAsString());
        for (JsonElement l : data.getAsJsonArray("languages")) languages.add(l.getAsString());
        defaultLanguage = data.get("defaultLanguage").getAsString();
        JsonArray users = data.getAsJsonArray("users").deepCopy();
        if (data.has("loginUsers")) users.addAll(data.getAsJsonArray("loginUsers"));
        // couponMembers: members seeded for the coupon tests (one who has not accepted the terms)
        if (data.has("couponMembers")) users.addAll(data.getAsJsonArray("couponMembers"));
        if (data.has("profileUsers")) users.addAll(data.getAsJsonArray("profileUsers"));
        for (JsonElement e : users) {
            JsonObject u = e.getAsJsonObject().deepCopy();
            Member m = new Member();
            m.verified = u.remove("verified").getAsBoolean();
            JsonElement forbidden = u.remove("loginForbidden");
            m.loginForbidden = forbidden != null && forbidden.getAsBoolean();
            for (JsonElement id : u.remove("acceptedDocuments").getAsJsonArray()) {
                m.accepted.put(id.getAsLong(), str(u, "termsOfServiceAcceptedDate"));
            }
            m.user = u;
            refreshAccepted(m);
            members.put(str(u, "communityId"), m);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Starts a server on a free 127.0.0.1 port with the shipped data. */
    public static BackendStandIn start() {
        try {
            return new BackendStandIn();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** "http://127.0.0.1:port", no trailing slash. */
    public String baseUrl() {
        return baseUrl;
    }

    public String apiKey() {
        return data.get("apiKey").getAsString();
    }

    public String scid() {
        return data.get("scid").getAsString();
    }

    /** Verification codes "sent", newest last, each "<phone or e-mail> <code>". */
    public List<String> outbox() {
        synchronized (outbox) {
            return new ArrayList<>(outbox);
        }
    }

    /** Feedback received, oldest first, as the fields sent. */
    public List<JsonObject> feedback() {
        synchronized (feedback) {
            return new ArrayList<>(feedback);
        }
    }

    public void stop() {
        server.stop(0);
    }

    // ---- HTTP ----

    private synchronized void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            reply = route(new Req(ex));
        } catch (ApiException e) {
            reply = error(e);
        } catch (JsonParseException | IllegalStateException e) {
            reply = error(new ApiException(400, null, "Malformed request: " + e.getMessage()));
        } catch (RuntimeException e) {
            reply = error(new ApiException(500, null, String.valueOf(e)));
        }
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private Reply route(Req r) {
        List<String> p = r.path;
        int n = p.size();
        String last = n > 0 ? p.get(n - 1) : "";
        String prev = n > 1 ? p.get(n - 2) : "";
        String third = n > 2 ? p.get(n - 3) : "";
        if (prev.equals("images")) return new Reply(200, "image/png", png(last));
        if (prev.equals("pages")) return page(last);
        checkKeys(r);
        String lang = lang(r);
        if (third.equals("coupons") && last.equals("usage")) return couponUsage(r, prev);
        if (prev.equals("coupons")) return json(couponView(coupon(last), headerMember(r), lang));
        if (last.equals("consent-documents") && third.equals("shopping-center")) return centreDocuments(r, prev);
        if (last.equals("consent-documents") && third.equals("loyalty-users")) return memberDocuments(r, prev);
        switch (last) {
            case "scdata": return json(wrap("shoppingCenterData", loc(data.get("shoppingCenter"), lang)));
            case "stores": return stores(r, lang);
            case "store": return store(r, lang);
            case "offers": return json(wrap("offers", offers(lang)));
            case "offercount": return offerCount(r);
            case "news": return json(wrap("news", news(lang)));
            case "newscount": return newsCount(r);
            case "openinghours": return openingHours(lang);
            case "lunch": return lunch(lang);
            case "lifts": return lifts(lang);
            case "mobile-images": return json(wrap("images", loc(data.get("mobileImages"), lang)));
            case "localizations": return localizations(lang);
            case "search": return search(r, lang);
            case "registertoken": return registerToken(r);
            case "removetoken": return removeToken(r);
            case "feedback": return feedback(r);
            case "coupons": return coupons(r, lang);
            case "communityemail": return communityEmail(r);
            case "communityuser": return communityUser(r);
            case "verificationrequest": return verificationRequest(r);
            case "verification": return verification(r);
            case "communityuserinfo": return json(wrap("communityUser", formMember(r, true).user));
            case "editcommunityuser": return editCommunityUser(r);
            case "phonenumberverificationrequest": return phoneNumberVerificationRequest(r);
            case "phonenumberverification": return phoneNumberVerification(r);
            default: throw new ApiException(404, null, "Unknown endpoint: " + last);
        }
    }

    /** Every API call carries the centre's apikey and scid; x-api-key, when sent, must match too. */
    private void checkKeys(Req r) {
        String key = r.get("apikey");
        String header = r.header("x-api-key");
        if (key == null) key = header;
        if (!apiKey().equals(key) || (header != null && !apiKey().equals(header))) {
            throw new ApiException(403, null, "Invalid API key");
        }
        if (!scid().equals(r.get("scid"))) throw new ApiException(404, null, "Unknown shopping center");
    }

    private String lang(Req r) {
        String lang = r.get("lang");
        return lang != null && languages.contains(lang) ? lang : defaultLanguage;
    }

    private Reply error(ApiException e) {
        JsonObject o = new JsonObject();
        if (e.code != null) o.addProperty("errorCode", e.code);
        o.addProperty("message", e.getMessage());
        o.addProperty("status", String.valueOf(e.status));
        return new Reply(e.status, "application/json; charset=UTF-8", o.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static Reply json(JsonElement body) {
        return json(200, body);
    }

    private static Reply json(int status, JsonElement body) {
        return new Reply(status, "application/json; charset=UTF-8", new Gson().toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static Reply text(String body) {
        return new Reply(200, "text/plain; charset=UTF-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private static JsonObject wrap(String name, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(name, value);
        return o;
    }

    private String msg(String key) {
        return data.getAsJsonObject("messages").get(key).getAsString();
    }

    // ---- data helpers ----

    /** Resolves {lang: text} objects to the request's language and "{base}" to this server. */
    private JsonElement loc(JsonElement e, String lang) {
        if (e == null || e.isJsonNull()) return JsonNull.INSTANCE;
        if (e.isJsonPrimitive()) {
            JsonPrimitive p = e.getAsJsonPrimitive();
            return p.isString() ? new JsonPrimitive(p.getAsString().replace("{base}", baseUrl)) : p;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) a.add(loc(x, lang));
            return a;
        }
        JsonObject o = e.getAsJsonObject();
        if (o.size() > 0 && languages.containsAll(o.keySet())) {
            return loc(o.has(lang) ? o.get(lang) : o.get(defaultLanguage), lang);
        }
        JsonObject c = new JsonObject();
        for (Map.Entry<String, JsonElement> x : o.entrySet()) c.add(x.getKey(), loc(x.getValue(), lang));
        return c;
    }

    private String text(JsonElement e, String lang) {
        JsonElement v = loc(e, lang);
        return v.isJsonNull() ? null : v.getAsString();
    }

    private void copy(JsonObject to, JsonObject from, String lang, String... keys) {
        for (String k : keys) {
            if (from.has(k)) to.add(k, loc(from.get(k), lang));
        }
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static Long num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsLong();
    }

    private List<JsonObject> list(String name) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray(name)) out.add(e.getAsJsonObject());
        return out;
    }

    private JsonObject byId(String listName, Long id) {
        if (id == null) return null;
        for (JsonObject o : list(listName)) {
            if (id.equals(num(o, "id"))) return o;
        }
        return null;
    }

    private LocalDate today() {
        return LocalDate.now(zone);
    }

    private String now() {
        return OffsetDateTime.now(zone).truncatedTo(ChronoUnit.SECONDS).toString();
    }

    private boolean within(JsonObject o, String from, String to) {
        LocalDate today = today();
        return !LocalDate.parse(str(o, from)).isAfter(today) && !LocalDate.parse(str(o, to)).isBefore(today);
    }

    /** Exceptional opening hours from today on, oldest first. */
    private JsonArray upcoming(JsonElement hours, String lang) {
        List<JsonObject> items = new ArrayList<>();
        if (hours != null) {
            for (JsonElement e : hours.getAsJsonArray()) {
                if (!LocalDate.parse(str(e.getAsJsonObject(), "date")).isBefore(today())) items.add(e.getAsJsonObject());
            }
        }
        items.sort((a, b) -> str(a, "date").compareTo(str(b, "date")));
        JsonArray out = new JsonArray();
        for (JsonObject o : items) out.add(loc(o, lang));
        return out;
    }

    // ---- content ----

    private static Set<String> fields(Req r) {
        Set<String> fields = new LinkedHashSet<>();
        for (String value : r.all("fields")) {
            for (String f : value.split(",")) fields.add(f.trim().toLowerCase(Locale.ROOT));
        }
        return fields;
    }

    private JsonObject floor(JsonObject store, String key, String lang) {
        String id = str(store, key);
        for (JsonElement f : data.getAsJsonObject("shoppingCenter").getAsJsonArray("floors")) {
            if (str(f.getAsJsonObject(), "id").equals(id)) return loc(f, lang).getAsJsonObject();
        }
        return null;
    }

    private JsonObject storeView(JsonObject s, Set<String> fields, String lang) {
        JsonObject v = new JsonObject();
        copy(v, s, lang, "id", "name", "spaceCode", "vendors", "guideMapId", "fieldOfBusinessId",
                "additionalFieldOfBusinessIds", "officeTowerFloorId", "storeLocations");
        v.add("floor", floor(s, "floorId", lang));
        v.add("secondaryFloor", floor(s, "secondaryFloorId", lang));
        long id = num(s, "id");
        int offerCount = 0;
        for (JsonObject o : currentOffers()) {
            if (Long.valueOf(id).equals(num(o, "storeId"))) offerCount++;
        }
        v.addProperty("offerCount", offerCount);
        boolean lunch = false;
        for (JsonObject m : list("lunchMenus")) lunch |= Long.valueOf(id).equals(num(m, "storeId"));
        v.addProperty("hasLunchMenu", lunch);
        v.add("localizedNames", inAllLanguages(s.get("name")));
        if (fields.contains("images")) {
            v.add("images", loc(s.get("images"), lang));
            v.add("imagesURLs", loc(s.get("images"), lang));
        }
        if (fields.contains("contact")) copy(v, s, lang, "email", "phone", "homepage");
        if (fields.contains("description")) copy(v, s, lang, "descriptionTitle", "description");
        if (fields.contains("logo")) copy(v, s, lang, "logoURL");
        if (fields.contains("unformatted_opening_hours")) copy(v, s, lang, "unformattedOpeningHours");
        if (fields.contains("opening_hours")) v.add("exceptionalOpeningHours", upcoming(s.get("exceptionalOpeningHours"), lang));
        if (fields.contains("description_title_in_all_languages")) {
            v.add("localizedDescriptionTitles", inAllLanguages(s.get("descriptionTitle")));
        }
        return v;
    }

    private JsonArray inAllLanguages(JsonElement value) {
        JsonArray out = new JsonArray();
        for (String l : languages) {
            JsonObject o = new JsonObject();
            o.addProperty("languageCode", l);
            o.addProperty("value", text(value, l));
            out.add(o);
        }
        return out;
    }

    private Reply stores(Req r, String lang) {
        Set<String> fields = fields(r);
        List<JsonObject> views = new ArrayList<>();
        for (JsonObject s : list("stores")) views.add(storeView(s, fields, lang));
        views.sort((a, b) -> str(a, "name").compareToIgnoreCase(str(b, "name")));
        JsonArray out = new JsonArray();
        views.forEach(out::add);
        return json(wrap("stores", out));
    }

    private Reply store(Req r, String lang) {
        Long id;
        try {
            id = Long.valueOf(r.get("storeid"));
        } catch (NumberFormatException e) {
            throw new ApiException(400, null, "Invalid storeid");
        }
        JsonObject s = byId("stores", id);
        if (s == null) throw new ApiException(404, null, "Store not found: " + id);
        return json(wrap("store", storeView(s, fields(r), lang)));
    }

    private List<JsonObject> currentOffers() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list("offers")) {
            if (within(o, "publishDate", "endDate")) out.add(o);
        }
        return out;
    }

    private JsonObject offerView(JsonObject o, String lang) {
        JsonObject v = new JsonObject();
        copy(v, o, lang, "id", "title", "description1", "description2", "longDescription", "images");
        JsonObject s = byId("stores", num(o, "storeId"));
        if (s != null) v.add("store", storeView(s, Set.of("logo", "description"), lang));
        return v;
    }

    private JsonArray offers(String lang) {
        List<JsonObject> offers = currentOffers();
        offers.sort((a, b) -> str(b, "publishDate").compareTo(str(a, "publishDate")));
        JsonArray out = new JsonArray();
        for (JsonObject o : offers) out.add(offerView(o, lang));
        return out;
    }

    /** Offers published after the date the app last looked (yyyy-MM-dd). */
    private Reply offerCount(Req r) {
        LocalDate since = null;
        if (r.get("date") != null) {
            try {
                since = LocalDate.parse(r.get("date").trim().substring(0, Math.min(10, r.get("date").trim().length())));
            } catch (DateTimeParseException e) {
                throw new ApiException(400, null, "Invalid date: " + r.get("date"));
            }
        }
        int count = 0;
        for (JsonObject o : currentOffers()) {
            if (since == null || LocalDate.parse(str(o, "publishDate")).isAfter(since)) count++;
        }
        JsonObject o = new JsonObject();
        o.addProperty("offersCount", count);
        return json(o);
    }

    private JsonArray news(String lang) {
        List<JsonObject> news = list("news");
        news.sort((a, b) -> str(b, "publishDate").compareTo(str(a, "publishDate")));
        JsonArray out = new JsonArray();
        for (JsonObject n : news) {
            if (!LocalDateTime.parse(str(n, "publishDate"), NEWS_DATE).atZone(zone).isAfter(ZonedDateTime.now(zone))) {
                out.add(loc(n, lang));
            }
        }
        return out;
    }

    /** News published after the moment the app last looked (yyyy-MM-dd'T'HH:mm:ssZ). */
    private Reply newsCount(Req r) {
        OffsetDateTime since = null;
        String date = r.get("date");
        if (date != null) {
            // An unencoded "+0300" arrives as " 0300" when the date travels in the query.
            String d = date.trim().replace(' ', '+');
            for (String pattern : new String[]{"yyyy-MM-dd'T'HH:mm:ssZ", "yyyy-MM-dd'T'HH:mm:ssXXX"}) {
                try {
                    since = OffsetDateTime.parse(d, DateTimeFormatter.ofPattern(pattern));
                    break;
                } catch (DateTimeParseException ignored) {
                    // next pattern
                }
            }
            if (since == null) throw new ApiException(400, null, "Invalid date: " + date);
        }
        int count = 0;
        for (JsonElement n : news(defaultLanguage)) {
            OffsetDateTime published = LocalDateTime.parse(str(n.getAsJsonObject(), "publishDate"), NEWS_DATE)
                    .atZone(zone).toOffsetDateTime();
            if (since == null || published.isAfter(since)) count++;
        }
        JsonObject o = new JsonObject();
        o.addProperty("count", count);
        return json(o);
    }

    private Reply openingHours(String lang) {
        JsonObject hours = data.getAsJsonObject("openingHours");
        JsonObject o = new JsonObject();
        o.add("shoppingCenterOpeningHours", loc(hours.get("shoppingCenterOpeningHours"), lang));
        JsonArray highlighted = new JsonArray();
        for (JsonObject s : list("stores")) {
            if (!s.get("openingHoursHighlight").getAsBoolean()) continue;
            JsonObject h = new JsonObject();
            copy(h, s, lang, "id", "openingHoursHighlight", "name", "unformattedOpeningHours");
            highlighted.add(h);
        }
        o.add("highlightedStores", highlighted);
        o.add("exceptionalOpeningHours", upcoming(hours.get("exceptionalOpeningHours"), lang));
        return json(wrap("openingHours", o));
    }

    /** Lunch menus of this week: each weekday's menu dated Monday to Friday of the current week. */
    private Reply lunch(String lang) {
        LocalDate monday = today().with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
        JsonArray menus = new JsonArray();
        for (JsonObject m : list("lunchMenus")) {
            JsonObject v = new JsonObject();
            copy(v, m, lang, "id", "generalInformation", "lunchTime", "sameMenuEachDay");
            JsonObject s = byId("stores", num(m, "storeId"));
            if (s != null) v.add("store", storeView(s, Set.of("logo"), lang));
            JsonArray days = new JsonArray();
            for (Map.Entry<String, JsonElement> d : m.getAsJsonObject("weekdays").entrySet()) {
                JsonObject day = new JsonObject();
                day.addProperty("lunchMenu", text(d.getValue(), lang));
                day.addProperty("day", monday.plusDays(Integer.parseInt(d.getKey()) - 1L).format(LUNCH_DAY));
                days.add(day);
            }
            v.add("dailyLunchMenus", days);
            menus.add(v);
        }
        return json(wrap("lunchMenus", menus));
    }

    /** Pop-up notices whose period includes now. */
    private Reply lifts(String lang) {
        JsonArray out = new JsonArray();
        OffsetDateTime now = OffsetDateTime.now(zone);
        for (JsonObject l : list("lifts")) {
            OffsetDateTime start = OffsetDateTime.parse(str(l, "startDate"));
            OffsetDateTime end = OffsetDateTime.parse(str(l, "endDate")).plusDays(1);
            if (!now.isBefore(start) && now.isBefore(end)) out.add(loc(l, lang));
        }
        return json(wrap("mobileLifts", out));
    }

    private Reply localizations(String lang) {
        JsonObject all = data.getAsJsonObject("localizations");
        JsonObject texts = all.has(lang) ? all.getAsJsonObject(lang) : all.getAsJsonObject(defaultLanguage);
        JsonArray out = new JsonArray();
        for (Map.Entry<String, JsonElement> e : texts.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("key", e.getKey());
            o.addProperty("text", e.getValue().getAsString());
            out.add(o);
        }
        return json(wrap("localizations", out));
    }

    /** Stores and current offers whose texts contain the query (case-insensitive). */
    private Reply search(Req r, String lang) {
        String query = r.get("query") != null ? r.get("query") : r.get("q");
        if (query == null || query.isBlank()) throw new ApiException(400, null, "Missing query");
        String q = query.trim().toLowerCase(Locale.ROOT);
        JsonArray stores = new JsonArray();
        for (JsonObject s : list("stores")) {
            for (String key : new String[]{"name", "descriptionTitle", "description"}) {
                String t = text(s.get(key), lang);
                if (t != null && t.toLowerCase(Locale.ROOT).contains(q)) {
                    JsonObject v = storeView(s, Set.of("logo", "description"), lang);
                    v.addProperty("matchedText", t);
                    stores.add(v);
                    break;
                }
            }
        }
        JsonArray offers = new JsonArray();
        for (JsonObject o : currentOffers()) {
            for (String key : new String[]{"title", "description1", "description2", "longDescription"}) {
                String t = text(o.get(key), lang);
                if (t != null && t.toLowerCase(Locale.ROOT).contains(q)) {
                    offers.add(offerView(o, lang));
                    break;
                }
            }
        }
        JsonObject results = new JsonObject();
        results.add("stores", stores);
        results.add("offers", offers);
        return json(wrap("searchResults", results));
    }

    private Reply registerToken(Req r) {
        String token = r.get("token");
        if (token == null || token.isEmpty()) throw new ApiException(400, null, "Missing token");
        JsonObject o = new JsonObject();
        for (String key : new String[]{"platform", "communityId", "emailAddress"}) {
            if (r.get(key) != null) o.addProperty(key, r.get(key));
        }
        deviceTokens.put(token, o);
        return text(token);
    }

    private Reply removeToken(Req r) {
        JsonObject registered = deviceTokens.get(r.get("token"));
        if (registered == null) throw new ApiException(404, null, "Token not registered");
        deviceTokens.remove(r.get("token"));
        return text("OK");
    }

    private Reply feedback(Req r) {
        String text = r.get("feedback");
        if (text == null || text.isBlank()) throw new ApiException(400, null, "Missing feedback");
        JsonObject o = new JsonObject();
        for (String key : new String[]{"feedback", "name", "emailAddress", "types", "requiresResponse", "storeId"}) {
            if (r.get(key) != null) o.addProperty(key, r.get(key));
        }
        feedback.add(o);
        return text("OK");
    }

    private Reply page(String name) {
        JsonElement html = data.getAsJsonObject("pages").get(name);
        if (html == null) return error(new ApiException(404, null, "No page " + name));
        String body = "<!DOCTYPE html><html><body>" + html.getAsString() + "</body></html>";
        return new Reply(200, "text/html; charset=UTF-8", body.getBytes(StandardCharsets.UTF_8));
    }

    // ---- members ----

    private String phone(String raw) {
        if (raw == null) return null;
        String p = raw.replaceAll("[\\s()\\-]", "");
        // An unencoded "+" in a query string arrives as a space.
        if (raw.startsWith(" ") && !p.startsWith("+")) p = "+" + p;
        if (p.startsWith("00")) {
            p = "+" + p.substring(2);
        } else if (p.startsWith("0")) {
            p = data.getAsJsonObject("shoppingCenter").getAsJsonObject("options").get("callingCode").getAsString()
                    + p.substring(1);
        }
        return p;
    }

    private static String email(String raw) {
        return raw == null ? null : raw.trim().toLowerCase(Locale.ROOT);
    }

    private Member byPhone(String phone) {
        for (Member m : members.values()) {
            if (phone != null && phone.equals(str(m.user, "phoneNumber"))) return m;
        }
        return null;
    }

    private Member byEmail(String email) {
        for (Member m : members.values()) {
            if (email != null && email.equals(email(str(m.user, "emailAddress")))) return m;
        }
        return null;
    }

    private boolean acceptedAll(Member m) {
        for (JsonObject d : list("consentDocuments")) {
            if (!m.accepted.containsKey(num(d, "id"))) return false;
        }
        return true;
    }

    private void acceptAll(Member m) {
        for (JsonObject d : list("consentDocuments")) m.accepted.put(num(d, "id"), now());
        refreshAccepted(m);
    }

    private void refreshAccepted(Member m) {
        JsonArray ids = new JsonArray();
        m.accepted.keySet().forEach(ids::add);
        m.user.add("consentDocumentsAccepted", ids);
    }

    /** Community calls name the member by communityId and userToken form fields. */
    private Member formMember(Req r, boolean documentsNeeded) {
        Member m = r.get("communityId") == null ? null : members.get(r.get("communityId"));
        if (m == null) throw new ApiException(404, null, "User not found");
        if (r.get("userToken") == null || !r.get("userToken").equals(str(m.user, "userToken"))) {
            throw new ApiException(401, null, "User session expired");
        }
        if (documentsNeeded && !acceptedAll(m)) throw new ApiException(403, "loyalty-0005", msg("termsNotApproved"));
        return m;
    }

    /** Loyalty calls name the member by the x-loyalty-user-id and x-user-token headers; none = anonymous. */
    private Member headerMember(Req r) {
        String id = r.header("x-loyalty-user-id");
        String token = r.header("x-user-token");
        if (id == null && token == null) return null;
        if (id == null || token == null) throw new ApiException(400, "loyalty-0002", msg("userNotSpecified"));
        Member m = members.get(id);
        if (m == null) throw new ApiException(404, "loyalty-0003", msg("invalidUser"));
        if (!token.equals(str(m.user, "userToken"))) throw new ApiException(401, "loyalty-0003", msg("invalidUser"));
        if (!m.verified) throw new ApiException(403, "loyalty-0001", msg("notLoyaltyMember"));
        if (!acceptedAll(m)) throw new ApiException(403, "loyalty-0005", msg("termsNotApproved"));
        return m;
    }

    /** At most five codes per address in ten minutes. */
    private void sendCode(String address) {
        long now = System.currentTimeMillis();
        List<Long> times = codeRequests.computeIfAbsent(address, k -> new ArrayList<>());
        times.removeIf(t -> now - t > 10 * 60_000L);
        if (times.size() >= 5) throw new ApiException(400, null, msg("tooManyRequests"));
        times.add(now);
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1_000_000));
        codes.put(address, code);
        outbox.add(address + " " + code);
    }

    /** 400 for a malformed phone or e-mail, 409 for one a verified member already has. */
    private void checkContact(String phone, String email, Member self) {
        List<String> invalid = new ArrayList<>();
        if (phone != null && !phone.matches("\\+\\d{7,15}")) invalid.add("Phone number is invalid");
        if (email != null && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) invalid.add("Email address is invalid");
        if (!invalid.isEmpty()) throw new ApiException(400, null, String.join(". ", invalid));
        List<String> used = new ArrayList<>();
        Member byPhone = byPhone(phone);
        if (byPhone != null && byPhone != self && byPhone.verified) used.add(msg("phoneUsed"));
        Member byEmail = byEmail(email);
        if (byEmail != null && byEmail != self && byEmail.verified) used.add(msg("emailUsed"));
        if (!used.isEmpty()) throw new ApiException(409, null, String.join(". ", used));
    }

    private Reply communityEmail(Req r) {
        checkContact(phone(r.get("phoneNumber")), email(r.get("emailAddress")), null);
        return text("OK");
    }

    /** Registers a member (not yet verified) and texts a code to the phone. */
    private Reply communityUser(Req r) {
        String phone = phone(r.get("phoneNumber"));
        String email = email(r.get("emailAddress"));
        if (phone == null || email == null) throw new ApiException(400, null, "Phone number and Email address are required");
        checkContact(phone, email, null);
        if (!"true".equals(r.get("termsOfServiceAccepted"))) throw new ApiException(400, null, "Terms of service must be accepted");
        members.values().removeIf(m -> !m.verified && (phone.equals(str(m.user, "phoneNumber"))
                || email.equals(email(str(m.user, "emailAddress")))));
        Member m = new Member();
        m.user = new JsonObject();
        m.user.addProperty("communityId", String.valueOf(nextCommunityId++));
        m.user.addProperty("joinedDate", now());
        m.user.addProperty("personnelUser", false);
        m.user.addProperty("ageLimitAccepted", true);
        m.user.addProperty("smsSendingAccepted", false);
        m.user.addProperty("emailSendingAccepted", false);
        m.user.add("contentPreferences", new JsonArray());
        m.user.add("children", new JsonArray());
        applyFields(m, r);
        m.user.addProperty("phoneNumber", phone);
        m.user.addProperty("emailAddress", email);
        acceptAll(m);
        members.put(str(m.user, "communityId"), m);
        sendCode(phone);
        return json(wrap("communityUser", m.user));
    }

    /** Sends a code to the member's phone or e-mail; login=true only for verified members allowed to log in. */
    private Reply verificationRequest(Req r) {
        String phone = phone(r.get("phoneNumber"));
        String email = email(r.get("emailAddress"));
        Member m = phone != null ? byPhone(phone) : byEmail(email);
        if (m == null) throw new ApiException(400, null, msg("noAccount"));
        if ("true".equals(r.get("login")) && !m.verified) throw new ApiException(400, null, msg("notVerified"));
        if ("true".equals(r.get("login")) && m.loginForbidden) throw new ApiException(403, null, msg("loginForbidden"));
        sendCode(phone != null ? phone : email);
        return text("OK");
    }

    /** Checks a code; the member gets a new user token (201 when this verified the account). */
    private Reply verification(Req r) {
        String phone = phone(r.get("phoneNumber"));
        String email = email(r.get("emailAddress"));
        Member m = phone != null ? byPhone(phone) : byEmail(email);
        if (m == null) throw new ApiException(400, null, msg("noAccount"));
        String pin = r.get("pinCode");
        String address = null;
        for (String a : Arrays.asList(phone, email, str(m.user, "phoneNumber"), email(str(m.user, "emailAddress")))) {
            if (a != null && pin != null && pin.equals(codes.get(a))) address = a;
        }
        if (address == null) throw new ApiException(400, null, msg("verificationFailed"));
        codes.remove(address);
        boolean first = !m.verified;
        m.verified = true;
        byte[] token = new byte[16];
        random.nextBytes(token);
        StringBuilder hex = new StringBuilder();
        for (byte b : token) hex.append(String.format("%02x", b));
        m.user.addProperty("userToken", hex.toString());
        refreshAccepted(m);
        return json(first ? 201 : 200, wrap("loyaltyUser", m.user));
    }

    private Reply editCommunityUser(Req r) {
        Member m = formMember(r, false);
        String newEmail = email(r.get("newEmailAddress") != null ? r.get("newEmailAddress") : r.get("emailAddress"));
        if (newEmail != null && !newEmail.equals(email(str(m.user, "emailAddress")))) {
            Member other = byEmail(newEmail);
            if (other != null && other != m) throw new ApiException(400, null, msg("emailUsed"));
            if (!newEmail.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new ApiException(400, null, "Email address is invalid");
        }
        applyFields(m, r);
        if (newEmail != null) m.user.addProperty("emailAddress", newEmail);
        m.user.addProperty("updated", now());
        return json(wrap("communityUser", m.user));
    }

    /** Copies the profile fields a registration or edit sends; the phone changes only by verification. */
    private void applyFields(Member m, Req r) {
        JsonObject u = m.user;
        for (String key : new String[]{"firstName", "lastName", "postalCode", "dateOfBirth", "gender",
                "registerPlate", "secondRegisterPlate", "referralCode"}) {
            if (r.get(key) != null) u.addProperty(key, r.get(key));
        }
        String[][] flags = {{"termsOfServiceAccepted", "termsOfServiceAcceptedDate"}, {"privacyPolicyAccepted", null},
                {"smsSendingAccepted", "smsSendingAcceptedDate"}, {"emailSendingAccepted", "emailSendingAcceptedDate"},
                {"licensePlateOwnershipAccepted", null}, {"secondLicensePlateOwnershipAccepted", null}};
        for (String[] flag : flags) {
            String value = r.get(flag[0]);
            if (value == null) continue;
            boolean on = Boolean.parseBoolean(value);
            String field = flag[0].equals("licensePlateOwnershipAccepted") ? "registerPlateVerified"
                    : flag[0].equals("secondLicensePlateOwnershipAccepted") ? "secondRegisterPlateVerified" : flag[0];
            boolean was = u.has(field) && !u.get(field).isJsonNull() && u.get(field).getAsBoolean();
            u.addProperty(field, on);
            if (flag[1] != null && on && !was) u.addProperty(flag[1], flag[1].startsWith("terms") ? OffsetDateTime.now(zone).format(TERMS_DATE) : today().toString());
        }
        if (!r.all("contentPreferences").isEmpty()) {
            JsonArray prefs = new JsonArray();
            for (String name : split(r.all("contentPreferences"))) prefs.add(wrap("name", new JsonPrimitive(name)));
            u.add("contentPreferences", prefs);
        }
        if (!r.all("childrenBirthYears").isEmpty()) {
            JsonArray children = new JsonArray();
            for (String year : split(r.all("childrenBirthYears"))) {
                if (year.matches("\\d{4}")) children.add(wrap("yearOfBirth", new JsonPrimitive(Integer.parseInt(year))));
            }
            u.add("children", children);
        }
    }

    private static List<String> split(List<String> values) {
        List<String> out = new ArrayList<>();
        for (String v : values) {
            for (String s : v.split(",")) {
                if (!s.trim().isEmpty()) out.add(s.trim());
            }
        }
        return out;
    }

    /** A member asks to move to a new phone number: the code goes to the new number. */
    private Reply phoneNumberVerificationRequest(Req r) {
        Member m = byPhone(phone(r.get("phoneNumber")));
        if (m == null) throw new ApiException(400, null, msg("noAccount"));
        String newPhone = phone(r.get("newPhoneNumber"));
        if (newPhone == null || !newPhone.matches("\\+\\d{7,15}")) throw new ApiException(400, null, "Phone number is invalid");
        Member other = byPhone(newPhone);
        if (other != null && other != m) throw new ApiException(400, null, msg("phoneUsed"));
        sendCode(newPhone);
        phoneChanges.put(str(m.user, "communityId"), new String[]{newPhone, codes.get(newPhone)});
        return text("OK");
    }

    private Reply phoneNumberVerification(Req r) {
        String phone = phone(r.get("phoneNumber"));
        for (Map.Entry<String, String[]> e : phoneChanges.entrySet()) {
            Member m = members.get(e.getKey());
            String newPhone = e.getValue()[0];
            if (m == null || !(newPhone.equals(phone) || (phone != null && phone.equals(str(m.user, "phoneNumber"))))) continue;
            if (!e.getValue()[1].equals(r.get("pinCode"))) break;
            phoneChanges.remove(e.getKey());
            codes.remove(newPhone);
            m.user.addProperty("phoneNumber", newPhone);
            m.user.addProperty("updated", now());
            return json(wrap("communityUser", m.user));
        }
        throw new ApiException(400, null, msg("phoneVerificationFailed"));
    }

    // ---- consent documents ----

    private JsonArray documents(Req r, Member m) {
        Set<String> types = new LinkedHashSet<>(split(r.all("type")));
        JsonArray items = new JsonArray();
        for (JsonObject d : list("consentDocuments")) {
            if (!types.isEmpty() && !types.contains(str(d, "type"))) continue;
            JsonObject item = new JsonObject();
            item.add("id", d.get("id"));
            item.add("type", d.get("type"));
            JsonArray urls = new JsonArray();
            for (Map.Entry<String, JsonElement> u : d.getAsJsonObject("urls").entrySet()) {
                JsonObject url = new JsonObject();
                url.addProperty("lang", u.getKey());
                url.addProperty("url", u.getValue().getAsString().replace("{base}", baseUrl));
                urls.add(url);
            }
            item.add("urls", urls);
            String approved = m == null ? null : m.accepted.get(num(d, "id"));
            if (approved != null) item.addProperty("approved", approved);
            items.add(item);
        }
        return items;
    }

    private Reply centreDocuments(Req r, String centre) {
        if (!scid().equals(centre)) throw new ApiException(404, null, "Unknown shopping center");
        return json(wrap("items", documents(r, null)));
    }

    /** GET: the documents with the member's approval dates; POST {items:[{id}]}: accepts them. */
    private Reply memberDocuments(Req r, String communityId) {
        Member m = members.get(communityId);
        if (m == null) throw new ApiException(404, "loyalty-0003", msg("invalidUser"));
        if (r.header("x-user-token") == null || !r.header("x-user-token").equals(str(m.user, "userToken"))) {
            throw new ApiException(401, "loyalty-0003", msg("invalidUser"));
        }
        if (r.method.equals("POST")) {
            if (r.json == null || !r.json.has("items")) throw new ApiException(400, null, "Missing items");
            List<Long> ids = new ArrayList<>();
            for (JsonElement e : r.json.getAsJsonArray("items")) {
                Long id = num(e.getAsJsonObject(), "id");
                if (byId("consentDocuments", id) == null) throw new ApiException(400, null, "Unknown document: " + id);
                ids.add(id);
            }
            for (Long id : ids) m.accepted.put(id, now());
            refreshAccepted(m);
            return text("OK");
        }
        return json(wrap("items", documents(r, m)));
    }

    // ---- coupons ----

    private JsonObject coupon(String id) {
        JsonObject c = null;
        try {
            c = byId("coupons", Long.valueOf(id));
        } catch (NumberFormatException ignored) {
            // falls through to not found
        }
        if (c == null) throw new ApiException(404, "coup-0005", msg("couponNotFound"));
        return c;
    }

    private boolean published(JsonObject c) {
        return c.get("active").getAsBoolean() && within(c.getAsJsonObject("validity"), "publishDate", "expirationDate");
    }

    private int uses(JsonObject c) {
        return couponUses.getOrDefault(num(c, "id"), 0);
    }

    private int memberUses(JsonObject c, Member m) {
        return m == null ? 0 : memberCouponUses.getOrDefault(str(m.user, "communityId") + "/" + num(c, "id"), 0);
    }

    private JsonObject couponView(JsonObject c, Member m, String lang) {
        JsonObject v = new JsonObject();
        copy(v, c, lang, "id", "title", "imageUrl", "description", "termsAndConditions", "maxUse", "maxUserUse", "type", "validity");
        Long maxUse = num(c, "maxUse");
        if (maxUse != null) v.addProperty("availableRedeemCount", Math.max(0, maxUse - uses(c)));
        v.addProperty("availableUserRedeemCount", Math.max(0, num(c, "maxUserUse") - memberUses(c, m)));
        JsonObject s = byId("stores", num(c, "storeId"));
        if (s != null) v.add("store", storeView(s, Set.of("logo"), lang));
        return v;
    }

    /** Published coupons still available; for a member, those the member can still redeem. */
    private Reply coupons(Req r, String lang) {
        Member m = headerMember(r);
        JsonArray out = new JsonArray();
        for (JsonObject c : list("coupons")) {
            if (!published(c)) continue;
            JsonObject v = couponView(c, m, lang);
            if (v.has("availableRedeemCount") && v.get("availableRedeemCount").getAsInt() == 0) continue;
            if (v.get("availableUserRedeemCount").getAsInt() == 0) continue;
            out.add(v);
        }
        return json(wrap("coupons", out));
    }

    /** OPEN counts a view; REDEEM checks validity and limits (coup-0001..0004) and counts a use. */
    private Reply couponUsage(Req r, String id) {
        JsonObject c = coupon(id);
        Member m = headerMember(r);
        if (m == null) throw new ApiException(400, "loyalty-0002", msg("userNotSpecified"));
        if (!"POST".equals(r.method)) throw new ApiException(405, null, "POST only");
        String event = r.get("eventType");
        if (!published(c)) throw new ApiException(400, "coup-0001", msg("couponNotActive"));
        String key = str(m.user, "communityId") + "/" + num(c, "id");
        if ("OPEN".equals(event)) {
            couponOpens.merge(key, 1, Integer::sum);
            return text("OK");
        }
        if (!"REDEEM".equals(event)) throw new ApiException(400, null, "Unknown eventType: " + event);
        JsonObject validity = c.getAsJsonObject("validity");
        int hour = ZonedDateTime.now(zone).getHour();
        boolean excluded = false;
        for (JsonElement d : validity.getAsJsonArray("excludedDates")) {
            excluded |= d.getAsString().startsWith(today().toString());
        }
        if (excluded || (!validity.get("validWholeDay").getAsBoolean()
                && (hour < validity.get("validFromHour").getAsInt() || hour >= validity.get("validToHour").getAsInt()))) {
            throw new ApiException(400, "coup-0002", msg("couponNotValidNow"));
        }
        Long maxUse = num(c, "maxUse");
        if (maxUse != null && uses(c) >= maxUse) throw new ApiException(400, "coup-0003", msg("couponMaxUse"));
        if (memberUses(c, m) >= num(c, "maxUserUse")) throw new ApiException(400, "coup-0004", msg("couponMaxUserUse"));
        couponUses.merge(num(c, "id"), 1, Integer::sum);
        memberCouponUses.merge(key, 1, Integer::sum);
        return text("OK");
    }

    // ---- placeholder images ----

    /** A solid-colour PNG; the colour follows the name, the size a "-WxH" suffix (default 96x96). */
    private static byte[] png(String name) {
        int w = 96;
        int h = 96;
        Matcher size = IMAGE_SIZE.matcher(name);
        if (size.find()) {
            w = Math.max(1, Math.min(1024, Integer.parseInt(size.group(1))));
            h = Math.max(1, Math.min(1024, Integer.parseInt(size.group(2))));
        }
        int rgb = PALETTE[Math.floorMod(name.hashCode(), PALETTE.length)];
        byte[] raw = new byte[h * (1 + 3 * w)];
        for (int y = 0, i = 0; y < h; y++) {
            raw[i++] = 0;
            for (int x = 0; x < w; x++) {
                raw[i++] = (byte) (rgb >> 16);
                raw[i++] = (byte) (rgb >> 8);
                raw[i++] = (byte) rgb;
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2).put(new byte[3]).array());
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        try (DeflaterOutputStream dz = new DeflaterOutputStream(z)) {
            dz.write(raw);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] body) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(body);
        out.writeBytes(ByteBuffer.allocate(4).putInt(body.length).array());
        out.writeBytes(t);
        out.writeBytes(body);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    // ---- coupon tests: what the server counted ----

    /** How many OPEN events the member sent for the coupon. */
    public int couponOpens(String communityId, long couponId) {
        return couponOpens.getOrDefault(communityId + "/" + couponId, 0);
    }

    /** How many times the member redeemed the coupon. */
    public int couponUses(String communityId, long couponId) {
        return memberCouponUses.getOrDefault(communityId + "/" + couponId, 0);
    }

    // ---- shell: push ----

    /** Device tokens registered, as the fields sent with each (platform, ...). */
    public synchronized Map<String, JsonObject> deviceTokens() {
        return new LinkedHashMap<>(deviceTokens);
    }
}
