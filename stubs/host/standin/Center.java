/*
 * Part of the backend stand-in (see BackendServer): policies, insured persons and the information pages.
 */
package standin;

import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class Center {

    static void register(final BackendServer server) {
        final JSONObject center = server.data.getJSONObject("center");
        server.on("/taivexm/api/ahsPolicyCounts", call -> {
            JSONObject obj = new JSONObject();
            obj.put("counts", String.valueOf(policies(server, call).size()));
            return obj;
        });
        server.on("/taivexm/api/ahsPolicyDetailInfo", call -> page(policies(server, call), call));
        server.on("/taivexm/api/ashGetPolicy", call -> {
            String orderid = call.field("orderid");
            JSONObject policy = orderid != null ? find(server, "policies", "orderid", orderid)
                    : find(server, "policies", "id", call.need("policyId"));
            JSONObject base = new JSONObject();
            base.put("applytime", policy.getString("applytime"));
            base.put("personnelname", policy.getString("realname"));
            base.put("relationshipwithinsured", policy.getString("relationshiopwirhinsured"));
            JSONObject list = new JSONObject();
            list.put("insurePolicies", policy);
            list.put("insurePolicybaseinfos", base);
            JSONObject obj = new JSONObject();
            obj.put("list", list);
            return obj;
        });
        server.on("/taivexm/api/delASHPolicy", call -> {
            server.table("policies").remove(find(server, "policies", "orderid", call.need("orderid")));
            return null;
        });
        server.on("/taivexm/api/queryAllInsureUser", call -> page(persons(server, call.need("accountId")), call));
        server.on("/taivexm/api/cancelInsureUser", call -> {
            JSONObject person = find(server, "persons", "id", call.need("userid"));
            if (!person.getString("accountid").equals(call.need("accountId"))) {
                throw new BackendServer.Refusal("被保人不存在");
            }
            server.table("persons").remove(person);
            return null;
        });
        server.on("/taivexm/api/saveOrUpdateUser", call -> {
            String accountId = call.need("accountId");
            // 修改时不传id：同一账户下证件号码相同的即是同一人
            JSONObject person = null;
            for (JSONObject p : persons(server, accountId)) {
                if (p.getString("cardid").equals(call.need("cardid"))) {
                    person = p;
                }
            }
            if (person == null) {
                person = new JSONObject();
                person.put("id", server.nextId());
                person.put("accountid", accountId);
                person.put("createtime", now());
                server.table("persons").add(0, person);
            }
            for (String field : new String[]{"realname", "mobile", "cardtype", "cardid", "sexcode", "email"}) {
                person.put(field, call.need(field));
            }
            // 选择器给的是 y-M-d
            String[] ymd = call.need("birthday").split("-");
            person.put("birthday", String.format("%s-%02d-%02d 00:00:00", ymd[0], Integer.parseInt(ymd[1]), Integer.parseInt(ymd[2])));
            person.put("updatetime", now());
            return null;
        });
        server.on("/taivexm/api/guardDetail", call -> {
            JSONObject obj = new JSONObject();
            obj.put("guardDetail", Insure.byKey(center.getJSONObject("guardDetails"), call.need("productcode")));
            return obj;
        });
        server.on("/taivexm/api/healthInformed", call -> {
            JSONObject obj = new JSONObject();
            obj.put("healthinformed", Insure.byKey(center.getJSONObject("healthNotices"), call.need("versionId")));
            return obj;
        });
    }

    /** 账户的保单，ispay "0" 待支付、"1" 已支付 */
    private static List<JSONObject> policies(BackendServer server, BackendServer.Call call) throws BackendServer.Refusal {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject policy : server.table("policies")) {
            if (policy.getString("accountid").equals(call.need("accountId")) && policy.getString("ispay").equals(call.need("ispay"))) {
                found.add(policy);
            }
        }
        return found;
    }

    private static List<JSONObject> persons(BackendServer server, String accountId) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject person : server.table("persons")) {
            if (person.getString("accountid").equals(accountId)) {
                found.add(person);
            }
        }
        return found;
    }

    /** 第 page 页，每页8条，放在 {"list":[...]} 里 */
    private static JSONObject page(List<JSONObject> rows, BackendServer.Call call) throws BackendServer.Refusal {
        int from = (Integer.parseInt(call.need("page")) - 1) * 8;
        JSONObject obj = new JSONObject();
        obj.put("list", new ArrayList<>(rows.subList(Math.min(from, rows.size()), Math.min(from + 8, rows.size()))));
        return obj;
    }

    static JSONObject find(BackendServer server, String table, String field, String value) throws BackendServer.Refusal {
        for (JSONObject row : server.table(table)) {
            if (value.equals(row.getString(field))) {
                return row;
            }
        }
        throw new BackendServer.Refusal("记录不存在");
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
