/*
 * The backend stand-in's diagnosis history, which the buzzer smart diagnosis posts to:
 * diagnosis-history/insert keeps a diagnosis result (diag_result, a JSON object) under a new
 * diag_uid and hands the uid back; diagnosis-history/update adds to the record of a diag_uid what
 * the engineer did next (diag_guide: the guide opened; diag_option1..3: the report's details).
 * Records are kept in memory until reset.
 */
package server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.LinkedHashMap;
import java.util.Map;

public final class DiagnosisHistory implements BackendServer.Area {
    private static final String PATH = "/app/api/diagnosis-history/";
    private static final String[] FIELDS = {"diag_fcm_token", "diag_result", "diag_guide", "diag_option1", "diag_option2", "diag_option3"};

    private static final Map<Integer, Map<String, String>> sRecords = new LinkedHashMap<>();

    DiagnosisHistory(BackendServer backend) {
    }

    /** The records kept, by diag_uid: diag_type and the fields last sent. */
    public static Map<Integer, Map<String, String>> records() {
        synchronized (sRecords) {
            return new LinkedHashMap<>(sRecords);
        }
    }

    @Override
    public BackendServer.Reply route(BackendServer.Request request) throws BackendServer.BadRequest {
        if (!request.path.startsWith(PATH)) {
            return null;
        }
        if (!"POST".equals(request.method)) {
            throw new BackendServer.BadRequest(405, "POST expected");
        }
        switch (request.path.substring(PATH.length()).replaceAll("/$", "")) {
            case "insert":
                return BackendServer.Reply.json(200, insert(request.form));
            case "update":
                return BackendServer.Reply.json(200, update(request.form));
            default:
                throw new BackendServer.BadRequest(404, "no endpoint " + request.path);
        }
    }

    private static JsonObject insert(Map<String, String> form) throws BackendServer.BadRequest {
        int type = BackendServer.requireInt(form, "diag_type");
        String result = BackendServer.require(form, "diag_result");
        try {
            JsonParser.parseString(result).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new BackendServer.BadRequest(400, "diag_result is not a JSON object");
        }
        Map<String, String> record = new LinkedHashMap<>();
        record.put("diag_type", String.valueOf(type));
        copy(form, record);
        int uid;
        synchronized (sRecords) {
            uid = sRecords.size() + 1;
            sRecords.put(uid, record);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("result_code", 0);
        reply.addProperty("diag_uid", uid);
        return reply;
    }

    /** Adds the fields sent to the record; its type stays the one it was inserted with. */
    private static JsonObject update(Map<String, String> form) throws BackendServer.BadRequest {
        int uid = BackendServer.requireInt(form, "diag_uid");
        JsonObject reply = new JsonObject();
        synchronized (sRecords) {
            Map<String, String> record = sRecords.get(uid);
            if (record == null) {
                reply.addProperty("result_code", 4);
                return reply;
            }
            copy(form, record);
        }
        reply.addProperty("result_code", 0);
        return reply;
    }

    private static void copy(Map<String, String> form, Map<String, String> record) {
        for (String field : FIELDS) {
            if (form.containsKey(field)) {
                record.put(field, form.get(field));
            }
        }
    }

    @Override
    public void reset() {
        synchronized (sRecords) {
            sRecords.clear();
        }
    }
}
