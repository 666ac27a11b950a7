/*
 * Download callbacks: start and finish, percent progress, the saved file on success, or the error
 * on failure.
 */
package cn.gardarel.refuel.utils;

import java.io.File;

/**
 * 文件下载回调（在下载线程调用）
 */
public interface FileDownloadListener {
    void onStartDownload();

    /** 0-100 */
    void onProgress(int progress);

    void onFinishDownload();

    void onSuccess(File file);

    void onFail(Throwable e);
}
