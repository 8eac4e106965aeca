/*
 * Part of the backend stand-in (see BackendServer): the product page, agents, sharing, questions and the purchase.
 */
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.awt.image.BufferedImage;
import java.nio.charset.StandardCharsets;

/**
 * Answers the product-page calls from the seeded insure section and the tables. Agent and clause
 * lookups fall back to the default entry. Sharing and the purchase write generated pages, and a
 * pattern image, through saveFile, and feedback is appended to questions. Without an accountId,
 * ahsNoPayInsurance looks up the policy whose id is policyId. With one, it treats policyId as the
 * version id of a new unpaid policy, puts it first in policies and sends a status-4 message.
 */
class Insure {

    static void register(final BackendServer server) {
        final JSONObject insure = server.data.getJSONObject("insure");
        // 经纪人、横幅和各段图片按产品版本id，未知的版本用 default
        server.on("/taivexm/api/getAgentinfo", call -> byKey(insure.getJSONObject("agents"), call.need("versionid")));
        server.on("/taivexm/api/doctorshare", call -> {
            String versionId = call.need("versionId");
            String proId = call.need("proId");
            String page = "<html><body><p>产品 " + versionId + "（产品线 " + proId + "）</p></body></html>";
            JSONObject obj = new JSONObject();
            obj.put("url", server.saveFile("share-" + versionId + ".html", page.getBytes(StandardCharsets.UTF_8)));
            obj.put("imgurl", server.saveFile("qr-" + versionId + ".png", qrImage()));
            return obj;
        });
        server.on("/taivexm/api/submitFeddback", call -> {
            JSONObject question = new JSONObject();
            for (String field : new String[]{"mobile", "realname", "problem", "accountId", "agentId", "proId", "type"}) {
                question.put(field, call.need(field));
            }
            question.put("createtime", Center.now());
            server.table("questions").add(question);
            return null;
        });
        server.on("/taivexm/api/getInsurClaus", call -> byKey(insure.getJSONObject("clauses"), call.need("proId")));
        server.on("/taivexm/api/ahsNoPayInsurance", call -> {
            String policyId = call.need("policyId");
            JSONObject policy;
            if (call.field("accountId") == null) {
                // 保单详情里的再次支付：policyId 是已有保单的id
                policy = Center.find(server, "policies", "id", policyId);
            } else {
                policy = newPolicy(server, call, policyId);
            }
            JSONObject obj = new JSONObject();
            obj.put("url", policy.getString("url"));
            obj.put("orderid", policy.getString("orderid"));
            return obj;
        });
    }

    /** 按投保人、被保人和产品版本生成一张未支付保单，连同它的支付页和消息 */
    private static JSONObject newPolicy(BackendServer server, BackendServer.Call call, String versionId) throws BackendServer.Refusal {
        JSONObject holder = JSON.parseObject(call.need("individualPersonnelInfo"));
        JSONObject plan = JSON.parseObject(call.need("financeInsurePlanlistinfo"));
        JSONObject base = JSON.parseObject(call.need("policyBaseInfo"));
        JSONObject subject = JSON.parseArray(call.need("subjectInfos")).getJSONObject(0);
        JSONObject insured = subject.getJSONArray("insurantInfo").getJSONObject(0);
        JSONObject policy = new JSONObject();
        policy.put("id", server.nextId());
        policy.put("orderid", "ORD" + policy.getString("id"));
        policy.put("accountid", call.need("accountId"));
        policy.put("versionid", versionId);
        policy.put("proid", call.need("proid"));
        policy.put("proname", plan.getString("note"));
        policy.put("productcode", subject.getJSONArray("productInfo").getJSONObject(0).getString("productCode"));
        policy.put("realname", holder.getString("personnelName"));
        policy.put("relationshiopwirhinsured", base.getString("relationshipWithInsured"));
        policy.put("personnelname", insured.getString("personnelName"));
        policy.put("cardtype", insured.getString("certificateType"));
        policy.put("certificatetype", insured.getString("certificateType"));
        policy.put("cardid", insured.getString("certificateNo"));
        policy.put("sexcode", insured.getString("sexCode"));
        policy.put("birthday", insured.getString("birthday"));
        policy.put("mobile", call.field("mobile"));
        policy.put("email", call.field("email"));
        policy.put("totalpremium", base.getString("totalModalPremium"));
        policy.put("begintime", subject.getString("insuranceBeginTime"));
        policy.put("endtime", subject.getString("insuranceEndTime"));
        policy.put("applytime", base.getString("applyTime"));
        policy.put("createtime", Center.now());
        policy.put("policyno", "");
        policy.put("ispay", "0");
        policy.put("status", 3);
        // 支付页：这里不能付款，页面只给出订单和金额，答未支付
        String page = "<html><body><p>订单号 " + policy.getString("orderid") + "</p><p>应付 " + policy.getString("totalpremium")
                + " 元</p><p>未支付</p></body></html>";
        policy.put("url", server.saveFile("pay-" + policy.getString("orderid") + ".html", page.getBytes(StandardCharsets.UTF_8)));
        server.table("policies").add(0, policy);
        JSONObject message = new JSONObject();
        for (String field : new String[]{"proname", "policyno", "totalpremium", "begintime", "endtime", "orderid"}) {
            message.put(field, policy.get(field));
        }
        Messages.add(server, policy.getString("accountid"), "4", message);
        return policy;
    }

    /** section 里 key 的一项，没有时用 default */
    static Object byKey(JSONObject section, String key) {
        Object value = section.get(key);
        return value != null ? value : section.get("default");
    }

    /** 二维码图：一张小的黑白方块图 */
    private static byte[] qrImage() {
        BufferedImage image = new BufferedImage(21, 21, BufferedImage.TYPE_BYTE_BINARY);
        for (int i = 0; i < 21 * 21; i++) {
            image.setRGB(i % 21, i / 21, (i * 7 + i / 21) % 3 == 0 ? 0 : 0xffffff);
        }
        return BackendServer.png(image);
    }
}
