package cn.solvelia.taifu.yunyibao.ui.heart.bean;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * The header at the start of a .fhr file, LENGTH (240) bytes, big-endian:
 * <pre>
 *   0  4 bytes  magic "FHRH"
 *   4  int      header length (240)
 *   8  int      pregnancy week
 *  12  int      pregnancy day
 *  16  long     start of the recording, epoch milliseconds
 *  24  int      Bluetooth name length, then 28: 32 chars (UTF-16) of the device's name
 *  92  int      mid length (-1 = none), then 96: 32 chars of the mid
 * 160  zeros up to 240
 * </pre>
 * The records follow it, 6 bytes each. A file that does not start with the magic has no header
 * and holds records only. 240 bytes are 40 records, 20 chart samples, as RecordTocoActivityNet
 * counts them.
 */
public class FhrHeader {
    public static final int LENGTH = 240;
    private static final String MAGIC = "FHRH";
    private static final int NAME_CHARS = 32;
    private static final int MID_OFFSET = 92;

    public int length;
    public int pregWeek;
    public int pregDay;
    public long startTime;
    public char[] bluetoothName = new char[NAME_CHARS];
    public int bluetoothNameLength;
    public char[] mid = new char[NAME_CHARS];
    public int midLength = -1;
    private boolean haveHead = false;

    public FhrHeader() {
    }

    public FhrHeader(int pregWeek, int pregDay, String bluetoothName, long startTime) {
        this.length = LENGTH;
        this.pregWeek = pregWeek;
        this.pregDay = pregDay;
        this.startTime = startTime;
        this.bluetoothNameLength = copy(bluetoothName, this.bluetoothName);
    }

    /** Reads the header of f; a missing, short or headerless file leaves isHaveHead() false. */
    public void readFromFile(File f) {
        haveHead = false;
        if (f == null || f.length() < LENGTH) {
            return;
        }
        try {
            DataInputStream in = new DataInputStream(new FileInputStream(f));
            try {
                byte[] magic = new byte[4];
                in.readFully(magic);
                if (!MAGIC.equals(new String(magic, "US-ASCII"))) {
                    return;
                }
                length = in.readInt();
                pregWeek = in.readInt();
                pregDay = in.readInt();
                startTime = in.readLong();
                bluetoothNameLength = in.readInt();
                for (int i = 0; i < NAME_CHARS; i++) {
                    bluetoothName[i] = in.readChar();
                }
                midLength = in.readInt();
                for (int i = 0; i < NAME_CHARS; i++) {
                    mid[i] = in.readChar();
                }
                haveHead = true;
            } finally {
                in.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public boolean isHaveHead() {
        return haveHead;
    }

    /** Version 2 headers (this layout) carry the mid. */
    public static int testVersion(int length) {
        return length == LENGTH ? 2 : 1;
    }

    /** Makes f anew, holding this header only. */
    public void writeToFile(File f) throws IOException {
        RandomAccessFile raf = new RandomAccessFile(f, "rw");
        try {
            raf.setLength(0);
            raf.writeBytes(MAGIC);
            raf.writeInt(LENGTH);
            raf.writeInt(pregWeek);
            raf.writeInt(pregDay);
            raf.writeLong(startTime);
            raf.writeInt(bluetoothNameLength);
            raf.writeChars(new String(bluetoothName));
            raf.writeInt(midLength);
            raf.writeChars(new String(mid));
            raf.setLength(LENGTH);
        } finally {
            raf.close();
        }
    }

    /** Puts mid (null for none) into the header of f, in place. */
    public static void writeMid(File f, String mid) throws IOException {
        char[] chars = new char[NAME_CHARS];
        int midLength = mid == null ? -1 : copy(mid, chars);
        RandomAccessFile raf = new RandomAccessFile(f, "rw");
        try {
            raf.seek(MID_OFFSET);
            raf.writeInt(midLength);
            raf.writeChars(new String(chars));
        } finally {
            raf.close();
        }
    }

    private static int copy(String s, char[] to) {
        int n = s == null ? 0 : Math.min(s.length(), to.length);
        for (int i = 0; i < n; i++) {
            to[i] = s.charAt(i);
        }
        return n;
    }
}
