/*
 * Turns the server's JSON replies into the plain result objects of this package, and turns a saved
 * FHR JSON file back into binary records. Each parser returns null for null input and reads errmsg
 * first. It fills the remaining fields only when errmsg is 0. A JSONException is printed, and the
 * object is returned with whatever was filled before the exception. fhrJsonToByte reverses
 * FhrDataJson: it may first write an FhrHeader built from the target's file name, then it appends
 * 6-byte records packed from the flat data array.
 */
package cn.solvelia.taifu.yunyibao.ui.heart.https;

import cn.solvelia.taifu.yunyibao.ui.heart.bean.FhrHeader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *<br>用于解析json数据
 */
public class JsonParser {
	
	/**
	 * Only errmsg is read; if parsing fails, the object is still returned without errmsg being
	 * set.
	 */
	public static ResultData resultParser(String json){
		ResultData rd = new ResultData();
		
		if(json == null)
			rd = null;
		else{
			try {
				JSONObject jo = new JSONObject(json);
				rd.errmsg = jo.getInt("errmsg");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return rd;
	}
	
	/**
	 * 用于解析监护数据列表json数据
	 * @param mds json数据
	 * @return MonitorDataList
	 * 	<br>json为null时返回null
	 */
	public static MonitorDataList monitorDataListParser(String mds){
		MonitorDataList monitorDataList = new MonitorDataList();
		
		if(mds == null)
			monitorDataList = null;
		else{
			try {
				JSONObject jsonobject = null;
				JSONObject j = null;
				JSONArray ja = null;
				HashMap<String, String> hm = null;
				
				jsonobject = new JSONObject(mds);
				monitorDataList.errmsg = jsonobject.getInt(MonitorDataList.ERRMSG);
				
				if(monitorDataList.errmsg == 0){
					monitorDataList.rcd = jsonobject.getInt(MonitorDataList.RCD);
					monitorDataList.pgs = jsonobject.getInt(MonitorDataList.PGS);
					ja = jsonobject.getJSONArray(MonitorDataList.ITEMS);
					int len = ja.length();
					for(int i = 0;i<len;i++){
						hm = new HashMap<String, String>();
						j = ja.optJSONObject(i);
						int iTem;
						// Each item keeps just the five itName keys, and optString stores the
						// empty string for a key the item lacks.
						int temLen = MonitorDataList.itName.length;
						for(iTem = 0;iTem<temLen;iTem++){
							hm.put(MonitorDataList.itName[iTem], j.optString((MonitorDataList.itName[iTem])));								
						}
						monitorDataList.items.add(hm);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return monitorDataList;
	}
	
	/**
	 * 用于解析下载列表json数据
	 * @param json json数据
	 * @return DownloadListData
	 * <br>json为null时返回null
	 */
	public static DownloadListData downloadListDataParser(String json){
		DownloadListData dld = new DownloadListData();

		if(json == null)
			dld = null;
		else{
			try {
				JSONObject jo = new JSONObject(json);
				dld.errmsg = jo.getInt(DownloadListData.ERRMSG);
				
				if(dld.errmsg == 0){
					dld.rcd = jo.getInt(DownloadListData.RCD);
					dld.pgs = jo.getInt(DownloadListData.PGS);
					JSONArray ja = jo.getJSONArray(DownloadListData.ITEMS);
					int len = ja.length();
					for(int i = 0;i<len; i++){
						String string;
						HashMap<String,String> hm = new HashMap<String, String>();
						JSONObject j = ja.optJSONObject(i);
						int iTem;
						int temLen = DownloadListData.itName.length;
						for(iTem = 0;iTem<temLen;iTem++){
							// If element i is not a JSON object, optJSONObject gives null and
							// optString throws; the catch then stores null for the key, so the
							// item is still added with null values.
							try {
								string = j.optString(DownloadListData.itName[iTem]);
								hm.put(DownloadListData.itName[iTem],string);
							} catch (Exception e) {
								hm.put(DownloadListData.itName[iTem],null);
							}
						}						
						dld.items.add(hm);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return dld;
	}
	
	/**
	 * 用于解析下载列表json数据
	 * @param json json数据
	 * @param sequence 列表数据顺序 0-正序 其他-倒序
	 * @return DownloadListData
	 * <br>json为null时返回null
	 */
	public static DownloadListData downloadListDataParser(String json,int sequence){
		DownloadListData dld = new DownloadListData();
		
		if(json == null)
			dld = null;
		else{
			try {
				JSONObject jo = new JSONObject(json);
				dld.errmsg = jo.getInt(DownloadListData.ERRMSG);
				
				if(dld.errmsg == 0){
					dld.rcd = jo.getInt(DownloadListData.RCD);
					dld.pgs = jo.getInt(DownloadListData.PGS);
					JSONArray ja = jo.getJSONArray(DownloadListData.ITEMS);
					int len = ja.length();
					for(int jaInt = 0;jaInt<len; jaInt++){
						int jaPst;
						// With any sequence other than 0 the array is read from the end: for 5
						// items, jaInt 0 reads index 4 and jaInt 4 reads index 0.
						if(sequence == 0)
							jaPst = jaInt;
						else
							jaPst = len - jaInt - 1;
						String string;
						HashMap<String,String> hm = new HashMap<String, String>();
						JSONObject j = ja.optJSONObject(jaPst);
						int iTem;
						int temLen = DownloadListData.itName.length;
						for(iTem = 0;iTem<temLen;iTem++){
							try {
								string = j.optString(DownloadListData.itName[iTem]);
								hm.put(DownloadListData.itName[iTem],string);
							} catch (Exception e) {
								hm.put(DownloadListData.itName[iTem],null);
							}
						}						
						dld.items.add(hm);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return dld;
	}
	
	/**
	 * 用于解析单条监护数据json数据
	 * @param json json数据
	 * @return SingleMonitorData
	 * <br>json为null时返回null
	 */
	public static SingleMonitorData singleMonitorDataParser(String json){
		SingleMonitorData smd = new SingleMonitorData();
		
		if(json == null)
			smd = null;
		else{
			try {
				JSONObject jo = new JSONObject(json);
				smd.errmsg = jo.getInt("errmsg");
				
				if(smd.errmsg == 0){
					// getInt on timelong, isshow and sort throws when the key is missing or not
					// numeric, and that stops every later assignment; those fields keep their
					// defaults.
					JSONObject j = jo.getJSONObject("data");
					smd.mid = j.optString("mid");
					smd.beginDate = j.optString("begindate");
					smd.uploadDate = j.optString("uploaddate");
					smd.timeLong = j.getInt("timelong");
					smd.score = j.optString("score");
					smd.fhrPath = j.optString("fhrpath");
					smd.wavPath = j.optString("wavpath");
					smd.desc = j.optString("desc");
					smd.uid = j.optString("uid");
					smd.isShow = j.getInt("isshow");
					smd.sort = j.getInt("sort");
					smd.sc = j.optString("sc");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return smd;
	}	

	/**
	 * 用于解析孕妇详细信息json数据
	 * @param json json数据
	 * @return PregnantDetail
	 * <br>json为null时返回null
	 */
	public static PregnantDetail pregnantDetailParser(String json){
		PregnantDetail pd = new PregnantDetail();
		
		if(json == null)
			pd = null;
		else{
			try {
				JSONObject jo = new JSONObject(json);
				pd.errmsg = jo.getInt("errmsg");
				// remain, used and stat are read before the errmsg check, so they are set even for
				// an error reply, with 0 when a key is absent.
				pd.remain = jo.optInt("remain");
				pd.used = jo.optInt("used");
				pd.stat = jo.optInt("stat");
				
				if(pd.errmsg == 0){
					JSONObject j = jo.getJSONObject("pregnant");
					pd.uid = j.optString("Uid");
					pd.pwd = j.optString("Pwd");
					pd.power = j.getInt("Power");
					pd.trueName = j.optString("TrueName");
					pd.sex = j.getInt("Sex");
					pd.bornTime = j.optString("BornTime");
					pd.prov = j.optString("Prov");
					pd.city = j.optString("City");
					pd.area = j.optString("Area");
					pd.addr = j.optString("Addr");
					pd.tel = j.optString("Tel");
					pd.mobile = j.optString("Mobile");
					pd.creatTime = j.optString("CreateTime");
					pd.pregnantAge = j.getInt("PregnantAge");
					pd.birthPregnant = j.optString("BirthPregnant");
					String tmpStr = j.optString("PregnantDate");
					// Keeps only the text between the first '(' and the first ')': "x(123)y"
					// becomes "123".
					tmpStr = tmpStr.substring(tmpStr.indexOf("(")+1, tmpStr.indexOf(")"));
					pd.pregnantDate = tmpStr;
					pd.monitorState = j.getInt("MonitorState");
					pd.carId = j.optString("CardId");
					pd.boyCount = j.getInt("BoyCount");
					pd.desc = j.optString("Desc");
					pd.pid = j.optString("Pid");
					pd.age = j.getInt("Age");
					pd.pname = j.optString("Pname");
					// Contacts are read from the top-level object, not from the pregnant object;
					// each one is filled through getContects and appended to pd.contects.
					JSONArray ja = jo.getJSONArray("contacts");
					int len = ja.length();
					for(int i=0;i<len;i++){
						JSONObject js = ja.getJSONObject(i);
						PregnantDetail.Contects pdc = pd.getContects();
						pdc.name=js.optString("name");
						pdc.nexus=js.getInt("nexus");
						pdc.mob=js.optString("mob");
						pdc.state=js.getInt("state");
						pd.contects.add(pdc);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return pd;
	}
	
	/**
	 * 用于解析剩余上传次数json数据
	 * @param json json数据
	 * @return RemainUploadTimes
	 * <br>json为null时返回null
	 */
	public static RemainUploadTimes remainUploadTimesParser(String json){
		RemainUploadTimes rut = new RemainUploadTimes();
		
		if(json == null)
			rut = null;
		else{
			try {
				JSONObject jo = new JSONObject(json);
				rut.errmsg = jo.getInt("errmsg");
				
				if(rut.errmsg == 0){
					// Here remain is read with getInt, so a success reply without it raises a
					// JSONException, which is printed, and remain is left unset.
					rut.remain = jo.getInt("remain");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return rut;
	}
	
	/**
	 * Rebuilds a binary FHR file from a JSON file written by FhrDataJson. The target is deleted
	 * first, so the output never extends an old file. The JSON text is read whole; a read failure
	 * is only printed, and parsing goes on with the text read so far. The method returns true once
	 * all records are written, and otherwise returns false after removing the target.
	 */
	public static boolean fhrJsonToByte(File fhrDateFile,File jsonFile,String mid){
		StringBuilder sb = new StringBuilder();
		if(fhrDateFile.exists())
			fhrDateFile.delete();

		try {
			FileReader fr = new FileReader(jsonFile);
			char[] buf = new char[1024];
			int len;
			while((len = fr.read(buf)) != -1){
				sb.append(buf, 0, len);
			}
			fr.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		String jsonStr = sb.toString();
		OutputStream os = null;
		
		try {
			JSONObject jo = new JSONObject(jsonStr);
			
			// A bluenum value means the source file had a header, so a header is rebuilt; without
			// it, only raw records are written.
			if(jo.isNull(FhrDataJson.BLUENUM_KEY) == false){
				String BluetoothNameStr = jo.optString(FhrDataJson.BLUENUM_KEY);
				
				String[] tmpStr;
				String[] names = new String[3];
				String fileName = fhrDateFile.getName();
				// Header fields come from the name minus its last extension, split on '_'.
				// "1_2_300_fhr.json.fhr" becomes "1_2_300_fhr.json": four parts containing
				// "_fhr.json", so the names are 1, 2 and 300. "x_1_2_300.fhr" has four parts
				// without it and also yields 1, 2 and 300.
				fileName = fileName.substring(0, fileName.lastIndexOf("."));
				tmpStr = fileName.split("_");
				int typeLen = tmpStr.length;
				//按文件名分段数取出头信息字段
				if(typeLen == 3){
					names[0] = tmpStr[0];
					names[1] = tmpStr[1];
					names[2] = tmpStr[2];
				}else if(typeLen == 4){
					if(fileName.contains("_fhr.json")){
						names[0] = tmpStr[0];
						names[1] = tmpStr[1];
						names[2] = tmpStr[2];
					}else{
						names[0] = tmpStr[1];
						names[1] = tmpStr[2];
						names[2] = tmpStr[3];
					}
				}else if(typeLen == 5){
					names[0] = tmpStr[1];
					names[1] = tmpStr[2];
					names[2] = tmpStr[3];
				}
				FhrHeader fh = new FhrHeader(Integer.valueOf(names[0]),Integer.valueOf(names[1]),BluetoothNameStr,Long.valueOf(names[2]));
				fh.writeToFile(fhrDateFile);
				FhrHeader.writeMid(fhrDateFile, mid);
			}
			
			JSONObject keyTab = jo.getJSONObject(FhrDataJson.KEY_KEY);
			int keyTabLen = keyTab.length();
			
			JSONArray ja = jo.getJSONArray(FhrDataJson.DATA_KEY);
			//去除最后两项附加值
			os = new FileOutputStream(fhrDateFile, true);
			int jaLen = ja.length()-2;
			// keyTabLen is the number of values per record, so jsonBuf holds 240 records and
			// fhrBuf holds their 240 packed 6-byte forms.
			int jsonBufLen = keyTabLen*240;
			int[] jsonBuf = new int[jsonBufLen];
			int fhrBufLen = 240*6;
			byte[] fhrBuf = new byte[fhrBufLen];
			int i = 0;
			while(i < jaLen){
				int j = 0;
				// Fills jsonBuf until it is full or the data ends, so the last chunk may be
				// shorter.
				while (j < jsonBufLen) {
					jsonBuf[j] = ja.getInt(i++);
					j++;
					if(i>=jaLen)
						break;
				}
				int k = 0;
				// A trailing incomplete group is dropped: with 10 keys and 2398 values left, 239
				// records are packed and 8 values are skipped.
				int subLen = j/keyTabLen;
				for(k = 0;k < subLen;k++){
					//位置索引mark变量
					int mk;
					// This packing is the inverse of readFhrData. Positions 0, 3 and 2 (fhr1, toco
					// and afm) become bytes 0-2, and fhr2 is dropped. byte3 holds fhrsign,
					// afmcount and fmcount. byte4 takes battery, with charge bits 0 and 1 at its
					// bits 3 and 6, and byte5 is charge bits 8-15. These offsets are fixed, so the
					// key table has to follow the constructor's order.
					fhrBuf[k*6] = (byte) (jsonBuf[k*keyTabLen+0]&0xff);
					fhrBuf[k*6+1] = (byte) (jsonBuf[k*keyTabLen+3]&0xff);
					fhrBuf[k*6+2] = (byte) (jsonBuf[k*keyTabLen+2]&0xff);
					fhrBuf[k*6+3] = (byte) ((jsonBuf[(mk=k*keyTabLen+4)]&3)|((jsonBuf[mk+1]<<2)&4)|((jsonBuf[mk+2]<<3)&8));
					fhrBuf[k*6+4] = (byte) ((jsonBuf[(mk+=3)]&7)|((jsonBuf[mk+1]<<3)&8)|((jsonBuf[mk+1]<<5)&0x40));
					fhrBuf[k*6+5] = (byte) ((jsonBuf[mk+1]>>8)&0xff);
					// tocoreset (position 9) goes to bit 4 of byte3 only when the key table lists
					// it, matching the decoding side.
					if(keyTab.has(FhrDataJson.TOCORESET_KEY)){
						fhrBuf[k*6+3] |= (byte) ((jsonBuf[k*keyTabLen+9]<<4)&0x10);
					}
				}
				os.write(fhrBuf, 0, k*6);
			}
			os.close();
			return true;
		} catch (JSONException e) {
			// Errors are printed; the partly written target file is removed below.
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Closed on every path; a second close after success does nothing.
			try {
				if(os != null)
					os.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	
		// Only a failure gets here: no partial file is left, and false tells the caller.
		fhrDateFile.delete();
		return false;
	}
	
}
