/*
 * Writes encoded audio bytes to a file with a ".mp3" suffix, framed by a header that
 * WaveFileHeader writes. Each of the three prepare overloads resets the byte count, opens the file
 * in append mode and writes a first header; writeWaveData then appends and flushes each chunk and
 * adds its length to the count; finished closes the stream and writes the header again with the
 * final size. The stream, header object and count are shared instance state, so the calls must run
 * in the order prepare, writes, finished.
 */
package com.taltavel.lmtpdecorder.record;

import com.taltavel.lmtpdecorder.help.Utils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileRecord {
	public static final String mWaveFileSuffix = ".mp3";  
    private WaveFileHeader mWaveFileHeader = null;  
    private File path = Utils.getRecordFilePath();  
    private String mFileName = null;  
    /**
     * The default name is the construction time in milliseconds, so a time of 12345 gives the file
     * "12345.mp3" under the record path.
     */
    public FileRecord() {  
        mFileName = String.valueOf(System.currentTimeMillis());  
    }  
    File mWaveFile = null;  
  
    /** 
     * prepareWaveFile:储存路径．
     *  
     * @return void 返回类型 
     */  
    public void prepareWaveFile() {  
        dataLength = 0;  
        // Utils.cleanRecordFiles runs before the new file is created, and only this overload calls
        // it.
        Utils.cleanRecordFiles();  
        try {  
            mWaveFile = new File(path, mFileName + mWaveFileSuffix);  
            // Append mode means that if a file with this name already exists, the header and data
            // are written after its old contents.
            mWaveFileOutputStream = new FileOutputStream(mWaveFile, true);  
            mWaveFileHeader = new WaveFileHeader();  
            mWaveFileHeader.writeFileHeader(mWaveFile);
        } catch (FileNotFoundException e) {  
            e.printStackTrace();  
        }  
    }  
  
    public void prepareWaveFile(File path, String fname) {  
        dataLength = 0;  
        try {  
            mWaveFile = new File(path, fname + mWaveFileSuffix);  
            mWaveFileOutputStream = new FileOutputStream(mWaveFile, true);  
            mWaveFileHeader = new WaveFileHeader();  
            mWaveFileHeader.writeFileHeader(mWaveFile);
        } catch (FileNotFoundException e) {  
            e.printStackTrace();  
        }  
    }  

	public void prepareWaveFile(File file) {

		dataLength = 0;
		try {
			// The File is turned into its path string and the suffix is added, so "/x/rec" becomes
			// "/x/rec.mp3" rather than a child of that path.
			mWaveFile = new File(file+mWaveFileSuffix);
			mWaveFileOutputStream = new FileOutputStream(mWaveFile, true);
			mWaveFileHeader = new WaveFileHeader();
			mWaveFileHeader.writeFileHeader(mWaveFile);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
	}
    private FileOutputStream mWaveFileOutputStream = null;  
    private int dataLength = 0;  
  
    /** 
     * writeWaveData:写入文件流．
     * @param wave 编码后的语音数据
     * @return void 返回类型 
     */  
    public void writeWaveData(byte[] wave) {  
        // A null stream means no prepare has succeeded or finished has already run, and in that
        // case the chunk is dropped without an error.
        if (mWaveFileOutputStream != null) {  
            try {  
            	mWaveFileOutputStream.write(wave);
            	mWaveFileOutputStream.flush();  
                // The length is added only after both the write and the flush succeed, so a chunk
                // whose write throws is not counted.
                dataLength += wave.length;
            } catch (IOException e) {  
                e.printStackTrace();  
            }  
        }  
    }  
  
    /**
     * Call once after a prepare; does nothing when the prepare could not open the file.
     */
    public void finished() {  
        if (mWaveFileOutputStream == null) {
            return;
        }
        try {  
        	mWaveFileOutputStream.close();  
        	// Nulling the stream turns later writes and a second finished call into no-ops.
        	mWaveFileOutputStream = null;  
        } catch (IOException e) {  
            e.printStackTrace();  
        }  
        // The header is written again with the total byte count; for example, chunks of 100 and 60
        // bytes give 160.
        mWaveFileHeader.setDataSize(dataLength);  
        mWaveFileHeader.writeFileHeader(mWaveFile);  
        mWaveFileHeader = null;  
    }  
}
