/*
 * Part of the backend stand-in (see BackendServer): the monitor service status and the pregnant person.
 * The service comes with a paid policy of a plan version that backend.json's "heart" section names.
 * Each (account, woman) pair gets a row in "heartconfigs", whose id is the configId the app sends;
 * the chosen one is the account's person. Times left: as Records counts them for the woman; days
 * left: to the policy's endtime.
 */
package standin;

import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;

class Heart {

    static void register(final BackendServer server) {
        final JSONObject heart = server.data.getJSONObject("heart");
        server.on("/taivexm/api/getAccountStatus", call -> {
            String accountId = call.need("accountId");
            JSONObject policy = policy(server, heart, accountId);
            JSONObject chosen = null;
            for (JSONObject config : server.table("heartconfigs")) {
                if (accountId.equals(config.getString("accountid")) && config.getBooleanValue("chosen")) {
                    chosen = config;
                }
            }
            JSONObject obj = new JSONObject();
            obj.put("status", policy == null ? "1" : chosen == null ? "2" : "3");
            if (policy != null && chosen != null) {
                obj.put("insuredInfo", person(server, heart, policy, chosen));
            }
            return obj;
        });
        server.on("/taivexm/api/getMaternity", call -> {
            String accountId = call.need("accountId");
            JSONObject policy = policy(server, heart, accountId);
            List<JSONObject> women = new ArrayList<>();
            for (JSONObject p : server.table("persons")) {
                if (accountId.equals(p.getString("accountid")) && "F".equals(p.getString("sexcode"))) {
                    JSONObject woman = new JSONObject();
                    woman.put("insuredId", p.getString("id"));
                    woman.put("insuredName", p.getString("realname"));
                    String birthday = p.getString("birthday");
                    woman.put("age", birthday == null ? "" : String.valueOf(
                            ChronoUnit.YEARS.between(LocalDate.parse(birthday.substring(0, 10)), LocalDate.now())));
                    woman.put("organization", heart.getString("organization"));
                    woman.put("doctor", heart.getString("doctor"));
                    women.add(woman);
                }
            }
            women.addAll(heart.getJSONArray("maternity").toJavaList(JSONObject.class));
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject woman : women) {
                list.add(person(server, heart, policy, config(server, accountId, woman)));
            }
            JSONObject obj = new JSONObject();
            obj.put("insuredInfo", list);
            return obj;
        });
        server.on("/taivexm/api/saveHeartConfig", call -> {
            String accountId = call.need("accountId");
            String configId = call.need("configId");
            LocalDate due = LocalDate.parse(call.need("expectDate"));
            JSONObject saved = null;
            for (JSONObject config : server.table("heartconfigs")) {
                if (accountId.equals(config.getString("accountid"))) {
                    config.put("chosen", configId.equals(config.getString("id")));
                    if (configId.equals(config.getString("id"))) {
                        config.put("expectDate", due.toString());
                        saved = config;
                    }
                }
            }
            if (saved == null) {
                throw new BackendServer.Refusal("孕妇不存在");
            }
            JSONObject obj = new JSONObject();
            obj.put("expectday", String.valueOf(ChronoUnit.DAYS.between(LocalDate.now(), due)));
            return obj;
        });
    }

    /** The account's paid policy of a plan version with the monitor service, or null. */
    private static JSONObject policy(BackendServer server, JSONObject heart, String accountId) {
        for (JSONObject policy : server.table("policies")) {
            if (accountId.equals(policy.getString("accountid")) && "1".equals(policy.getString("ispay"))
                    && heart.getJSONArray("versions").contains(policy.getString("versionid"))) {
                return policy;
            }
        }
        return null;
    }

    /** The account's config row for the woman, made on first sight. */
    private static JSONObject config(BackendServer server, String accountId, JSONObject woman) {
        for (JSONObject config : server.table("heartconfigs")) {
            if (accountId.equals(config.getString("accountid"))
                    && woman.getString("insuredId").equals(config.getString("insuredId"))) {
                return config;
            }
        }
        JSONObject config = new JSONObject();
        config.putAll(woman);
        config.put("id", server.nextId());
        config.put("accountid", accountId);
        config.put("chosen", false);
        server.table("heartconfigs").add(config);
        return config;
    }

    /** The config as the app's PerInfoEntity: the woman, her due date and week, days and times left. */
    private static JSONObject person(BackendServer server, JSONObject heart, JSONObject policy, JSONObject config) {
        JSONObject person = new JSONObject();
        for (String key : new String[]{"id", "insuredId", "insuredName", "age", "organization", "doctor"}) {
            person.put(key, config.getString(key));
        }
        String expectDate = config.getString("expectDate");
        person.put("expectDate", expectDate == null ? "" : expectDate);
        person.put("preweek", "");
        if (expectDate != null) {
            long left = ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(expectDate));
            long days = Math.max(0, 280 - left);
            person.put("expectday", String.valueOf(left));
            person.put("preweek", "孕" + days / 7 + "周" + days % 7 + "天");
        }
        person.put("surplusNum", String.valueOf(Math.max(0, Records.surplus(server, config.getString("insuredId")))));
        String end = policy == null ? null : policy.getString("endtime");
        person.put("surplusDay", end == null ? "0"
                : String.valueOf(Math.max(0, ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(end.substring(0, 10))))));
        return person;
    }
}
