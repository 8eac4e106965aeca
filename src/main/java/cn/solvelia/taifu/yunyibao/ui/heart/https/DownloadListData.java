/*
 * Holds the parsed reply of a download-list request: three status and paging integers plus one
 * string map per listed item. JsonParser.downloadListDataParser fills it, and clear() empties the
 * collections so the instance can be refilled.
 */
package cn.solvelia.taifu.yunyibao.ui.heart.https;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class DownloadListData{
	public static final String ERRMSG = "errmsg";
	public static final String RCD = "rcd";
	public static final String PGS = "pgs";
	public static final String ITEMS = "items";
	
	public static final String MID = "mid";
	public static final String FNAME = "fname";
	public static final String SCORE = "score";
	public static final String ADVICE = "advice";
	public static final String BDATE = "bdate";
	public static final String ENQUIRE = "enquire";
	public static final String PDATE = "pdate";
	public static final String TNAME = "tname";
	public static final String AGE = "age";
	public static final String TLONG = "tlong";
	public static final String TRUENAME = "truename";
	public static final String UID="uid";
	public static final String PREGDATE="PregnantDate";
	public static final String PAGE = "page";
	
	/**
	 * Only these eight keys are copied into each item map, in this order; a key the item lacks is
	 * stored as the empty string, and the other key constants are not read by the parser.
	 */
	public static final String[] itName = {
		MID,
		FNAME,
		SCORE,
		TLONG,
		ADVICE,
		BDATE,
		ENQUIRE,
		PDATE,
	};
	public int errmsg = 0;
	public int rcd = 0;
	public int pgs = 0;
	public ArrayList<Map<String,String>> items = new ArrayList<Map<String,String>>();
	public Map<String,Integer> itemsMapTab = new HashMap<String, Integer>();
	
	/**
	 * errmsg, rcd and pgs keep their values; only the two collections are emptied.
	 */
	public void clear(){
		items.clear();
		itemsMapTab.clear();
	}
}
