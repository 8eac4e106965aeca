/*
 * Converts a binary FHR recording into a JSON object and writes it out as text. The constructor
 * seeds the object with a type tag and a key table giving the position of each of ten values per
 * sample. readFhrData decodes the file into a flat data array plus a length and a start time, and
 * writeJosnData serializes the result. Every readFhrData call appends to the same array.
 */
package cn.solvelia.taifu.yunyibao.ui.heart.https;

import cn.solvelia.taifu.yunyibao.ui.heart.bean.FhrHeader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FhrDataJson {
	public static final String TYPE_KEY="type";
	public static final String TLONG_KEY="tlong";
	public static final String BEGINDATE_KEY="begindate";
	public static final String DATA_KEY="data";
	public static final String KEY_KEY="key";
	public static final String FHR1_KEY="fhr1";
	public static final String FHR2_KEY="fhr2";
	public static final String AFM_KEY="afm";
	public static final String TOCO_KEY="toco";
	public static final String FHRSIGN_KEY="fhrsign";
	public static final String AFMCOUNT_KEY="afmcount";
	public static final String FMCOUNT_KEY="fmcount";
	public static final String BATTERY_KEY="battery";
	public static final String CHARGE_KEY="charge";
	public static final String TOCORESET_KEY="tocoreset";
	
	public static final String BLUENUM_KEY="bluenum";
	
	private String type="3p";
	private int tlong = 0;
	private int begeindate = 0;
	
	JSONObject mBag;
	JSONObject mKeyTab;
	JSONArray mDataArray;
	
	public FhrDataJson(){
		mBag = new JSONObject();
		mKeyTab = new JSONObject();
		mDataArray = new JSONArray();
		try {
			mBag.put(TYPE_KEY, type);
			// Each index is a field's offset within one ten-value group of the data array, in the
			// order that readFhrData emits the values.
			mKeyTab.put(FHR1_KEY, 0)
			.put(FHR2_KEY, 1)
			.put(AFM_KEY, 2)
			.put(TOCO_KEY, 3)
			.put(FHRSIGN_KEY, 4)
			.put(AFMCOUNT_KEY, 5)
			.put(FMCOUNT_KEY, 6)
			.put(BATTERY_KEY, 7)
			.put(CHARGE_KEY, 8)
			.put(TOCORESET_KEY, 9)
			;
			mBag.putOpt(KEY_KEY, mKeyTab);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 *<br> 读取FHR数据文件 供生成Json使用 文件要求是最新格式
	 * @param fhrFile FHR数据文件
	 * @return 0-成功 -1-文件未找到 -2-读取失败 -3-创建json对象失败 -4-关闭文件失败
	 */
	public int readFhrData(File fhrFile){
		// The begin date is the number after the last underscore, once the 13-character
		// "_fhr.json.fhr" suffix is cut or, failing that, the last four characters: "1_2_1500.fhr"
		// gives 1500.
		String tmpstr = fhrFile.getName();
		if(tmpstr.contains("_fhr.json.fhr"))
			tmpstr = tmpstr.substring(0, tmpstr.length()-13);
		else
			tmpstr = tmpstr.substring(0, tmpstr.length()-4);
		tmpstr = tmpstr.substring(tmpstr.lastIndexOf("_")+1, tmpstr.length());
		Long time = Long.valueOf(tmpstr);
		
		int lens;
		int timeLen = 0;
		byte[] bufs = new byte[1440];
		FileInputStream fis = null;
		try {
			FhrHeader fh = new FhrHeader();
			fh.readFromFile(fhrFile);
			fis = new FileInputStream(fhrFile);
			if(fh.isHaveHead()){
				mBag.put(FhrDataJson.BLUENUM_KEY,String.valueOf(fh.bluetoothName, 0,fh.bluetoothNameLength));
				// Skipping the header makes decoding start at the first record.
				fis.skip(fh.length);
			}
			while((lens = fis.read(bufs)) != -1){
				//丢弃不足24字节的尾部数据
				int num = lens%24;
				// Trimming to a multiple of 24 keeps whole groups of four 6-byte records: a
				// 1000-byte read keeps 984 bytes, which is 164 records.
				lens -= num;
				num = lens/6;
				for(int i = 0;i<num;i++){
					// byte0 is fhr1, fhr2 is always 0, byte2 is afm and byte1 is toco. Bits 0-1,
					// 2, 3 and 4 of byte3 give fhrsign, afmcount, fmcount and tocoreset. Bits 0-2
					// of byte4 give battery, and charge takes byte4 bit 3 as its bit 0, byte4 bit
					// 6 as its bit 1, and byte5 as bits 8-15.
					mDataArray.put(bufs[i*6]&0xff)
						.put(0)
						.put(bufs[i*6+2]&0xff)
						.put(bufs[i*6+1]&0xff)
						.put(bufs[i*6+3]&3)
						.put((bufs[i*6+3]>>2)&1)
						.put((bufs[i*6+3]>>3)&1)
						.put(bufs[i*6+4]&7)
						.put((((bufs[i*6+4]>>3)&1) | ((bufs[i*6+5]<<8)&0xff00) | ((bufs[i*6+4]>>5)&2)))
						.put(((bufs[i*6+3]>>4)&1))
					;
				}
				timeLen += lens;
			}
			fis.close();
			mBag.put(DATA_KEY, mDataArray);
			// tlong is the kept byte count divided by 24, so a full 1440-byte buffer adds 60.
			mBag.put(TLONG_KEY, timeLen/24);
			mBag.put(BEGINDATE_KEY, time);
		} catch (FileNotFoundException e) {
			return -1;
		} catch (IOException e) {
			return -2;
		} catch (JSONException e) {
			return -3;
		}finally{
			if(fis != null)
				try {
					fis.close();
				} catch (IOException e) {
					return -4;
				}
		}
		return 0;
	}
	
	public String toString(){
		return mBag.toString();
	}
	
	/**
	 * Writes toString()'s text and returns 0, or -1 on a write error, or -2 on a close error;
	 * without a prior readFhrData call only the type and the key table are written.
	 */
	public int writeJosnData(File jsonFile){
		FileWriter fw = null;
		
		String str = this.toString();
		
		try {
			fw = new FileWriter(jsonFile);
			fw.write(str);
			fw.flush();
		} catch (IOException e) {
			return -1;
		} finally{
			if(fw != null)
				try {
					fw.close();
				} catch (IOException e) {
					return -2;
				}
		}
		return 0;
	}
}
