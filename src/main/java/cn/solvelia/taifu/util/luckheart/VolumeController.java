/*
 * Converts linearly between a volume index and a progress-bar position, scaling by the ratio of
 * their maxima and rounding to the nearest integer.
 */
package cn.solvelia.taifu.util.luckheart;

public class VolumeController {

    public static int getProgressByVolume(int volumeIndex, int maxVolume, int maxProgress) {
        // With maxVolume 15 and maxProgress 100, step is 0.15, so volume 3 maps to progress 20,
        // and getVolumeByProgress maps 20 back to 3.
        float step = (float) maxVolume / maxProgress;
        float progressIndex = volumeIndex / step;
        return Math.round(progressIndex);
    }

    public static int getVolumeByProgress(int progressIndex, int maxProgress, int maxVolume) {
        float step = (float) maxProgress / maxVolume;
        float volumeIndex = progressIndex / step;
        return Math.round(volumeIndex);
    }

}
