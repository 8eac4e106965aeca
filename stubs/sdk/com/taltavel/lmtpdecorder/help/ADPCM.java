/*
 * Stand-in for the monitor SDK's ADPCM decoder (com.taltavel.lmtpdecorder.help), which no
 * registry serves: IMA ADPCM, as the monitor's audio frames carry it. Each input byte holds two
 * 4-bit codes, the high nibble first; each code gives one 8-bit unsigned PCM sample, so len input
 * bytes fill 2 * len output bytes. A frame decodes on its own: it carries the decoder state to
 * start from, the step index and the 16-bit predicted sample (low byte first).
 */
package com.taltavel.lmtpdecorder.help;

public class ADPCM {
    private static final int[] INDEX_TABLE = {-1, -1, -1, -1, 2, 4, 6, 8};
    private static final int[] STEP_TABLE = {
            7, 8, 9, 10, 11, 12, 13, 14, 16, 17, 19, 21, 23, 25, 28, 31, 34, 37, 41, 45,
            50, 55, 60, 66, 73, 80, 88, 97, 107, 118, 130, 143, 157, 173, 190, 209, 230, 253, 279, 307,
            337, 371, 408, 449, 494, 544, 598, 658, 724, 796, 876, 963, 1060, 1166, 1282, 1411, 1552, 1707, 1878, 2066,
            2272, 2499, 2749, 3024, 3327, 3660, 4026, 4428, 4871, 5358, 5894, 6484, 7132, 7845, 8630, 9493, 10442, 11487, 12635, 13899,
            15289, 16818, 18500, 20350, 22385, 24623, 27086, 29794, 32767};

    public static void decodeAdpcm(byte[] out, int outOff, byte[] in, int inOff, int len,
                                   byte index, byte predictedLow, byte predictedHigh) {
        int step = Math.max(0, Math.min(88, index));
        int predicted = (short) ((predictedLow & 0xFF) | (predictedHigh << 8));
        for (int i = 0; i < len * 2; i++) {
            int code = (in[inOff + i / 2] >> ((i & 1) == 0 ? 4 : 0)) & 0x0F;
            int size = STEP_TABLE[step];
            int diff = size >> 3;
            if ((code & 4) != 0) diff += size;
            if ((code & 2) != 0) diff += size >> 1;
            if ((code & 1) != 0) diff += size >> 2;
            predicted += (code & 8) != 0 ? -diff : diff;
            predicted = Math.max(-32768, Math.min(32767, predicted));
            step = Math.max(0, Math.min(88, step + INDEX_TABLE[code & 7]));
            out[outOff + i] = (byte) ((predicted >> 8) + 128);
        }
    }
}
