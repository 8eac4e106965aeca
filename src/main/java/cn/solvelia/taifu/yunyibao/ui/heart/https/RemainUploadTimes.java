/*
 * Carries a service status code and remaining upload count under the ERRMSG and REMAIN keys.
 */
package cn.solvelia.taifu.yunyibao.ui.heart.https;

/**
 * 类描述:剩余上传次数
 */
public class RemainUploadTimes {
	/**状态值*/
	public static final String ERRMSG="errmsg";
	/**剩余次数*/
	public static final String REMAIN="remain";
	public int errmsg=0;
	public int remain=0;
}
