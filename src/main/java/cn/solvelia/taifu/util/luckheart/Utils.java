/*
 * Holds shared constants and helpers for the recording and Bluetooth code: file names and
 * suffixes, device-name prefixes, byte-order conversions, the recording directory on external
 * storage, and reflection calls for Bluetooth pairing. The public static String fields are mutable
 * values shared across the app, and every one starts as null. Initializing the class runs
 * getRecordDir to set RecordFile, so the folders on external storage are created at that moment.
 */
package cn.solvelia.taifu.util.luckheart;

import android.bluetooth.BluetoothDevice;
import android.os.Environment;

import cn.solvelia.taifu.util.LogUtils;

import java.io.File;
import java.lang.reflect.Method;

public class Utils {

	/**
	 * Name prefixes accepted by checkDeviceName.
	 */
	public static final String DEVICE_NAME = "L8D";
	public static final String DEVICE_NAME2 = "iFM";
	public static final String DEVICE_NAME3 = "LC";
	public static final String TMB = "Yunbaoyi";
	// -------------------------------- 动态测试 -----------------------------
	
	public static final int DISCOVER_COUNT = 5;
	public static final int RING_BUFFER_SIZE = 54;
	
	// -------------------------------- 文件和路径 --------------------------
	
	public static final String IMAGE = "image";
	public static final String F_ID = "f_id";
	public static final String F_NAME = "f_name";
	public static final String F_SCORE = "f_score";
	public static final String MANUAL_FETAL = "manual_fetal";
	
	// -------------------------------- 录音 -------------------------------
	public static final String WAV_FILE = "record_wav";
	public static final String RECORD_FILE = "record_file";
	public static final String FILE_STATE = "FS";
	public static final String FHR_FILE = "record_fhr";
	public static final byte FILE_LOCAL = 0;
	public static final byte FILE_NET = 1;
	public static final byte FILE_OK = 2;
	/** 保存录音的目录。*/
	public static final File RecordFile = Utils.getRecordDir();
	/** 录音目录下的数据子目录名。*/
    public static final String DATA = "data";

	public static final String RECORD_SUFFIX = ".wav";
	public static final String MP3_SUFFIX = ".mp3";
	public static final String MANUAL_SUFFIX = ".fhr";
	public static final String MANUAL_SUFFIX_7NIU = "_fhr.json.fhr";
	public static final String JSON_SUFFIX = "_fhr.json";
	// -------------------------------- 医生端 -------------------------------
	public static final int EXAMPLE_DAY = 5;
	public static final int EXAMPLE_WEEK = 32;
	public static boolean isExampleCanDeleted = false;
	
	
	/**
	 * Shared mutable values, each null until some code assigns it; whichever caller writes last
	 * wins.
	 */
	public static String yn_phone=null,mid=null,uid=null,pwd=null,tname=null,age=null,tel=null,page=null;
	
	public static String bdate=null,pdate=null,tlong=null;
	public static String reply_textString=null;

	public static short BigEndian2LittleEndian16(short x) {
		int h, l;
		// Swaps the two bytes, so 0x1234 becomes 0x3412; masking after the shift drops the sign
		// bits that >> copies in for negative values.
		h = (x & 0xFF);
		l = ((x >> 8) & 0xFF);

		return (short) (h << 8 | l);
	}

	public static int BigEndian2LittleEndian32(int x) {
		int b0, b1, b2, b3;

		// Reverses all four bytes, so 0x12345678 becomes 0x78563412.
		b0 = (x & 0xFF);
		b1 = ((x >> 8) & 0xFF);
		b2 = ((x >> 16) & 0xFF);
		b3 = ((x >> 24) & 0xFF);

		return b0 << 24 | b1 << 16 | b2 << 8 | b3;
	}

	/** 获得保存录音文件的目录。*/
	public static File getRecordDir() {

		// 主文件夹
		File root = new File(Environment.getExternalStorageDirectory(), TMB);
		// mkdir creates only one level, so the root folder must exist before its data subfolder is
		// made; a failed mkdir is not reported, and the File is returned anyway.
		if (root == null || !root.isDirectory()) {
			root.mkdir();
		}

		// Data 数据
		File data = new File(root, DATA);
		if (data == null || !data.isDirectory()) {
			data.mkdir();
		}

		return data;
	}

	/** 删除全部的录音文件。*/
	public static void deleteAllFiles() {

		File pathFile = getRecordDir();

		// Only direct entries of the data folder are removed; File.delete fails on a non-empty
		// subfolder, and each result is ignored.
		if (pathFile.exists()) {
			File[] files = pathFile.listFiles();
			if (files == null||files.length == 0)
				return;// 如果目录为空，直接退出

			// 删除全部文件
			for (int i = 0; i < files.length; i++) {
				files[i].delete();
			}
		}
	}

	/**
	 * 与设备配对
	 */
	static public boolean createBond(Class btClass, BluetoothDevice btDevice)
			throws Exception {
		// The method is looked up by name at run time and invoked on btDevice; if btClass has no
		// public no-argument createBond returning Boolean, this throws to the caller.
		Method createBondMethod = btClass.getMethod("createBond");
		Boolean returnValue = (Boolean) createBondMethod.invoke(btDevice);
		return returnValue.booleanValue();
	}

	public static boolean setPin(Class btClass, BluetoothDevice btDevice,
			String pin) throws Exception {
		try {
			// getDeclaredMethod finds only a method declared directly in btClass, not an inherited
			// one.
			Method setPinMethod = btClass.getDeclaredMethod("setPin",
					new Class[] { byte[].class });
			// The PIN goes in as bytes from String.getBytes, which uses the platform default
			// charset.
			Boolean returnValue =(Boolean) setPinMethod.invoke(btDevice, new Object[] { pin.getBytes() });
			LogUtils.v("returnValue", returnValue + "");
			return returnValue.booleanValue();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Any failure, including a missing method, is printed and reported as false rather than
		// thrown to the caller.
		return false;
	}

	public static boolean checkDeviceName(String name) {
		// Prefix match, so any name starting with one of the three prefixes passes; a null name
		// throws NullPointerException.
		return name.startsWith(Utils.DEVICE_NAME3)
				|| name.startsWith(Utils.DEVICE_NAME2)
				|| name.startsWith(Utils.DEVICE_NAME);
	}
	
	public static byte[] BigEndian2Bytes(short big[], int offset, int count){
		byte dat[] = null;
		// Returns null unless offset lies inside the array and offset+count does not run past its
		// end; an empty array therefore always yields null.
		if(offset < big.length && offset+count<=big.length){
			dat = new byte[count*2];
			for(int i=0;i<count;i++){
				// Each short is written low byte first, so {0x1234} becomes {0x34, 0x12}.
				dat[i*2] = (byte)(big[offset+i] &0xFF);
				dat[i*2+1] = (byte)(big[offset+i]>>8 & 0xFF);
			}
		}
		return dat;
	}
}
