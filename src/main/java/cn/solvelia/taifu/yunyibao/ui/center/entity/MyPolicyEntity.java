/*
 * Holds a list of MyPolicyInfo policy summaries, the payload MyPolicyView.showContentDataView
 * receives; each summary repeats the policy fields of InsurePoliciesEntity, minus productcode and
 * policyno, plus an int status.
 */
package cn.solvelia.taifu.yunyibao.ui.center.entity;

import cn.solvelia.taifu.yunyibao.network.entity.BaseResult;

import java.io.Serializable;
import java.util.ArrayList;

 public class MyPolicyEntity extends BaseResult {
    public ArrayList<MyPolicyInfo> list;

    /**
     * Non-static inner class: each instance holds a hidden reference to its enclosing
     * MyPolicyEntity, and Java serialization of an instance includes that reference.
     */
    public class MyPolicyInfo implements Serializable{
        /**id*/
        public String id;
        /**accountId*/
        public String accountid;
        /**证件类型(1:身份证 4:护照 H:港澳通行证 )*/
        public String certificatetype;
        /**保险公司*/
        public String proname;
        /**联系电话（手机号）*/
        public String mobile;
        /**创建时间*/
        public String createtime;
        /**更新时间*/
        public String updatetime;
        /**further confirmation（下单时输入的数字）*/
        public String validatecode;
        /**applypolicyno*/
        public String applypolicyno;
        /**生效时间*/
        public String begintime;
        /**终止时间*/
        public String endtime;

        public String noticeno;

        public String totalpremium;

        public String callbacktotlpremium;

        public String tradeno;
        /**保险公司订单号*/
        public String tradepayno;

        public String paytime;

        public String orderid;
        /**是否付款*/
        public String ispay;
        /**被保险人关系*/
        public String relationshiopwirhinsured;

        public String buyeremail;
        /**被保险人姓名*/
        public String personnelname;
        /**性别*/
        public String sexcode;
        /**出生日期*/
        public String birthday;
        /**证件类型*/
        public String cardtype;
        /**证件号码*/
        public String cardid;

        public String email;
        /**距离生效日*/
        public String day;

        public String certificateno;
        /**距离终止日时间*/
        public String month;
        /**真实姓名*/
        public String realname;
        /**
         * The only non-String field; when no value is assigned it stays 0.
         */
        public int status;
    }
}
