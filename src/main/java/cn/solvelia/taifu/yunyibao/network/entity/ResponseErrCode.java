/*
 * Integer codes for error responses, each marked with the condition it reports; for example, 10000
 * means a missing or invalid login and 9999 means the account has logged in on another device.
 */
package cn.solvelia.taifu.yunyibao.network.entity;

public class ResponseErrCode {

    public final static int RESPONSE_ERR_CODE_NO_LOGIN = 10000;//未登录、登录无效、登录失败
    public final static int RESPONSE_ERR_CODE_ANOTHER_DEVICE_LOGIN = 9999;//账号已在另一台设备上登录
    public final static int RESPONSE_ERR_CODE_CONTACT_ADD_ALREADY = 20;//联系人已添加
    public final static int RESPONSE_ERR_CODE_INFO_REGISTER_ALREADY = 21;//用户信息已注册
    public final static int RESPONSE_ERR_CODE_REGISTER_TIMEOUT = 22;//注册超时
    public final static int RESPONSE_ERR_CODE_PHONE_REGISTER_ALREADY = 32;//手机号已注册

}
