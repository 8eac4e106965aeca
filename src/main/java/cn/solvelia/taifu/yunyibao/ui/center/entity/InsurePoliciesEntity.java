/*
 * Holds one insurance policy record as public String fields on top of BaseResult, with no
 * behaviour of its own; PolicyDetailsEntity nests it as listInfo.insurePolicies. Every value,
 * including premiums, times and the pay flag, is kept as text, so callers parse any number or date
 * themselves.
 */
package cn.solvelia.taifu.yunyibao.ui.center.entity;

import cn.solvelia.taifu.yunyibao.network.entity.BaseResult;

/**
 * Policies
 */
public class InsurePoliciesEntity extends BaseResult {
    public String id;
    /**
     * accountId
     */
    public String accountid;
    /**
     * 证件类型
     */
    public String certificatetype;
    /**
     * 保险公司
     */
    public String proname;
    /**
     * 联系电话（手机号）
     */
    public String mobile;
    /**
     * 创建时间
     */
    public String createtime;

    public String updatetime;
    /**
     * further confirmation（下单时输入的数字）
     */
    public String validatecode;
    /**
     * applypolicyno
     */
    public String applypolicyno;
    /**
     * 生效时间
     */
    public String begintime;

    /**
     * endtime pairs with begintime; both are strings, so comparing them needs parsing first.
     */
    public String endtime;

    public String noticeno;

    public String totalpremium;

    public String callbacktotlpremium;

    public String tradeno;
    /**
     * 保险公司订单号
     */
    public String tradepayno;

    public String paytime;

    public String orderid;
    /**
     * 是否付款
     */
    public String ispay;
    /**
     * 险种代码
     */
    public String productcode;

    public String relationshiopwirhinsured;
    /**
     * 保险单号
     */
    public String policyno;

    public String buyeremail;

    /**
     * 被保险人姓名
     */
    public String personnelname;
    public String sexcode;
    /**
     * 出生日期
     */
    public String birthday;
    /**
     * 证件类型
     */
    public String cardtype;

    /**
     * Pairs with cardtype, as certificateno pairs with certificatetype; the record carries both
     * pairs side by side.
     */
    public String cardid;

    public String email;
    /**
     * 距离生效日
     */
    public String day;
    /**
     * 证件号码
     */
    public String certificateno;
    /**
     * 距离终止日时间
     */
    public String month;
    /**
     * 真实姓名
     */
    public String realname;

}
