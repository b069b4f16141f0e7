/*
 * The QR manual lookups and their downloads (model selection and QR manuals), on
 * stubs/server/data/manuals.json and models.json:
 * - GET /global/gsa/gsa/retrieveQRJsonData.lge?modelName&langCode&corporationCode (the QR site):
 *   the manuals of the models whose buyer model contains modelName (any case), in langCode and
 *   published for corporationCode, as {"Manual": {"InstallManual": [...], "QuickManual",
 *   "OwnerManual", "GeneralServiceManual"}, "PDB": [...]}, PDB files of those models in langCode
 *   (URL1/URL2 relative to the file host, "" where a model has no spec sheet);
 * - GET /gcac.common.salesApp.PartnerSupport.dev?typeCode=manual&modelName (the partner site, for
 *   region kr): {"manual": [...]}, the Korean manuals whose model contains modelName, each with the
 *   filePath it is downloaded from; other typeCodes are left to their own area;
 * - GET /downloadFile?fileId=, /gcac/manual/<fileName>, /pdb/<name>: that file, as a PDF;
 * - GET /<path> of models.json (the file storage): the model list, {"model_list": [...]}.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.List;
import java.util.Locale;

final class Manuals implements BackendServer.Area {

    private static final String[] TYPES = {"InstallManual", "QuickManual", "OwnerManual", "GeneralServiceManual"};
    private static final String[] FIELDS = {"BuyerModel:buyerModel", "FactoryModel:factoryModel", "Suffix:suffix",
            "Language:language", "FileName:fileName", "FileId:fileId", "ContSeq:contSeq", "CreationDate:creationDate"};
    private static final String KR_FILES = "https://service.example/gcac/manual/";

    private final JsonObject mManuals = BackendServer.load("manuals.json");
    private final JsonObject mModels = BackendServer.load("models.json");

    Manuals(BackendServer backend) {
    }

    @Override
    public BackendServer.Reply route(BackendServer.Request request) throws BackendServer.BadRequest {
        String path = request.path;
        if (path.equals("/" + BackendServer.str(mModels, "path"))) {
            JsonObject reply = new JsonObject();
            reply.add("model_list", mModels.get("model_list").deepCopy());
            return BackendServer.Reply.json(200, reply);
        }
        switch (path) {
            case "/global/gsa/gsa/retrieveQRJsonData.lge":
                return BackendServer.Reply.json(200, qrManuals(request));
            case "/gcac.common.salesApp.PartnerSupport.dev":
                return "manual".equals(request.form.get("typeCode")) ? BackendServer.Reply.json(200, krManuals(request)) : null;
            case "/downloadFile":
                JsonObject manual = BackendServer.find(mManuals.getAsJsonArray("manuals"), "fileId", BackendServer.require(request.form, "fileId"));
                return pdf(found(manual, path), "fileName", BackendServer.str(manual, "buyerModel"), request);
            default:
                break;
        }
        if (path.startsWith("/gcac/manual/")) {
            JsonObject manual = BackendServer.find(mManuals.getAsJsonArray("kr"), "fileName", path.substring("/gcac/manual/".length()));
            return pdf(found(manual, path), "fileName", BackendServer.str(manual, "modelNameBr"), request);
        }
        if (path.startsWith("/pdb/")) {
            String name = path.substring("/pdb/".length());
            for (JsonElement element : mManuals.getAsJsonArray("pdb")) {
                JsonObject pdb = element.getAsJsonObject();
                for (String field : new String[]{"Name1", "Name2"}) {
                    if (!name.isEmpty() && name.equals(BackendServer.str(pdb, field))) {
                        return pdf(pdb, field, BackendServer.str(pdb, "model"), request);
                    }
                }
            }
            throw new BackendServer.BadRequest(404, "no file " + path);
        }
        return null;
    }

    private JsonObject qrManuals(BackendServer.Request request) throws BackendServer.BadRequest {
        String model = BackendServer.require(request.form, "modelName").trim().toUpperCase(Locale.ROOT);
        String language = BackendServer.require(request.form, "langCode");
        String corporation = BackendServer.require(request.form, "corporationCode");
        JsonObject manual = new JsonObject();
        for (String type : TYPES) {
            manual.add(type, new JsonArray());
        }
        for (JsonElement element : mManuals.getAsJsonArray("manuals")) {
            JsonObject item = element.getAsJsonObject();
            if (matches(item, "buyerModel", model) && language.equals(BackendServer.str(item, "language"))
                    && item.getAsJsonArray("corporations").contains(new JsonPrimitive(corporation))) {
                JsonObject entry = new JsonObject();
                for (String field : FIELDS) {
                    String[] names = field.split(":");
                    entry.addProperty(names[0], BackendServer.str(item, names[1]));
                }
                manual.getAsJsonArray(BackendServer.str(item, "type")).add(entry);
            }
        }
        JsonArray pdbs = new JsonArray();
        for (JsonElement element : mManuals.getAsJsonArray("pdb")) {
            JsonObject pdb = element.getAsJsonObject();
            if (matches(pdb, "model", model) && language.equals(BackendServer.str(pdb, "languageCode"))) {
                JsonObject entry = pdb.deepCopy();
                entry.remove("model");
                entry.addProperty("URL1", "pdb/" + BackendServer.str(pdb, "Name1"));
                entry.addProperty("URL2", BackendServer.str(pdb, "Name2").isEmpty() ? "" : "pdb/" + BackendServer.str(pdb, "Name2"));
                pdbs.add(entry);
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("Manual", manual);
        reply.add("PDB", pdbs);
        return reply;
    }

    private JsonObject krManuals(BackendServer.Request request) throws BackendServer.BadRequest {
        String model = BackendServer.require(request.form, "modelName").trim().toUpperCase(Locale.ROOT);
        JsonArray list = new JsonArray();
        for (JsonElement element : mManuals.getAsJsonArray("kr")) {
            JsonObject item = element.getAsJsonObject();
            if (matches(item, "modelNameBr", model)) {
                JsonObject entry = item.deepCopy();
                entry.addProperty("filePath", KR_FILES + BackendServer.str(item, "fileName"));
                list.add(entry);
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("manual", list);
        return reply;
    }

    private static boolean matches(JsonObject item, String field, String model) {
        return !model.isEmpty() && BackendServer.str(item, field).toUpperCase(Locale.ROOT).contains(model);
    }

    private static BackendServer.Reply pdf(JsonObject item, String nameField, String model, BackendServer.Request request) {
        String name = BackendServer.str(item, nameField);
        byte[] pdf = BackendServer.pdf(name, model, List.of(name, "Model " + model));
        return BackendServer.file(pdf, name, request.range);
    }

    private static JsonObject found(JsonObject item, String path) throws BackendServer.BadRequest {
        if (item == null) {
            throw new BackendServer.BadRequest(404, "no file " + path);
        }
        return item;
    }
}
