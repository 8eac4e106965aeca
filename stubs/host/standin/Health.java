/*
 * Part of the backend stand-in (see BackendServer): the health articles, from backend.json.
 */
package standin;

import com.alibaba.fastjson.JSONObject;

class Health {

    static void register(final BackendServer server) {
        final JSONObject health = server.data.getJSONObject("health");
        server.on("/taivexm/api/healthModule", call -> {
            JSONObject obj = new JSONObject();
            obj.put("module", health.getJSONArray("module"));
            return obj;
        });
        server.on("/taivexm/api/consultCon", call -> {
            JSONObject article = health.getJSONObject("articles").getJSONObject(call.need("id"));
            if (article == null) {
                throw new BackendServer.Refusal("文章不存在");
            }
            JSONObject obj = new JSONObject();
            obj.put("content", article);
            return obj;
        });
    }
}
