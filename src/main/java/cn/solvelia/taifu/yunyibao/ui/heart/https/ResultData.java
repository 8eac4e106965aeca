package cn.solvelia.taifu.yunyibao.ui.heart.https;

/**
 * 类描述: 新增服务调用成功错误码
 */
public class ResultData {
	/** 服务状态码 */
	public static final String ERRMSG = "errmsg";
	/** ResultData 是否返回成功 0:数据提交成功 */
	public int errmsg=0;	
}
