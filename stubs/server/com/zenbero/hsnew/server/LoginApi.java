// Stand-in for the app's backend, not the real one: the /Api/login/... paths of the server stand-in.
package com.zenbero.hsnew.server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/** /Api/login/...: start-up ad (login controller of ApiManager). */
final class LoginApi {
    private LoginApi() {
    }

    static void register(StubServer server) {
        server.on("/Api/login/sy_gg", LoginApi::syGg);
    }

    /**
     * Start-up ad (SplashActivity): body {} with no token. Answers the store's shown ads of
     * position "start", by "sort"; SplashActivity shows the first one's thumb, url and name.
     */
    static Reply syGg(Request req) {
        List<JsonObject> ads = new ArrayList<>();
        for (JsonObject ad : req.store().where("ads", "position", "start")) {
            if (ad.get("status").getAsInt() == 1) {
                ads.add(ad);
            }
        }
        ads.sort(Comparator.comparingInt(ad -> ad.get("sort").getAsInt()));
        JsonArray data = new JsonArray();
        for (JsonObject ad : ads) {
            JsonObject item = new JsonObject();
            item.add("id", ad.get("id"));
            item.add("name", ad.get("name"));
            item.add("thumb", ad.get("thumb"));
            item.add("url", ad.get("url"));
            data.add(item);
        }
        return Reply.ok(data);
    }
}
