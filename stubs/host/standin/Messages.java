/*
 * Part of the backend stand-in (see BackendServer): the messages of each account and today's headline.
 */
package standin;

import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;

class Messages {

    static void register(final BackendServer server) {
    }

    /**
     * Keeps a message for the account, unread, as the events of the other areas make them: status
     * "2" a consultation submitted, "3" a doctor's reply, "4" a policy. fields are the message's
     * own (see SystemEntity), such as uploadid or orderid.
     */
    static void add(BackendServer server, String accountId, String status, JSONObject fields) {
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
