/*
 * Part of the backend stand-in (see BackendServer): the messages of each account and today's headline.
 */
package standin;

import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Messages {

    static void register(final BackendServer server) {
        // the account's messages, newest first, 8 a page
        server.on("/taivexm/api/getSms", call -> {
            List<JSONObject> mine = of(server, call.need("accountId"));
            int from = Math.max(0, (Integer.parseInt(call.need("page")) - 1) * 8);
            JSONObject obj = new JSONObject();
            obj.put("message", mine.subList(Math.min(from, mine.size()), Math.min(from + 8, mine.size())));
            return obj;
        });
        server.on("/taivexm/api/headlineToday", call -> {
            JSONObject obj = new JSONObject();
            obj.put("headlineToday", server.data.getJSONObject("messages").getJSONObject("headlineToday"));
            return obj;
        });
        server.on("/taivexm/api/noLookCount", call -> {
            int counts = 0;
            for (JSONObject message : of(server, call.need("accountId"))) {
                counts += "0".equals(message.getString("islooked")) ? 1 : 0;
            }
            JSONObject obj = new JSONObject();
            obj.put("counts", String.valueOf(counts));
            return obj;
        });
        server.on("/taivexm/api/updateIslooked", call -> {
            for (JSONObject message : of(server, call.need("accountId"))) {
                message.put("islooked", "1");
            }
            return null;
        });
    }

    private static List<JSONObject> of(BackendServer server, String accountId) {
        List<JSONObject> mine = new ArrayList<>();
        for (JSONObject message : server.table("messages")) {
            if (accountId.equals(message.getString("accountid"))) {
                mine.add(message);
            }
        }
        return mine;
    }

    /**
     * Keeps a message for the account, unread, as the events of the other areas make them: status
     * "2" a consultation submitted, "3" a doctor's reply, "4" a policy. fields are the message's
     * own (see SystemEntity), such as uploadid or orderid.
     */
    public static void add(BackendServer server, String accountId, String status, JSONObject fields) {
        JSONObject message = new JSONObject();
        message.putAll(fields);
        message.put("id", server.nextId());
        message.put("accountid", accountId);
        message.put("status", status);
        message.put("islooked", "0");
        message.put("createtime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        synchronized (server) {
            server.table("messages").add(0, message);
        }
    }
}
