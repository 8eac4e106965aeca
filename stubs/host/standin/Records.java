/*
 * Part of the backend stand-in (see BackendServer): the monitor records, uploads, consultations and the doctor's replies.
 */
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Keeps uploads in the uploads table, newest first, and each one uses up one of the seeded
 * consultations counted per insured person. Replies go to the replies table and set the upload's
 * status to 1. Both steps send a message to the account found in persons.
 */
public class Records {

    static void register(final BackendServer server) {
        server.on("/taivexms/apis/uploadHeart", call -> {
            String insuredId = call.need("insuredId");
            if (surplus(server, insuredId) <= 0) {
                throw new BackendServer.Refusal("咨询次数已用完");
            }
            JSONObject upload = new JSONObject();
            upload.putAll(call.fields);
            upload.put("id", server.nextId());
            upload.put("heartconfigid", call.need("configId"));
            upload.put("status", "0");
            upload.put("uploadtime", now());
            for (String part : new String[]{"fhr", "aud"}) {
                String name = call.fileNames.get(part + "multiFile");
                if (name == null) {
                    throw new BackendServer.Refusal("缺少文件" + part + "multiFile");
                }
                upload.put(part + "file", name);
                byte[] file = call.files.get(part + "multiFile");
                upload.put(part + "fileurl", server.saveFile(upload.getString("id") + "_" + name, part.equals("fhr") ? withAddedValues(file) : file));
            }
            server.table("uploads").add(0, upload);
            message(server, upload, "2");
            return null;
        });
        server.on("/taivexm/api/consultRecord", call -> {
            String insuredId = call.need("insureedId");
            JSONObject counts = new JSONObject();
            counts.put("surplusNum", surplus(server, insuredId));
            counts.put("consultcnum", uploads(server, "insuredId", insuredId).size());
            counts.put("repeatnum", uploads(server, "insuredId", insuredId).stream().filter(u -> !"0".equals(u.getString("status"))).count());
            return counts;
        });
        server.on("/taivexm/api/queryHeartlist", call -> {
            List<JSONObject> all = uploads(server, "heartconfigid", call.need("configId"));
            int from = Math.min(all.size(), (Integer.parseInt(call.need("pagenum")) - 1) * 8);
            JSONObject page = new JSONObject();
            page.put("heartupload", new ArrayList<>(all.subList(from, Math.min(all.size(), from + 8))));
            return page;
        });
        server.on("/taivexm/api/queryHeartById", call -> upload(server, call.need("uploadId")));
        server.on("/taivexm/api/queryRepeatlist", call -> {
            JSONObject replies = new JSONObject();
            replies.put("heartupload", upload(server, call.need("uploadId")));
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject reply : server.table("replies")) {
                if (reply.getString("uploadid").equals(call.field("uploadId"))) {
                    list.add(reply);
                }
            }
            replies.put("fiRepeat", list);
            return replies;
        });
    }

    /**
     * The doctor answers the upload, as the operator's staff would: text, or the data file's reply
     * when text is null. The upload shows as replied and its owner gets a status-3 message.
     */
    public static void reply(BackendServer server, String uploadId, String text) throws BackendServer.Refusal {
        synchronized (server) {
            JSONObject upload = upload(server, uploadId);
            JSONObject reply = new JSONObject();
            reply.put("id", server.nextId());
            reply.put("uploadid", uploadId);
            reply.put("repeatinfo", text != null ? text : server.data.getJSONObject("records").getString("reply"));
            reply.put("repeattime", now());
            reply.put("status", "1");
            server.table("replies").add(reply);
            upload.put("status", "1");
            message(server, upload, "3");
        }
    }

    /**
     * The record's JSON as the server keeps it: its data ends with the two values the server adds,
     * the number of records and the length in seconds (four records a second), which the app's
     * JsonParser drops again.
     */
    private static byte[] withAddedValues(byte[] json) {
        JSONObject record = JSON.parseObject(new String(json, StandardCharsets.UTF_8), Feature.OrderedField);
        JSONArray data = record.getJSONArray("data");
        int records = data.size() / record.getJSONObject("key").size();
        data.add(records);
        data.add(records / 4);
        return record.toJSONString().getBytes(StandardCharsets.UTF_8);
    }

    /** The consultations the insured person has left: those she starts with less her uploads. */
    public static int surplus(BackendServer server, String insuredId) {
        return server.data.getJSONObject("records").getIntValue("consultations") - uploads(server, "insuredId", insuredId).size();
    }

    private static List<JSONObject> uploads(BackendServer server, String field, String value) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject upload : server.table("uploads")) {
            if (value.equals(upload.getString(field))) {
                list.add(upload);
            }
        }
        return list;
    }

    private static JSONObject upload(BackendServer server, String id) throws BackendServer.Refusal {
        List<JSONObject> found = uploads(server, "id", id);
        if (found.isEmpty()) {
            throw new BackendServer.Refusal("记录不存在");
        }
        return found.get(0);
    }

    /** A message to the account that holds the insured person, about the upload. */
    private static void message(BackendServer server, JSONObject upload, String status) {
        JSONObject person = new JSONObject();
        for (JSONObject p : server.table("persons")) {
            if (p.getString("id").equals(upload.getString("insuredId"))) {
                person = p;
            }
        }
        JSONObject fields = new JSONObject();
        fields.put("uploadid", upload.getString("id"));
        fields.put("insuredid", upload.getString("insuredId"));
        fields.put("preganetname", person.getString("realname"));
        fields.put("preweek", upload.getString("preweek"));
        fields.put("monitortime", upload.getString("monitortime"));
        Messages.add(server, person.getString("accountid"), status, fields);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
