/*
 * Holds the server host and API path strings; HOST_URL_API is HOST_URL followed by UPLOAD, so
 * change them together.
 */
package cn.solvelia.taifu.yunyibao.constants;

/**
 *  创建描述：URL统一配置类
 */
public class UrlConstants {

    public static final String HOST_URL_API = "https://sales-host.example/taivexm/api/";

    public static final String HOST_URL = "https://sales-host.example";

    public static final String UPLOAD = "/taivexm/api/"; // 直传路径
    public static final String UPLOAD_AUDIO = "/taivexms/apis/"; // 直传路径 语音
}
