/*
 * Reports download progress: bytes so far, the total, and whether it has finished.
 */
package cn.solvelia.taifu.retrofits.retrofit;

/**
 * 下载状态监听
 */
public interface DownloadListener {

    void onProgress(long progress, long total, boolean done);
}
