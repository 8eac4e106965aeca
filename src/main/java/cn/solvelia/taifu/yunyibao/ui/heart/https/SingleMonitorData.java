/*
 * Holds one heart-rate monitoring record as public fields, each read under the key named by its
 * constant, with null or 0 meaning no value was set. The DATA key has no matching field.
 */
package cn.solvelia.taifu.yunyibao.ui.heart.https;

/**
 * 类描述: 获取单个心率详情
 */
public class SingleMonitorData {
	/**错误状态码*/
	public static final String ERRMSG = "errmsg";
	/**监测记录ID*/
	public static final String MID = "mid";
	/**开始监测时间*/
	public static final String BEGINDATE = "begindate";
	/**上传数据时间*/
	public static final String UPLOADDATE = "uploaddate";
	/**监测时长*/
	public static final String TIMELONG = "timelong";
	/**心音评分 0 表示未评分*/
	public static final String SCORE = "score";
	/** 心率路径,远程地址*/
	public static final String FHRPATH = "fhrpath";
	/**语音路径,远程地址*/
	public static final String WAVPATH = "wavpath";
	/**描述*/
	public static final String DESC = "desc";
	/**产妇*/
	public static final String UID = "uid";
	/**是否共享 0否1是*/
	public static final String ISSHOW = "isshow";
	/**排序值*/
	public static final String SORT = "sort";
	/**胎动描述*/
	public static final String SC = "sc";
	/**数据*/
	public static final String DATA = "data";
	
	public int errmsg=0;
	public String mid=null;
	public String beginDate=null;
	public String uploadDate=null;
	public int timeLong=0;
	/**
	 * Held as text; SCORE documents 0 as not yet scored.
	 */
	public String score=null;
	public String fhrPath=null;
	public String wavPath=null;
	public String desc=null;
	public String uid=null;
	/**
	 * Per ISSHOW, 0 means not shared and 1 shared, so the default is not shared.
	 */
	public int isShow=0;
	public int sort=0;
	public String sc=null;
}
