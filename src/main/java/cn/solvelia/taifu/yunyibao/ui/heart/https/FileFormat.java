/*
 * Converts binary FHR files to JSON and prepares the scratch directory that receives them.
 * fhrFileCreat empties that directory and creates the target file, and fhrFileFormatConversion
 * fills a target file from a binary source.
 */
package cn.solvelia.taifu.yunyibao.ui.heart.https;

import cn.solvelia.taifu.yunyibao.constants.UtilConstants;

import java.io.File;
import java.io.IOException;

public class FileFormat{
	public static final String PATH_TMP = UtilConstants.FORMAT_FILE_PATH;
	
	/**
	 * Returns readFhrData's code when it is nonzero, else the write result, so -1 and -2 can come
	 * from either step.
	 */
	public static int fhrFileFormatConversion(File fTar,File fSrc){
		int result = 0;
		FhrDataJson fdj = new FhrDataJson();
		result = fdj.readFhrData(fSrc);
		if(result == 0)
			result = fdj.writeJosnData(fTar);
		return result;
	}
	
	/**
	 * Renders the first len bytes as unsigned decimals, each followed by a comma: {1, -1} gives
	 * "1,255,".
	 */
	private static String bytesToString(byte[] buf,int len){
		StringBuilder sbd = new StringBuilder();
		for(int i = 0;i <len ;i++)
			sbd.append(String.valueOf(buf[i]&0xff)+",");
		return sbd.toString();
	}
	
	private static String intsToString(int[] buf,int len){
		StringBuilder sbd = new StringBuilder();
		for(int i = 0;i <len ;i++)
			sbd.append(String.valueOf(buf[i])+",");
		return sbd.toString();
	}
	
	/**
	 * <br>清空临时目录并创建FHR json文件
	 * @param fName 文件名
	 * @return File
	 */
	public static File fhrFileCreat(String fName){
		File path = new File(PATH_TMP);
		if(!path.exists()){
			path.mkdirs();
		}
		// Every entry in the directory is deleted before the new file is made, so files converted
		// earlier do not survive a call.
		if(path.list().length > 0){
			File[] cfs = path.listFiles();
			for(int i = 0;i < cfs.length;i++)
				cfs[i].delete();
		}
		File fhrFile = new File(PATH_TMP, fName+"_fhr.json");
		if(!fhrFile.exists()){
			try {
				fhrFile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return fhrFile;
	}
}
