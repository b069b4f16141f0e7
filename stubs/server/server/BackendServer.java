/*
 * The backend stand-in: the app calls its maker's servers, which cannot be had here, so this is a
 * small working server in their place, launched by the tests and the start command on this
 * machine. It binds 127.0.0.1 on ports 80 (HTTP), 443 (HTTPS, stubs/server/cert/server.p12) and
 * 8080 (HTTP, the app's test mode); every host name the app uses is served by the same handlers.
 * It does the work on its own data (stubs/server/data): checks logins against its users, filters
 * what it answers by the region, language and key it is sent, keeps what it is sent (mailed codes,
 * regions, usage records) in memory, and writes the guide and bulletin files it serves as PDFs.
 * Endpoints are under /app/api/: form POST (UTF-8, or multipart with files) in, JSON out, HTTP 200
 * when the request is well formed. The endpoints of some parts of the app stand in files of their
 * own beside this one (Area), each asked in turn before the ones here.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class BackendServer {

    private static final String API = "/app/api/";
    private static final String HOME = System.getProperty("backend.stand-in", "stubs/server");
    private static final File DATA = new File(HOME, "data").getAbsoluteFile();
    private static final File KEYSTORE = new File(HOME, "cert/server.p12").getAbsoluteFile();
    private static final char[] KEYSTORE_PASSWORD = "changeit".toCharArray();
    private static final String FILE_HOST = "http://partner.example/";
    private static final String DEFAULT_LANGUAGE = "en";
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private static BackendServer sInstance;

    private final JsonObject mUsers;
    private final JsonObject mRegions;
    private final JsonObject mContacts;
    private final JsonObject mKeywords;
    private final JsonObject mProducts;
    private final JsonObject mErrorCodes;
    private final JsonObject mGuides;
    private final JsonObject mBulletins;
    private final JsonObject mLetters;

    private final SecureRandom mRandom = new SecureRandom();
    private final Map<String, Scope> mSessions = new ConcurrentHashMap<>();
    private final Map<String, Integer> mFailures = new ConcurrentHashMap<>();
    private final Set<String> mLocked = ConcurrentHashMap.newKeySet();
    private final Map<String, String> mMailCodes = new ConcurrentHashMap<>();
    private final Map<String, String> mUserRegions = new ConcurrentHashMap<>();
    private final Map<String, Map<String, String>> mLastLogins = new ConcurrentHashMap<>();
    private final List<Map<String, String>> mWorkRecords = Collections.synchronizedList(new ArrayList<>());
    private final List<Map<String, String>> mErrRecords = Collections.synchronizedList(new ArrayList<>());
    private final List<String> mCalls = Collections.synchronizedList(new ArrayList<>());

    /** Who a request speaks for: a user id, an employee mail or the guest (""). */
    static final class Scope {
        final String identity;
        final String memberTypeCode;
        final String region;
        final boolean member;

        Scope(String identity, String memberTypeCode, String region, boolean member) {
            this.identity = identity;
            this.memberTypeCode = memberTypeCode;
            this.region = region;
            this.member = member;
        }
    }

    static final class Reply {
        final int status;
        final String type;
        final byte[] body;
        final Map<String, String> headers = new LinkedHashMap<>();

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Reply json(int status, JsonObject json) {
            return new Reply(status, "application/json; charset=UTF-8",
                    GSON.toJson(json).getBytes(StandardCharsets.UTF_8));
        }
    }

    static final class BadRequest extends Exception {
        private static final long serialVersionUID = 1L;

        final int status;

        BadRequest(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** A request: its method and path, its form (query, URL-encoded or multipart fields), its files. */
    static final class Request {
        final String method;
        final String path;
        final Map<String, String> form;
        final List<Upload> files = new ArrayList<>();
        final String range;
        String cookie;

        Request(String method, String path, Map<String, String> form, String range) {
            this.method = method;
            this.path = path;
            this.form = form;
            this.range = range;
        }
    }

    /** A file part of a multipart/form-data request. */
    static final class Upload {
        final String field;
        final String fileName;
        final String type;
        final byte[] content;

        Upload(String field, String fileName, String type, byte[] content) {
            this.field = field;
            this.fileName = fileName;
            this.type = type;
            this.content = content;
        }
    }

    /**
     * The endpoints of one part of the app, kept in a file of its own: route answers the requests
     * that are its own and returns null for the rest; reset forgets what it stored.
     */
    interface Area {
        Reply route(Request request) throws BadRequest;

        default void reset() {
        }
    }

    private final List<Area> mAreas = new ArrayList<>();

    private BackendServer() {
        mUsers = load("users.json");
        mRegions = load("regions.json");
        mContacts = load("contacts.json");
        mKeywords = load("keywords.json");
        mProducts = load("products.json");
        mErrorCodes = load("errorcodes.json");
        mGuides = load("guides.json");
        mBulletins = load("bulletins.json");
        mLetters = load("letters.json");
        // the areas with endpoints of their own, each in its own file
        mAreas.add(new DiagnosisHistory(this));
        mAreas.add(new Community(this));
        mAreas.add(new Noise(this));
        mAreas.add(new Weather());
        mAreas.add(new Etc(this));
        mAreas.add(new Documents(this));
        mAreas.add(new RemoteConfigService(this));
        mAreas.add(new Manuals(this));
    }

    /** Starts the server once per JVM and returns it; later calls return the running one. */
    public static synchronized BackendServer start() {
        if (sInstance != null) {
            return sInstance;
        }
        BackendServer backend = new BackendServer();
        ExecutorService executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        try {
            InetAddress local = InetAddress.getByName("127.0.0.1");
            for (int port : new int[]{80, 8080}) {
                HttpServer http = HttpServer.create(new InetSocketAddress(local, port), 0);
                http.createContext("/", backend::handle);
                http.setExecutor(executor);
                http.start();
            }
            HttpsServer https = HttpsServer.create(new InetSocketAddress(local, 443), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
            https.createContext("/", backend::handle);
            https.setExecutor(executor);
            https.start();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        sInstance = backend;
        return backend;
    }

    /** The last verification code mailed to this address (mailvcode/), or null. */
    public static String lastMailCode(String mail) {
        BackendServer b = sInstance;
        return b == null || mail == null ? null : b.mMailCodes.get(mail.trim().toLowerCase());
    }

    /** The region stored for a user id or employee mail (login cy, then regionChange/), or null. */
    public static String userRegion(String identity) {
        BackendServer b = sInstance;
        return b == null || identity == null ? null : b.mUserRegions.get(normalize(identity));
    }

    /** The form of the last login/ for a user id, employee mail or "" (guest), or null. */
    public static Map<String, String> lastLogin(String identity) {
        BackendServer b = sInstance;
        return b == null || identity == null ? null : b.mLastLogins.get(normalize(identity));
    }

    /** The forms stored by workRecord/, oldest first. */
    public static List<Map<String, String>> workRecords() {
        BackendServer b = sInstance;
        return b == null ? Collections.emptyList() : snapshot(b.mWorkRecords);
    }

    /** The forms stored by errRecord/, oldest first. */
    public static List<Map<String, String>> errRecords() {
        BackendServer b = sInstance;
        return b == null ? Collections.emptyList() : snapshot(b.mErrRecords);
    }

    /** Every request served, as "METHOD /path", oldest first. */
    public static List<String> calls() {
        BackendServer b = sInstance;
        if (b == null) {
            return Collections.emptyList();
        }
        synchronized (b.mCalls) {
            return new ArrayList<>(b.mCalls);
        }
    }

    /** Forgets everything stored since the start: sessions, failed logins, mails, regions, records. */
    public static void reset() {
        BackendServer b = sInstance;
        if (b == null) {
            return;
        }
        b.mSessions.clear();
        b.mFailures.clear();
        b.mLocked.clear();
        b.mMailCodes.clear();
        b.mUserRegions.clear();
        b.mLastLogins.clear();
        b.mWorkRecords.clear();
        b.mErrRecords.clear();
        b.mCalls.clear();
        for (Area area : b.mAreas) {
            area.reset();
        }
    }

    private static String normalize(String identity) {
        String trimmed = identity.trim();
        return trimmed.contains("@") ? trimmed.toLowerCase() : trimmed;
    }

    private static List<Map<String, String>> snapshot(List<Map<String, String>> list) {
        synchronized (list) {
            return new ArrayList<>(list);
        }
    }

    private static SSLContext sslContext() throws IOException {
        try (InputStream in = new FileInputStream(KEYSTORE)) {
            KeyStore store = KeyStore.getInstance("PKCS12");
            store.load(in, KEYSTORE_PASSWORD);
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(store, KEYSTORE_PASSWORD);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(kmf.getKeyManagers(), null, null);
            return context;
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException("cannot load " + KEYSTORE, e);
        }
    }

    static JsonObject load(String name) {
        try (Reader reader = new InputStreamReader(new FileInputStream(new File(DATA, name)), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    // region :: dispatch

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath();
            mCalls.add(method + " " + path);
            Request request = new Request(method, path, new LinkedHashMap<>(), exchange.getRequestHeaders().getFirst("Range"));
            request.cookie = exchange.getRequestHeaders().getFirst("Cookie");
            parseForm(exchange, request);
            reply = null;
            for (Area area : mAreas) {
                reply = reply != null ? reply : area.route(request);
            }
            if (reply == null) {
                reply = route(method, path, request.form, request.range);
            }
        } catch (BadRequest e) {
            JsonObject error = new JsonObject();
            error.addProperty("result_code", 1);
            error.addProperty("message", e.getMessage());
            reply = Reply.json(e.status, error);
        } catch (RuntimeException e) {
            JsonObject error = new JsonObject();
            error.addProperty("result_code", 9);
            error.addProperty("message", String.valueOf(e));
            reply = Reply.json(500, error);
        }
        exchange.getResponseHeaders().set("Content-Type", reply.type);
        for (Map.Entry<String, String> header : reply.headers.entrySet()) {
            rawHeaders(exchange).put(header.getKey(), new ArrayList<>(List.of(header.getValue())));
        }
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    /**
     * The response headers with their names as given: Headers.set sends "Content-disposition" (the
     * JDK server lower-cases all but the first letter), while the app looks for the name
     * "Content-Disposition", as servers write it (needs jdk.httpserver opened, see pom.xml).
     */
    @SuppressWarnings("unchecked")
    private static Map<String, List<String>> rawHeaders(HttpExchange exchange) {
        try {
            java.lang.reflect.Field map = Headers.class.getDeclaredField("map");
            map.setAccessible(true);
            return (Map<String, List<String>>) map.get(exchange.getResponseHeaders());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private Reply route(String method, String path, Map<String, String> form, String range) throws BadRequest {
        if (path.startsWith(API)) {
            String endpoint = path.substring(API.length());
            if (endpoint.endsWith("/")) {
                endpoint = endpoint.substring(0, endpoint.length() - 1);
            }
            switch (endpoint) {
                case "letter-version":
                    return Reply.json(200, letterVersion());
                case "errorcode/download":
                    return guideFile(form, range);
                default:
                    break;
            }
            if (!"POST".equals(method)) {
                throw new BadRequest(405, "POST expected");
            }
            switch (endpoint) {
                case "version":
                    return Reply.json(200, version(form));
                case "region":
                    return Reply.json(200, region(form));
                case "contact":
                    return Reply.json(200, contact(form));
                case "keywordBundleDownload":
                    return Reply.json(200, keywordBundle());
                case "login":
                    return Reply.json(200, login(form));
                case "product":
                    return Reply.json(200, product(form));
                case "errorcode":
                    return Reply.json(200, errorCode(form));
                case "technicalbulletin":
                    return Reply.json(200, technicalBulletin(form));
                case "mailvcode":
                    return Reply.json(200, mailVCode(form));
                case "regionChange":
                    return Reply.json(200, regionChange(form));
                case "communityStatus":
                    return Reply.json(200, communityStatus(form));
                case "workRecord":
                    return Reply.json(200, record(form, mWorkRecords, "userType"));
                case "errRecord":
                    return Reply.json(200, record(form, mErrRecords, "userType", "ecode"));
                default:
                    throw new BadRequest(404, "no endpoint " + endpoint);
            }
        }
        Matcher diagnosis = Pattern.compile("/diagnosis/(ko|en)/([^/]+)\\.pdf").matcher(path);
        if (diagnosis.matches()) {
            return diagnosisFile(diagnosis.group(1), diagnosis.group(2), range);
        }
        Matcher bulletin = Pattern.compile("/bulletin/([^/]+)").matcher(path);
        if (bulletin.matches()) {
            return bulletinFile(bulletin.group(1), range);
        }
        throw new BadRequest(404, "no file " + path);
    }

    private static void parseForm(HttpExchange exchange, Request request) throws IOException {
        addPairs(request.form, exchange.getRequestURI().getRawQuery());
        byte[] body = exchange.getRequestBody().readAllBytes();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        Matcher boundary = Pattern.compile("multipart/form-data;.*boundary=\"?([^\";]+)\"?").matcher(type == null ? "" : type);
        if (boundary.find()) {
            parseMultipart(body, boundary.group(1), request);
        } else if (body.length > 0) {
            addPairs(request.form, new String(body, StandardCharsets.UTF_8));
        }
    }

    /** The parts of a multipart/form-data body: fields into the form, files into the files. */
    private static void parseMultipart(byte[] body, String boundary, Request request) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + boundary;
        int at = text.indexOf(delimiter);
        while (at >= 0) {
            int start = at + delimiter.length();
            if (text.startsWith("--", start)) {
                break;
            }
            int next = text.indexOf("\r\n" + delimiter, start);
            int headersEnd = text.indexOf("\r\n\r\n", start);
            if (next < 0 || headersEnd < 0 || headersEnd > next) {
                break;
            }
            String headers = text.substring(start, headersEnd);
            byte[] content = java.util.Arrays.copyOfRange(body, headersEnd + 4, next);
            Matcher name = Pattern.compile("[;\\s]name=\"([^\"]*)\"").matcher(headers);
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            Matcher contentType = Pattern.compile("(?i)Content-Type:\\s*(\\S+)").matcher(headers);
            if (name.find()) {
                String fileName = file.find() ? new String(file.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8) : null;
                if (fileName != null) {
                    request.files.add(new Upload(name.group(1), fileName, contentType.find() ? contentType.group(1) : "", content));
                } else {
                    request.form.put(name.group(1), new String(content, StandardCharsets.UTF_8));
                }
            }
            at = next + 2;
        }
    }

    private static void addPairs(Map<String, String> form, String encoded) {
        if (encoded == null) {
            return;
        }
        for (String pair : encoded.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    static String require(Map<String, String> form, String name) throws BadRequest {
        String value = form.get(name);
        if (value == null) {
            throw new BadRequest(400, "missing " + name);
        }
        return value;
    }

    static int requireInt(Map<String, String> form, String name) throws BadRequest {
        String value = require(form, name);
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            throw new BadRequest(400, name + " is not a number: " + value);
        }
    }

    // endregion

    // region :: version, region, contact, keyword bundle

    private static void requireDevice(Map<String, String> form) throws BadRequest {
        require(form, "av");
        String type = require(form, "dt");
        if (!"android".equals(type) && !"ios".equals(type)) {
            throw new BadRequest(400, "unknown device type " + type);
        }
    }

    private JsonObject version(Map<String, String> form) throws BadRequest {
        requireDevice(form);
        JsonObject reply = new JsonObject();
        reply.addProperty("cac_region_version", str(mRegions, "version"));
        reply.addProperty("contact_version", str(mContacts, "version"));
        reply.addProperty("keyword_version", str(mKeywords, "version"));
        JsonArray languages = new JsonArray();
        for (String language : errorCodeLanguages()) {
            languages.add(language);
        }
        reply.add("errorcode_languages", languages);
        reply.addProperty("result_code", 0);
        return reply;
    }

    private JsonObject region(Map<String, String> form) throws BadRequest {
        requireDevice(form);
        JsonArray data = new JsonArray();
        for (JsonElement element : mRegions.getAsJsonArray("data")) {
            JsonObject item = new JsonObject();
            item.addProperty("c", str(element.getAsJsonObject(), "c"));
            data.add(item);
        }
        return listReply(mRegions, str(mRegions, "version"), data);
    }

    private JsonObject contact(Map<String, String> form) throws BadRequest {
        requireDevice(form);
        JsonArray data = new JsonArray();
        for (JsonElement element : mContacts.getAsJsonArray("data")) {
            data.add(element.deepCopy());
        }
        return listReply(mContacts, str(mContacts, "version"), data);
    }

    JsonObject keywordBundle() {
        JsonArray data = new JsonArray();
        for (JsonElement element : mKeywords.getAsJsonArray("data")) {
            JsonObject item = element.getAsJsonObject().deepCopy();
            String keyword = str(item, "keyword");
            item.addProperty("ko_url", FILE_HOST + "diagnosis/ko/" + keyword + ".pdf");
            item.addProperty("en_url", FILE_HOST + "diagnosis/en/" + keyword + ".pdf");
            data.add(item);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("result_code", 0);
        reply.addProperty("keyword_version", str(mKeywords, "version"));
        reply.add("data", data);
        return reply;
    }

    static JsonObject listReply(JsonObject source, String version, JsonArray data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("name", str(source, "name"));
        reply.addProperty("version", version);
        reply.add("data", data);
        reply.addProperty("result_code", 0);
        return reply;
    }

    // endregion

    // region :: login and the data a login refreshes

    private JsonObject login(Map<String, String> form) throws BadRequest {
        String id = form.get("id");
        String email = form.get("email");
        if (id == null && email == null) {
            throw new BadRequest(400, "missing id or email");
        }
        String cy = form.getOrDefault("cy", "");
        String language = guideLanguage(form.get("ul"));

        Scope scope;
        String message;
        if (id != null && id.isEmpty()) {
            scope = guestScope();
            message = "1";
            mLastLogins.put("", new LinkedHashMap<>(form));
        } else if (id == null) {
            String mail = email.trim().toLowerCase();
            JsonObject employee = find(mUsers.getAsJsonArray("employees"), "mail", mail);
            mLastLogins.put(mail, new LinkedHashMap<>(form));
            if (employee == null || !isEmployeeDomain(mail)) {
                scope = null;
                message = "4";
            } else {
                scope = new Scope(mail, "MSTC0004", regionFor(mail, cy, str(employee, "region")), true);
                message = "1";
            }
        } else {
            JsonObject user = find(mUsers.getAsJsonArray("users"), "id", id);
            mLastLogins.put(id, new LinkedHashMap<>(form));
            scope = null;
            if (user == null) {
                message = "4";
            } else if ("locked".equals(str(user, "status")) || mLocked.contains(id)) {
                message = "5";
            } else if (!sha256(form.getOrDefault("pw", "")).equalsIgnoreCase(str(user, "passwordSha256"))) {
                int failures = mFailures.merge(id, 1, Integer::sum);
                if (failures >= mUsers.get("lockAfterFailures").getAsInt()) {
                    mLocked.add(id);
                    message = "5";
                } else {
                    message = "2";
                }
            } else if ("expired".equals(str(user, "status"))) {
                mFailures.remove(id);
                message = "3";
            } else {
                mFailures.remove(id);
                scope = new Scope(id, str(user, "memberTypeCode"), regionFor(id, cy, str(user, "region")), true);
                message = "1";
            }
        }

        JsonObject reply = new JsonObject();
        JsonObject response = new JsonObject();
        response.addProperty("loginMessage", message);
        reply.add("Response", response);
        reply.addProperty("result_code", scope != null ? 0 : Integer.parseInt(message));
        if (scope == null) {
            reply.addProperty("key", "");
            return reply;
        }
        String key = "";
        if (scope.member) {
            key = newKey();
            mSessions.put(key, scope);
            mUserRegions.put(scope.identity, scope.region);
        }
        reply.addProperty("key", key);
        reply.addProperty("memberTypeCode", scope.memberTypeCode);
        reply.addProperty("product_version", productVersion(scope));
        reply.addProperty("errorcode_version", errorCodeVersion(scope, language));
        reply.addProperty("bulletin_version", bulletinVersion(scope));
        return reply;
    }

    private JsonObject product(Map<String, String> form) throws BadRequest {
        Scope scope = scope(require(form, "key"));
        JsonArray data = new JsonArray();
        for (JsonObject product : visibleProducts(scope)) {
            JsonObject item = new JsonObject();
            item.addProperty("id", product.get("id").getAsInt());
            item.addProperty("name", str(product, "name"));
            item.addProperty("code", str(product, "code"));
            data.add(item);
        }
        return listReply(mProducts, productVersion(scope), data);
    }

    private JsonObject errorCode(Map<String, String> form) throws BadRequest {
        Scope scope = scope(require(form, "key"));
        String language = guideLanguage(form.get("ul"));
        Set<Integer> pids = new LinkedHashSet<>();
        for (JsonObject product : visibleProducts(scope)) {
            pids.add(product.get("id").getAsInt());
        }
        JsonArray data = new JsonArray();
        for (JsonElement element : mErrorCodes.getAsJsonArray("data")) {
            JsonObject code = element.getAsJsonObject();
            JsonObject text = code.getAsJsonObject("text").getAsJsonObject(language);
            if (text == null || !pids.contains(code.get("pid").getAsInt())) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.addProperty("pid", code.get("pid").getAsInt());
            item.addProperty("code", str(code, "code"));
            item.addProperty("c", str(text, "c"));
            item.addProperty("i", str(text, "i"));
            item.addProperty("f", code.get("f").getAsInt());
            item.addProperty("link", str(code, "link"));
            item.addProperty("prefix", str(code, "prefix"));
            data.add(item);
        }
        return listReply(mErrorCodes, errorCodeVersion(scope, language), data);
    }

    /**
     * With only a key: the bulletin categories (lc, l2, l3) the key may see. With r (language code, or region code),
     * c (category, "" for all), p (product, "" for all), start and count: that page of bulletins,
     * newest first, with the total that match.
     */
    private JsonObject technicalBulletin(Map<String, String> form) throws BadRequest {
        Scope scope = scope(require(form, "key"));
        List<JsonObject> visible = new ArrayList<>();
        for (JsonElement element : mBulletins.getAsJsonArray("data")) {
            JsonObject bulletin = element.getAsJsonObject();
            if (scope.member || !"ko_KR".equals(str(bulletin, "lc"))) {
                visible.add(bulletin);
            }
        }
        JsonArray data = new JsonArray();
        if (!form.containsKey("r")) {
            Set<String> seen = new LinkedHashSet<>();
            for (JsonObject bulletin : visible) {
                String lc = str(bulletin, "lc");
                String l2 = str(bulletin, "l2");
                String l3 = str(bulletin, "l3");
                if (seen.add(lc + "\n" + l2 + "\n" + l3)) {
                    JsonObject item = new JsonObject();
                    item.addProperty("lc", lc);
                    item.addProperty("l2", l2);
                    item.addProperty("l3", l3);
                    data.add(item);
                }
            }
            return listReply(mBulletins, bulletinVersion(scope), data);
        }

        JsonObject languages = mBulletins.getAsJsonObject("regionLanguages");
        String lc = languages.has(form.get("r")) ? str(languages, form.get("r")) : form.get("r");
        String category = form.getOrDefault("c", "");
        String product = form.getOrDefault("p", "");
        int start = form.containsKey("start") ? requireInt(form, "start") : 0;
        int count = form.containsKey("count") ? requireInt(form, "count") : 20;
        List<JsonObject> matches = new ArrayList<>();
        for (JsonObject bulletin : visible) {
            if (lc.equals(str(bulletin, "lc"))
                    && (category.isEmpty() || category.equals(str(bulletin, "l2")))
                    && (product.isEmpty() || product.equals(str(bulletin, "l3")))) {
                matches.add(bulletin);
            }
        }
        matches.sort((a, b) -> issued(b).compareTo(issued(a)));
        for (int i = Math.max(start, 0); i < matches.size() && i < start + count; i++) {
            JsonObject bulletin = matches.get(i);
            JsonObject item = new JsonObject();
            item.addProperty("sq", bulletin.get("sq").getAsInt());
            item.addProperty("tl", str(bulletin, "tl"));
            item.addProperty("fn", str(bulletin, "fn"));
            item.addProperty("fu", bulletin.has("fu") ? str(bulletin, "fu") : "bulletin/" + str(bulletin, "fn"));
            item.addProperty("l2", str(bulletin, "l2"));
            item.addProperty("l3", str(bulletin, "l3"));
            item.addProperty("dt", issued(bulletin).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli());
            data.add(item);
        }
        JsonObject reply = listReply(mBulletins, bulletinVersion(scope), data);
        reply.addProperty("total", matches.size());
        return reply;
    }

    /** A bulletin's date: dt as a date, or as a period before today ("P20D": twenty days ago). */
    static LocalDate issued(JsonObject bulletin) {
        String dt = str(bulletin, "dt");
        return dt.startsWith("P") ? LocalDate.now(ZoneOffset.UTC).minus(java.time.Period.parse(dt)) : LocalDate.parse(dt);
    }

    private Scope guestScope() {
        return new Scope("", "", str(mUsers, "guestRegion"), false);
    }

    /**
     * The key a login handed out, or what the app sends in its place: "" for a guest, a user id or
     * an employee mail (the app sends the stored id when it has no key).
     */
    Scope scope(String key) throws BadRequest {
        if (key.isEmpty()) {
            return guestScope();
        }
        Scope session = mSessions.get(key);
        if (session != null) {
            String region = mUserRegions.get(session.identity);
            return region == null ? session : new Scope(session.identity, session.memberTypeCode, region, true);
        }
        JsonObject user = find(mUsers.getAsJsonArray("users"), "id", key);
        if (user != null && "active".equals(str(user, "status")) && !mLocked.contains(key)) {
            return new Scope(key, str(user, "memberTypeCode"), mUserRegions.getOrDefault(key, str(user, "region")), true);
        }
        String mail = key.trim().toLowerCase();
        JsonObject employee = find(mUsers.getAsJsonArray("employees"), "mail", mail);
        if (employee != null && isEmployeeDomain(mail)) {
            return new Scope(mail, "MSTC0004", mUserRegions.getOrDefault(mail, str(employee, "region")), true);
        }
        throw new BadRequest(401, "unknown key");
    }

    private String regionFor(String identity, String cy, String home) {
        if (isRegion(cy)) {
            return cy;
        }
        return mUserRegions.getOrDefault(identity, home);
    }

    private List<JsonObject> visibleProducts(Scope scope) {
        List<JsonObject> products = new ArrayList<>();
        for (JsonElement element : mProducts.getAsJsonArray("data")) {
            JsonObject product = element.getAsJsonObject();
            if (contains(product.getAsJsonArray("regions"), scope.region)) {
                products.add(product);
            }
        }
        return products;
    }

    private String productVersion(Scope scope) {
        return str(mProducts, "version") + "-" + scope.region;
    }

    private String errorCodeVersion(Scope scope, String language) {
        return str(mErrorCodes, "version") + "-" + scope.region + "-" + language;
    }

    private String bulletinVersion(Scope scope) {
        return str(mBulletins, "version") + (scope.member ? "-member" : "-guest");
    }

    private Set<String> errorCodeLanguages() {
        Set<String> languages = new LinkedHashSet<>();
        for (JsonElement element : mErrorCodes.getAsJsonArray("data")) {
            languages.addAll(element.getAsJsonObject().getAsJsonObject("text").keySet());
        }
        return languages;
    }

    /** The guide language asked for, or English when none is asked or it is not served. */
    private String guideLanguage(String ul) {
        return ul != null && errorCodeLanguages().contains(ul) ? ul : DEFAULT_LANGUAGE;
    }

    private boolean isRegion(String code) {
        return code != null && find(mRegions.getAsJsonArray("data"), "c", code) != null;
    }

    private boolean isEmployeeDomain(String mail) {
        for (JsonElement domain : mUsers.getAsJsonArray("employeeDomains")) {
            if (mail.endsWith(domain.getAsString())) {
                return true;
            }
        }
        return false;
    }

    private String newKey() {
        byte[] bytes = new byte[16];
        mRandom.nextBytes(bytes);
        StringBuilder key = new StringBuilder();
        for (byte b : bytes) {
            key.append(String.format("%02x", b));
        }
        return key.toString();
    }

    // endregion

    // region :: mail code, region change, community, usage records, letter

    private JsonObject mailVCode(Map<String, String> form) throws BadRequest {
        String mail = require(form, "mail").trim().toLowerCase();
        String code = require(form, "vcode");
        if (!code.matches("\\d{4,8}")) {
            throw new BadRequest(400, "vcode must be digits");
        }
        JsonObject reply = new JsonObject();
        if (!isEmployeeDomain(mail) || find(mUsers.getAsJsonArray("employees"), "mail", mail) == null) {
            reply.addProperty("result_code", 4);
            return reply;
        }
        mMailCodes.put(mail, code);
        reply.addProperty("result_code", 0);
        return reply;
    }

    private JsonObject regionChange(Map<String, String> form) throws BadRequest {
        String key = require(form, "key");
        requireInt(form, "type");
        String cy = require(form, "cy");
        JsonObject reply = new JsonObject();
        if (!isRegion(cy)) {
            reply.addProperty("result_code", 3);
            return reply;
        }
        Scope scope;
        try {
            scope = scope(key);
        } catch (BadRequest e) {
            scope = null;
        }
        if (scope == null || !scope.member) {
            reply.addProperty("result_code", 4);
            return reply;
        }
        mUserRegions.put(scope.identity, cy);
        reply.addProperty("result_code", 0);
        return reply;
    }

    private JsonObject communityStatus(Map<String, String> form) throws BadRequest {
        String cy = require(form, "cy");
        JsonObject region = find(mRegions.getAsJsonArray("data"), "c", cy);
        JsonObject reply = new JsonObject();
        reply.addProperty("result_code", region == null ? 3 : 0);
        reply.addProperty("community_status", region == null ? 0 : region.get("community_status").getAsInt());
        return reply;
    }

    private static JsonObject record(Map<String, String> form, List<Map<String, String>> store, String... required)
            throws BadRequest {
        for (String name : required) {
            require(form, name);
        }
        requireInt(form, "userType");
        if (form.containsKey("type")) {
            requireInt(form, "type");
        }
        store.add(Collections.unmodifiableMap(new LinkedHashMap<>(form)));
        JsonObject reply = new JsonObject();
        reply.addProperty("result_code", 0);
        return reply;
    }

    private JsonObject letterVersion() {
        String latest = null;
        String latestDate = "";
        for (JsonElement element : mLetters.getAsJsonArray("data")) {
            JsonObject letter = element.getAsJsonObject();
            if (str(letter, "date").compareTo(latestDate) >= 0) {
                latestDate = str(letter, "date");
                latest = str(letter, "version");
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("result_code", latest == null ? 1 : 0);
        reply.addProperty("version", latest == null ? "" : latest);
        return reply;
    }

    // endregion

    // region :: files

    private Reply guideFile(Map<String, String> form, String range) throws BadRequest {
        int fid = requireInt(form, "fid");
        for (JsonElement element : mGuides.getAsJsonArray("data")) {
            JsonObject guide = element.getAsJsonObject();
            if (guide.get("fid").getAsInt() == fid) {
                String title = str(guide, "title");
                byte[] pdf = pdf(title, title, List.of("Guide file " + fid, str(guide, "file")));
                return file(pdf, str(guide, "file"), range);
            }
        }
        throw new BadRequest(404, "no guide file " + fid);
    }

    private Reply diagnosisFile(String language, String keyword, String range) throws BadRequest {
        JsonObject bundle = find(mKeywords.getAsJsonArray("data"), "keyword", keyword);
        if (bundle == null) {
            throw new BadRequest(404, "no diagnosis guide " + keyword);
        }
        boolean korean = "ko".equals(language);
        String title = str(bundle, korean ? "k_c" : "e_c");
        String name = str(bundle, korean ? "ko_name" : "en_name");
        byte[] pdf = pdf(title, str(bundle, "e_c"), List.of(
                "Keyword: " + keyword + " (" + language + ")",
                "Product: " + str(bundle, "product"),
                "Category: " + str(bundle, "category"),
                "Updated: " + str(bundle, "updateDate")));
        return file(pdf, name, range);
    }

    private Reply bulletinFile(String fileName, String range) throws BadRequest {
        JsonObject bulletin = find(mBulletins.getAsJsonArray("data"), "fn", fileName);
        if (bulletin == null) {
            throw new BadRequest(404, "no bulletin " + fileName);
        }
        String title = str(bulletin, "tl");
        byte[] pdf = pdf(title, "Technical bulletin " + bulletin.get("sq").getAsInt(), List.of(
                title, str(bulletin, "l2") + " / " + str(bulletin, "l3"), "Issued " + str(bulletin, "dt")));
        return file(pdf, fileName, range);
    }

    /** A whole PDF file, or the part a "bytes=a-b" range asks for (206). */
    static Reply file(byte[] content, String fileName, String range) {
        return file(content, "application/pdf", fileName, range);
    }

    /** A whole file of this type, or the part a "bytes=a-b" range asks for (206). */
    static Reply file(byte[] content, String type, String fileName, String range) {
        Reply reply;
        Matcher m = range == null ? null : Pattern.compile("bytes=(\\d+)-(\\d*)").matcher(range.trim());
        if (m != null && m.matches() && Long.parseLong(m.group(1)) < content.length) {
            int from = Integer.parseInt(m.group(1));
            int to = m.group(2).isEmpty() ? content.length - 1 : (int) Math.min(Long.parseLong(m.group(2)), content.length - 1);
            byte[] part = new byte[to - from + 1];
            System.arraycopy(content, from, part, 0, part.length);
            reply = new Reply(206, type, part);
            reply.headers.put("Content-Range", "bytes " + from + "-" + to + "/" + content.length);
        } else {
            reply = new Reply(200, type, content);
        }
        reply.headers.put("Accept-Ranges", "bytes");
        reply.headers.put("Content-Disposition", "attachment; filename=" + URLEncoder.encode(fileName, StandardCharsets.UTF_8));
        return reply;
    }

    /**
     * A one-page PDF 1.4: the title in the document information (any script) and, on the page,
     * the heading and the lines in Helvetica (lines outside Latin-1 are left off the page).
     */
    static byte[] pdf(String title, String heading, List<String> lines) {
        StringBuilder content = new StringBuilder();
        content.append("BT\n/F1 18 Tf\n56 770 Td\n(").append(pdfText(heading)).append(") Tj\n/F1 11 Tf\n");
        for (String line : lines) {
            if (line.chars().allMatch(ch -> ch <= 0xFF)) {
                content.append("0 -24 Td\n(").append(pdfText(line)).append(") Tj\n");
            }
        }
        content.append("ET\n");
        StringBuilder info = new StringBuilder("FEFF");
        for (char ch : title.toCharArray()) {
            info.append(String.format("%04X", (int) ch));
        }
        List<String> objects = List.of(
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>",
                "<< /Length " + content.length() + " >>\nstream\n" + content + "endstream",
                "<< /Title <" + info + "> /Producer (Service backend stand-in) >>");
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.size(); i++) {
            offsets.add(out.length());
            out.append(i + 1).append(" 0 obj\n").append(objects.get(i)).append("\nendobj\n");
        }
        int xref = out.length();
        out.append("xref\n0 ").append(objects.size() + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            out.append(String.format("%010d 00000 n \n", offset));
        }
        out.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R /Info 6 0 R >>\n")
                .append("startxref\n").append(xref).append("\n%%EOF\n");
        return out.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    private static String pdfText(String text) {
        StringBuilder out = new StringBuilder();
        for (char ch : text.toCharArray()) {
            if (ch == '(' || ch == ')' || ch == '\\') {
                out.append('\\').append(ch);
            } else if (ch < 0x20 || ch > 0xFF) {
                out.append('?');
            } else {
                out.append(ch);
            }
        }
        return out.toString();
    }

    // endregion

    static String str(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /** Whether the array holds this value (compared as text). */
    static boolean contains(JsonArray array, String value) {
        for (JsonElement element : array) {
            if (element.getAsString().equals(value)) {
                return true;
            }
        }
        return false;
    }

    static JsonObject find(JsonArray array, String name, String value) {
        for (JsonElement element : array) {
            JsonObject object = element.getAsJsonObject();
            if (value.equals(str(object, name))) {
                return object;
            }
        }
        return null;
    }

    static String sha256(String text) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : hash) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
