/*
 * Part of the backend stand-in (see BackendServer): accounts, codes, login, register and password
 * change, the register agreement and the about-us info.
 */
package standin;

import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.util.List;

class Account {

    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(final BackendServer server) {
        final JSONObject data = server.data.getJSONObject("account");
        // 验证码：每个手机号一条，写进日志代替短信
        server.on("/taivexm/api/getcode", call -> {
            String mobile = call.need("mobile");
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            List<JSONObject> codes = server.table("codes");
            codes.removeIf(c -> mobile.equals(c.getString("mobile")));
            JSONObject entry = new JSONObject();
            entry.put("mobile", mobile);
            entry.put("code", code);
            codes.add(entry);
            BackendServer.log("SMS to " + mobile + ": 验证码 " + code);
            return null;
        });
        server.on("/taivexm/api/isRightCode", call -> {
            JSONObject answer = new JSONObject();
            answer.put("mes", rightCode(server, call.need("mobile"), call.need("vcode")));
            return answer;
        });
        server.on("/taivexm/api/login", call -> {
            JSONObject account = find(server, call.need("mobile"));
            if (account == null) {
                throw new BackendServer.Refusal("该手机号未注册");
            }
            if (!account.getString("password").equals(call.need("password"))) {
                throw new BackendServer.Refusal("密码错误");
            }
            return user(account);
        });
        server.on("/taivexm/api/register", call -> {
            String mobile = call.need("mobile");
            if (find(server, mobile) != null) {
                throw new BackendServer.Refusal("该手机号已注册");
            }
            useCode(server, mobile, call.need("vcode"));
            JSONObject account = new JSONObject();
            account.put("id", server.nextId());
            account.put("mobile", mobile);
            account.put("password", call.need("password"));
            account.put("username", "用户" + mobile.substring(mobile.length() - 4));
            account.put("openid", "");
            account.put("isflag", 0);
            server.table("accounts").add(account);
            return user(account);
        });
        server.on("/taivexm/api/changepwd", call -> {
            String mobile = call.need("mobile");
            JSONObject account = find(server, mobile);
            if (account == null) {
                throw new BackendServer.Refusal("该手机号未注册");
            }
            String password = call.need("password");
            useCode(server, mobile, call.field("vcode"));
            account.put("password", password);
            return null;
        });
        server.on("/taivexm/api/getRegAgreement", call -> {
            JSONObject answer = new JSONObject();
            answer.put("regagreement", data.getString("regagreement"));
            return answer;
        });
        server.on("/taivexm/api/getAboutWeInfo", call -> {
            JSONObject about = (JSONObject) data.getJSONObject("about").clone();
            about.putAll(Home.update(server));
            about.put("appversion", about.getString("versionno"));
            return about;
        });
    }

    private static JSONObject find(BackendServer server, String mobile) {
        for (JSONObject account : server.table("accounts")) {
            if (mobile.equals(account.getString("mobile"))) {
                return account;
            }
        }
        return null;
    }

    private static boolean rightCode(BackendServer server, String mobile, String code) {
        for (JSONObject c : server.table("codes")) {
            if (mobile.equals(c.getString("mobile")) && c.getString("code").equals(code)) {
                return true;
            }
        }
        return false;
    }

    /** A code is good for one register or password change. */
    private static void useCode(BackendServer server, String mobile, String code) throws BackendServer.Refusal {
        if (!rightCode(server, mobile, code)) {
            throw new BackendServer.Refusal("验证码错误");
        }
        server.table("codes").removeIf(c -> mobile.equals(c.getString("mobile")));
    }

    /** The account as the app gets it, without its password. */
    private static JSONObject user(JSONObject account) {
        JSONObject user = new JSONObject();
        user.putAll(account);
        user.remove("password");
        return user;
    }
}
