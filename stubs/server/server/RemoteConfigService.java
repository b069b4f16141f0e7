/*
 * The Remote Config service, in small (firebaseremoteconfig.googleapis.com): the app's Remote
 * Config stand-in POSTs POST /v1/projects/<project number>/namespaces/firebase:fetch?key=<API key>
 * with the form appId, packageName, appVersion; the service checks the key and the app against its
 * projects (stubs/server/data/remoteconfig.json) and answers the project's published parameters as
 * {"state": "UPDATE", "entries": {key: value}, "templateVersion"}. publish() changes a parameter
 * as the console does (a new template version); reset() goes back to the data file.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class RemoteConfigService implements BackendServer.Area {

    private static final Pattern FETCH = Pattern.compile("/v1/projects/([^/]+)/namespaces/firebase:fetch");

    private static RemoteConfigService sInstance;

    private JsonObject mProjects;
    private int mTemplateVersion;

    RemoteConfigService(BackendServer backend) {
        reset();
        sInstance = this;
    }

    /** Publishes a new value of a parameter in every project, as the console does. */
    public static void publish(String key, String value) {
        synchronized (sInstance) {
            for (JsonElement project : sInstance.mProjects.getAsJsonArray("projects")) {
                project.getAsJsonObject().getAsJsonObject("parameters").addProperty(key, value);
            }
            sInstance.mTemplateVersion++;
        }
    }

    @Override
    public synchronized void reset() {
        mProjects = BackendServer.load("remoteconfig.json");
        mTemplateVersion = 1;
    }

    @Override
    public synchronized BackendServer.Reply route(BackendServer.Request request) throws BackendServer.BadRequest {
        Matcher fetch = FETCH.matcher(request.path);
        if (!fetch.matches()) {
            return null;
        }
        if (!"POST".equals(request.method)) {
            throw new BackendServer.BadRequest(405, "POST expected");
        }
        JsonObject project = BackendServer.find(mProjects.getAsJsonArray("projects"), "number", fetch.group(1));
        if (project == null) {
            throw new BackendServer.BadRequest(404, "no project " + fetch.group(1));
        }
        if (!BackendServer.str(project, "apiKey").equals(request.form.get("key"))) {
            throw new BackendServer.BadRequest(403, "API key not valid");
        }
        JsonObject app = BackendServer.find(project.getAsJsonArray("apps"), "appId", BackendServer.require(request.form, "appId"));
        if (app == null || !BackendServer.str(app, "packageName").equals(request.form.get("packageName"))) {
            throw new BackendServer.BadRequest(403, "app not registered in project " + fetch.group(1));
        }
        BackendServer.require(request.form, "appVersion");
        JsonObject reply = new JsonObject();
        reply.addProperty("state", "UPDATE");
        reply.add("entries", project.getAsJsonObject("parameters").deepCopy());
        reply.addProperty("templateVersion", String.valueOf(mTemplateVersion));
        return BackendServer.Reply.json(200, reply);
    }
}
