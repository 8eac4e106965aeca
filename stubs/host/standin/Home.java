/*
 * Part of the backend stand-in (see BackendServer): the products page, banners and headlines,
 * and the app's update.
 */
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;

class Home {

    static final int PAGE = 8;

    static void register(final BackendServer server) {
        final JSONObject home = server.data.getJSONObject("home");
        server.on("/taivexm/api/queryProTitle", call -> {
            JSONArray lines = new JSONArray();
            for (Object line : home.getJSONArray("lines")) {
                JSONObject info = (JSONObject) ((JSONObject) line).clone();
                info.remove("versions");
                lines.add(info);
            }
            JSONObject obj = new JSONObject();
            obj.put("advertise", home.getJSONArray("advertise"));
            obj.put("headinglist", home.getJSONArray("headinglist"));
            obj.put("listInfo", lines);
            return obj;
        });
        server.on("/taivexm/api/getPro", call -> {
            String id = call.need("id");
            int page = Integer.parseInt(call.need("page"));
            for (Object line : home.getJSONArray("lines")) {
                if (id.equals(((JSONObject) line).getString("id"))) {
                    JSONArray versions = ((JSONObject) line).getJSONArray("versions");
                    JSONObject obj = new JSONObject();
                    obj.put("planInfoVersion", versions.subList(Math.min((page - 1) * PAGE, versions.size()),
                            Math.min(page * PAGE, versions.size())));
                    return obj;
                }
            }
            throw new BackendServer.Refusal("产品不存在");
        });
        server.on("/taivexm/api/isUpdate", call -> {
            JSONObject update = update(server);
            return compare(update.getString("versionno"), call.need("versionNo")) <= 0 ? null : update;
        });
    }

    /** The current version from the data file: its number and notes, and the URL of its APK. */
    static JSONObject update(BackendServer server) {
        JSONObject version = server.data.getJSONObject("home").getJSONObject("version");
        JSONObject obj = new JSONObject();
        obj.put("versionno", version.getString("versionno"));
        obj.put("isupdate", version.getString("isupdate"));
        obj.put("updatecontent", version.getString("updatecontent"));
        obj.put("downloadurl", server.saveFile(version.getString("apk"),
                ("APK " + version.getString("versionno")).getBytes(StandardCharsets.UTF_8)));
        return obj;
    }

    /** Compares dotted version numbers part by part, as numbers. */
    static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.parseInt(i < x.length ? x[i] : "0") - Integer.parseInt(i < y.length ? y[i] : "0");
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }
}
