/*
 * Holds the parsed reply of a monitoring-data list request: status and paging integers plus one
 * string map per item, filled by JsonParser.monitorDataListParser.
 */
package cn.solvelia.taifu.yunyibao.ui.heart.https;

import java.util.ArrayList;
import java.util.Map;

/**
 * 用于保存监护数据列表json解析结果
 */
public class MonitorDataList{
	public static final String ERRMSG = "errmsg";
	public static final String RCD = "rcd";
	public static final String PGS = "pgs";
	public static final String ITEMS = "items";

	public static final String MID = "mid";
	public static final String TLONG = "tlong";
	public static final String FNAME = "fname";
	public static final String SCORE = "score";
	public static final String ADVICE = "advice";
	public static final String BDATE = "bdate";
	public static final String PDATE = "pdate";
	public static final String TNAME = "tname";
	public static final String AGE = "age";
	public static final String UDATE = "udate";
	public static final String UID="uid";
	public static final String BLUENUM="bluenum";
	public static final String PAGE = "page";
	
	/**
	 * Only these five keys are copied into each item map; the other key constants are not read by
	 * that parser.
	 */
	public static final String[] itName = {
		MID,
		TLONG,
		FNAME,
		SCORE,
		ADVICE,
	};
	/**
	 * rcd, pgs and items stay at their defaults unless errmsg parses as 0.
	 */
	public int errmsg = 0;
	public int rcd = 0;
	public int pgs = 0;
	public ArrayList<Map<String,String>> items = new ArrayList<Map<String,String>>();	
}
