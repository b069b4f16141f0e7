/*
 * The backend stand-in's endpoints for the Etc tab and the technical letter (an Area of
 * BackendServer): notice/ answers the notices of data/notices.json for the region code the app sends
 * (cac_rc), newest first, to a key the server accepts; "/" is the letter page the letter screen's
 * WebView loads (https://newsletter.service.example/), built from data/letters.json: per letter a
 * button whose script hands the app a techReportInfo message with a presigned link to the letter's
 * report; /letter/<file> serves that report (a one-page PDF) while the link's signature matches and
 * it has not expired.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

final class Etc implements BackendServer.Area {

    private static final String REPORT_HOST = "https://storage.example/letter/";
    private static final long LINK_SECONDS = 15 * 60;
    private static final Pattern REPORT = Pattern.compile("/letter/(letter-[0-9-]+\\.pdf)");

    private final BackendServer mBackend;
    private final JsonObject mNotices = BackendServer.load("notices.json");
    private final JsonObject mLetters = BackendServer.load("letters.json");
    private final byte[] mLinkKey = new byte[32];

    Etc(BackendServer backend) {
        mBackend = backend;
        new SecureRandom().nextBytes(mLinkKey);
    }

    @Override
    public BackendServer.Reply route(BackendServer.Request request) throws BackendServer.BadRequest {
        if ("/".equals(request.path)) {
            return letterPage();
        }
        Matcher report = REPORT.matcher(request.path);
        if (report.matches()) {
            return letterReport(report.group(1), request);
        }
        if (request.path.matches("/app/api/notice/?")) {
            if (!"POST".equals(request.method)) {
                throw new BackendServer.BadRequest(405, "POST expected");
            }
            return BackendServer.Reply.json(200, notice(request.form));
        }
        return null;
    }

    /** The notices for cac_rc, newest first; a key the server does not accept is refused (401). */
    private JsonObject notice(Map<String, String> form) throws BackendServer.BadRequest {
        mBackend.scope(BackendServer.require(form, "key"));
        String region = BackendServer.require(form, "cac_rc");
        List<JsonObject> matches = new ArrayList<>();
        for (JsonElement element : mNotices.getAsJsonArray("data")) {
            JsonObject notice = element.getAsJsonObject();
            for (JsonElement code : notice.getAsJsonArray("regions")) {
                if (code.getAsString().equals(region)) {
                    matches.add(notice);
                    break;
                }
            }
        }
        matches.sort((a, b) -> BackendServer.str(b, "date").compareTo(BackendServer.str(a, "date")));
        JsonArray data = new JsonArray();
        for (JsonObject notice : matches) {
            JsonObject item = new JsonObject();
            item.addProperty("title", BackendServer.str(notice, "title"));
            item.addProperty("context", BackendServer.str(notice, "context"));
            item.addProperty("date", BackendServer.str(notice, "date"));
            data.add(item);
        }
        return BackendServer.listReply(mNotices, BackendServer.str(mNotices, "version") + "-" + region, data);
    }

    private static String reportName(JsonObject letter) {
        return "letter-" + BackendServer.str(letter, "version") + ".pdf";
    }

    /** The letter page: the letters, newest first, each with its report's message for the app. */
    private BackendServer.Reply letterPage() {
        List<JsonObject> letters = new ArrayList<>();
        for (JsonElement element : mLetters.getAsJsonArray("data")) {
            letters.add(element.getAsJsonObject());
        }
        letters.sort((a, b) -> BackendServer.str(b, "date").compareTo(BackendServer.str(a, "date")));
        long expires = System.currentTimeMillis() / 1000 + LINK_SECONDS;
        StringBuilder html = new StringBuilder("<!DOCTYPE html>\n<html><head><meta charset=\"UTF-8\"><title>Technical letter</title></head><body>\n<ul>\n");
        StringBuilder messages = new StringBuilder();
        for (int i = 0; i < letters.size(); i++) {
            JsonObject letter = letters.get(i);
            String file = reportName(letter);
            JsonObject payload = new JsonObject();
            payload.addProperty("fileName", file);
            payload.addProperty("presignedUrl", REPORT_HOST + file + "?expires=" + expires + "&signature=" + signature(file, expires));
            JsonObject message = new JsonObject();
            message.addProperty("type", "techReportInfo");
            message.add("payload", payload);
            html.append("<li>").append(BackendServer.str(letter, "title")).append(" (").append(BackendServer.str(letter, "date"))
                    .append(") <button onclick=\"openReport(").append(i).append(")\">Tech report</button></li>\n");
            messages.append(i == 0 ? "" : ",\n").append(message);
        }
        html.append("</ul>\n<script>\nvar messages = [\n").append(messages).append("\n];\n")
                .append("function openReport(i) { AndroidBridge.onReactEvent(JSON.stringify(messages[i])); }\n")
                .append("window.addEventListener('offline', function () {\n")
                .append("  AndroidBridge.onReactEvent(JSON.stringify({type: 'networkError', payload: {}}));\n});\n")
                .append("</script>\n</body></html>\n");
        return new BackendServer.Reply(200, "text/html; charset=UTF-8", html.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** A letter's report, for a link this server signed and that has not expired (else 403). */
    private BackendServer.Reply letterReport(String file, BackendServer.Request request) throws BackendServer.BadRequest {
        JsonObject letter = null;
        for (JsonElement element : mLetters.getAsJsonArray("data")) {
            if (file.equals(reportName(element.getAsJsonObject()))) {
                letter = element.getAsJsonObject();
            }
        }
        if (letter == null) {
            throw new BackendServer.BadRequest(404, "no report " + file);
        }
        long expires = BackendServer.requireInt(request.form, "expires");
        String given = BackendServer.require(request.form, "signature");
        if (expires < System.currentTimeMillis() / 1000
                || !MessageDigest.isEqual(given.getBytes(StandardCharsets.UTF_8), signature(file, expires).getBytes(StandardCharsets.UTF_8))) {
            throw new BackendServer.BadRequest(403, "link expired or not signed here");
        }
        String title = BackendServer.str(letter, "title");
        byte[] pdf = BackendServer.pdf(title, "Technical letter " + BackendServer.str(letter, "version"),
                List.of(title, "Published " + BackendServer.str(letter, "date")));
        return BackendServer.file(pdf, file, request.range);
    }

    private String signature(String file, long expires) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(mLinkKey, "HmacSHA256"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal((file + "\n" + expires).getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
