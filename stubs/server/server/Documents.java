/*
 * The backend stand-in's endpoints for the document screens (an Area of BackendServer): the GCAC
 * categories (bulletin/gcacCategory), the diagnosis guide viewer's keyword search and category
 * mapping (keywordSearch/, categoryMapping/), the knowledge bank tree and its files
 * (knowledgebank/, knowledgebank/download), and the Korean partner site that holds the GCAC
 * documents: its login (https://login.example/gcac.common.login.Login.dev, a form of userId and
 * userPassword checked against users.json, answered with a session cookie) and its files
 * (/gcac/file/<fn>, only for a session of that login; a .zip document holds its PDF).
 * Data: bulletins.json (the GCAC documents are the bulletins with a fu of their own),
 * keywords.json, knowledge.json, categorymapping.json, users.json.
 */
package server;

import static server.BackendServer.file;
import static server.BackendServer.find;
import static server.BackendServer.listReply;
import static server.BackendServer.load;
import static server.BackendServer.pdf;
import static server.BackendServer.require;
import static server.BackendServer.requireInt;
import static server.BackendServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class Documents implements BackendServer.Area {

    private static final String API = "/app/api/";
    private static final Pattern SESSION = Pattern.compile("GCACSESSION=([^;\\s]+)");

    private final BackendServer mBackend;
    private final JsonObject mBulletins = load("bulletins.json");
    private final JsonObject mKnowledge = load("knowledge.json");
    private final JsonObject mMappings = load("categorymapping.json");
    private final JsonObject mUsers = load("users.json");
    /** Partner site sessions: cookie value to user id. */
    private final Map<String, String> mSessions = new ConcurrentHashMap<>();

    Documents(BackendServer backend) {
        mBackend = backend;
    }

    @Override
    public BackendServer.Reply route(BackendServer.Request request) throws BackendServer.BadRequest {
        if ("/gcac.common.login.Login.dev".equals(request.path)) {
            return partnerLogin(request.form);
        }
        if (request.path.startsWith("/gcac/file/")) {
            return gcacFile(request, request.path.substring("/gcac/file/".length()));
        }
        if (!request.path.startsWith(API)) {
            return null;
        }
        String endpoint = request.path.substring(API.length()).replaceAll("/$", "");
        switch (endpoint) {
            case "bulletin/gcacCategory":
                return BackendServer.Reply.json(200, gcacCategory(request.form));
            case "keywordSearch":
                return BackendServer.Reply.json(200, keywordSearch(request.form));
            case "categoryMapping":
                return BackendServer.Reply.json(200, categoryMapping(request.form));
            case "knowledgebank":
                return BackendServer.Reply.json(200, knowledgeBank(request.form));
            case "knowledgebank/download":
                return knowledgeFile(request.form, request.range);
            default:
                return null;
        }
    }

    @Override
    public void reset() {
        mSessions.clear();
    }

    /** The categories of the GCAC documents, in data order, for a member in Korea. */
    private JsonObject gcacCategory(Map<String, String> form) throws BackendServer.BadRequest {
        BackendServer.Scope scope = mBackend.scope(require(form, "key"));
        boolean allowed = scope.member && "kr".equals(scope.region);
        JsonArray data = new JsonArray();
        Set<String> seen = new LinkedHashSet<>();
        for (JsonElement element : mBulletins.getAsJsonArray("data")) {
            JsonObject bulletin = element.getAsJsonObject();
            if (allowed && bulletin.has("fu") && seen.add(str(bulletin, "l2"))) {
                data.add(str(bulletin, "l2"));
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("result_code", allowed ? 0 : 4);
        reply.add("data", data);
        return reply;
    }

    /** The diagnosis guides (as keywordBundleDownload/ lists them) whose keyword is the one asked. */
    private JsonObject keywordSearch(Map<String, String> form) throws BackendServer.BadRequest {
        String keyword = require(form, "keyword").trim();
        JsonArray data = new JsonArray();
        for (JsonElement element : mBackend.keywordBundle().getAsJsonArray("data")) {
            if (keyword.equalsIgnoreCase(str(element.getAsJsonObject(), "keyword"))) {
                data.add(element);
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("result_code", 0);
        reply.add("data", data);
        return reply;
    }

    /**
     * The bulletin category and product of the first mapping whose MV category and product are
     * the ones sent (an absent one matches any); result_code 1 when none has a target of the type.
     */
    private JsonObject categoryMapping(Map<String, String> form) throws BackendServer.BadRequest {
        String type = require(form, "type");
        if (!"GCAC".equals(type) && !"GLOBAL".equals(type)) {
            throw new BackendServer.BadRequest(400, "unknown type " + type);
        }
        String category = form.getOrDefault("category", "");
        String product = form.getOrDefault("product", "");
        JsonObject reply = new JsonObject();
        for (JsonElement element : mMappings.getAsJsonArray("data")) {
            JsonObject mapping = element.getAsJsonObject();
            if ((category.isEmpty() && product.isEmpty()) || !mapping.has(type)
                    || (!category.isEmpty() && !category.equals(str(mapping, "mvCategory")))
                    || (!product.isEmpty() && !product.equals(str(mapping, "mvProduct")))) {
                continue;
            }
            JsonObject target = mapping.getAsJsonObject(type);
            reply.addProperty("result_code", 0);
            reply.addProperty("type", type);
            reply.addProperty("category", str(target, "category"));
            reply.addProperty("product", str(target, "product"));
            reply.addProperty("mvCategory", str(mapping, "mvCategory"));
            reply.addProperty("mvProduct", str(mapping, "mvProduct"));
            return reply;
        }
        reply.addProperty("result_code", 1);
        reply.addProperty("type", type);
        return reply;
    }

    /**
     * The knowledge bank entries of the region cac_rc. The key is the stored user id, which the
     * app keeps only for a stay-logged-in user, so it may be empty; a non-empty one must be known.
     */
    private JsonObject knowledgeBank(Map<String, String> form) throws BackendServer.BadRequest {
        mBackend.scope(require(form, "key"));
        String region = require(form, "cac_rc");
        JsonArray data = new JsonArray();
        for (JsonElement element : mKnowledge.getAsJsonArray("data")) {
            JsonObject entry = element.getAsJsonObject();
            if (entry.getAsJsonArray("regions").contains(new JsonPrimitive(region))) {
                JsonObject item = entry.deepCopy();
                item.remove("regions");
                data.add(item);
            }
        }
        return listReply(mKnowledge, str(mKnowledge, "version") + "-" + region, data);
    }

    /** A knowledge bank file by its uid; a folder, a link or a file not uploaded (fs 0) has none. */
    private BackendServer.Reply knowledgeFile(Map<String, String> form, String range) throws BackendServer.BadRequest {
        JsonObject entry = find(mKnowledge.getAsJsonArray("data"), "uid", String.valueOf(requireInt(form, "fid")));
        if (entry == null || !entry.has("f") || str(entry, "f").contains("://") || entry.get("fs").getAsInt() <= 0) {
            throw new BackendServer.BadRequest(404, "no knowledge bank file " + form.get("fid"));
        }
        String name = str(entry, "n");
        return file(pdf(name, "Knowledge bank " + str(entry, "uid"), List.of(name, str(entry, "f"), str(entry, "t"))),
                str(entry, "f"), range);
    }

    /** The partner site's login: a session cookie for an active user with the right password. */
    private BackendServer.Reply partnerLogin(Map<String, String> form) {
        String id = form.getOrDefault("userId", "");
        JsonObject user = find(mUsers.getAsJsonArray("users"), "id", id);
        boolean valid = user != null && "active".equals(str(user, "status"))
                && BackendServer.sha256(form.getOrDefault("userPassword", "")).equalsIgnoreCase(str(user, "passwordSha256"));
        JsonObject body = new JsonObject();
        body.addProperty("result_code", valid ? 0 : 2);
        BackendServer.Reply reply = BackendServer.Reply.json(200, body);
        if (valid) {
            String session = UUID.randomUUID().toString().replace("-", "");
            mSessions.put(session, id);
            reply.headers.put("Set-Cookie", "GCACSESSION=" + session + "; Path=/");
        }
        return reply;
    }

    /** A GCAC document for a session of the partner login: its PDF, or a zip that holds it. */
    private BackendServer.Reply gcacFile(BackendServer.Request request, String fileName) throws BackendServer.BadRequest {
        Matcher session = SESSION.matcher(request.cookie == null ? "" : request.cookie);
        if (!session.find() || !mSessions.containsKey(session.group(1))) {
            throw new BackendServer.BadRequest(403, "partner site login required");
        }
        JsonObject bulletin = find(mBulletins.getAsJsonArray("data"), "fn", fileName);
        if (bulletin == null || !bulletin.has("fu")) {
            throw new BackendServer.BadRequest(404, "no GCAC document " + fileName);
        }
        String title = str(bulletin, "tl");
        byte[] pdf = pdf(title, "GCAC document " + str(bulletin, "sq"), List.of(
                str(bulletin, "l2") + " / " + str(bulletin, "l3"), "Issued " + BackendServer.issued(bulletin)));
        if (!fileName.endsWith(".zip")) {
            return file(pdf, fileName, request.range);
        }
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry(fileName.replaceAll("\\.zip$", ".pdf")));
            out.write(pdf);
            out.closeEntry();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return file(zip.toByteArray(), "application/zip", fileName, request.range);
    }
}
