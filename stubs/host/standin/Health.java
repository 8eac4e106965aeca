/*
 * Part of the backend stand-in (see BackendServer): the health articles and the home headlines'
 * articles, from backend.json; the picture an article's HTML names is served from article.png.
 */
package standin;

import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

class Health {

    static final int PAGE = 8;

    static void register(final BackendServer server) {
        final JSONObject health = server.data.getJSONObject("health");
        server.on("/taivexm/api/healthModule", call -> {
            JSONObject obj = new JSONObject();
            obj.put("module", health.getJSONArray("module"));
            return obj;
        });
        server.on("/taivexm/api/heaConsultInfo", call -> {
            JSONObject articles = health.getJSONObject("articles");
            List<JSONObject> rows = new ArrayList<>();
            for (String id : new TreeSet<>(articles.keySet())) {
                JSONObject article = articles.getJSONObject(id);
                if (call.need("moduleId").equals(article.getString("module"))) {
                    JSONObject row = new JSONObject();
                    row.put("id", id);
                    row.put("title", article.getString("title"));
                    row.put("imgurl", article.getString("imgurl"));
                    row.put("createtime", article.getString("createtime"));
                    rows.add(row);
                }
            }
            int from = Math.min((Integer.parseInt(call.need("page")) - 1) * PAGE, rows.size());
            JSONObject obj = new JSONObject();
            obj.put("consultInfo", rows.subList(from, Math.min(from + PAGE, rows.size())));
            return obj;
        });
        server.on("/taivexm/api/consultCon", call -> content(server, health.getJSONObject("articles"), call.need("id")));
        server.on("/taivexm/api/headingCon", call -> content(server, health.getJSONObject("headings"), call.need("id")));
    }

    /** The article's title, time, picture path and HTML, whose {picture} is the served picture. */
    private static JSONObject content(BackendServer server, JSONObject articles, String id) throws BackendServer.Refusal {
        JSONObject article = articles.getJSONObject(id);
        if (article == null) {
            throw new BackendServer.Refusal("文章不存在");
        }
        JSONObject content = (JSONObject) article.clone();
        content.put("contents", article.getString("contents").replace("{picture}", server.saveFile("article.png", picture())));
        JSONObject obj = new JSONObject();
        obj.put("content", content);
        return obj;
    }

    private static byte[] picture() {
        try (InputStream in = Health.class.getResourceAsStream("article.png")) {
            return BackendServer.readAll(in);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
