// Stand-in for the app's own server (see Backend): the routes of the web view, app update and download part.
package backend;

import com.google.gson.JsonObject;

class UpdateRoutes {

    static void register(Backend backend, Data data) {
        // The newest release the server knows of (seed-update.json update.release); the app compares its versionNo with its own.
        // The seed names the package file by its path on this server; the answer gives the full address.
        backend.route("center/version/checkUpdate", request -> {
            JsonObject release = data.object("update.release").deepCopy();
            release.addProperty("downUrl", backend.url() + "/" + release.get("downUrl").getAsString());
            return release;
        });
        // The package file itself, served at its path.
        JsonObject release = data.object("update.release");
        backend.page(release.get("downUrl").getAsString(), data.object("update.releaseFile").get("content").getAsString());
    }
}
