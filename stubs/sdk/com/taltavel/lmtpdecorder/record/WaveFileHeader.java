/*
 * Stand-in for the monitor SDK's WaveFileHeader (com.taltavel.lmtpdecorder.record): the 44-byte
 * RIFF/WAVE header of the PCM that FileRecord writes, mono 8-bit unsigned at 4000 Hz (ADPCM's
 * output). It is written over the file's first 44 bytes in place, so the data after it stays.
 */
package com.taltavel.lmtpdecorder.record;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public class WaveFileHeader {
    private static final int SAMPLE_RATE = 4000;
    private int mDataSize = 0;

    public void setDataSize(int dataSize) {
        mDataSize = dataSize;
    }

    public void writeFileHeader(File file) {
        try {
            RandomAccessFile raf = new RandomAccessFile(file, "rw");
            raf.writeBytes("RIFF");
            raf.writeInt(Integer.reverseBytes(36 + mDataSize));
            raf.writeBytes("WAVEfmt ");
            raf.writeInt(Integer.reverseBytes(16));
            raf.writeShort(Short.reverseBytes((short) 1)); // PCM
            raf.writeShort(Short.reverseBytes((short) 1)); // mono
            raf.writeInt(Integer.reverseBytes(SAMPLE_RATE));
            raf.writeInt(Integer.reverseBytes(SAMPLE_RATE)); // bytes a second
            raf.writeShort(Short.reverseBytes((short) 1)); // bytes a sample
            raf.writeShort(Short.reverseBytes((short) 8)); // bits a sample
            raf.writeBytes("data");
            raf.writeInt(Integer.reverseBytes(mDataSize));
            raf.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
