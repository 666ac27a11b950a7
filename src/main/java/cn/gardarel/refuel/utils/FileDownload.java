/*
 * Downloads one URL to a file on its own thread and reports through FileDownloadListener:
 * onStartDownload, then onProgress each time the whole percentage changes, then onFinishDownload
 * and onSuccess, or onFail on an exception. Every callback runs on the download thread, so UI work
 * in a listener has to be posted to the main thread.
 */
package cn.gardarel.refuel.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 在后台线程下载一个文件。path为目录（或以/结尾）时文件名取url的最后一段，否则path即文件。
 */
public class FileDownload {
    private final String mUrl;
    private final String mPath;
    private final FileDownloadListener mListener;

    public FileDownload(String url, String path, FileDownloadListener listener) {
        mUrl = url;
        mPath = path;
        mListener = listener;
    }

    public void down() {
        // Each call starts a new thread and builds a new client, so calling it twice downloads
        // twice to the same target.
        new Thread(this::download, "FileDownload").start();
    }

    private File targetFile() {
        File f = new File(mPath);
        // A path that does not exist yet and has no trailing slash is treated as a file, not a
        // directory.
        if (mPath.endsWith("/") || f.isDirectory()) {
            // A URL ending in /app.apk?x=1 gives the name app.apk; an empty name falls back to
            // download.apk.
            String name = mUrl.substring(mUrl.lastIndexOf('/') + 1);
            int q = name.indexOf('?');
            if (q >= 0) {
                name = name.substring(0, q);
            }
            f.mkdirs();
            return new File(f, name.isEmpty() ? "download.apk" : name);
        }
        if (f.getParentFile() != null) {
            f.getParentFile().mkdirs();
        }
        return f;
    }

    private void download() {
        mListener.onStartDownload();
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();
        try (Response response = client.newCall(new Request.Builder().url(mUrl).build()).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IOException("下载失败：HTTP " + response.code());
            }
            File file = targetFile();
            // contentLength is -1 when the server sends no length, and then no progress is
            // reported at all.
            long total = body.contentLength();
            long done = 0;
            int lastProgress = -1;
            byte[] buf = new byte[8192];
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                    done += n;
                    if (total > 0) {
                        // Multiplying before dividing keeps long arithmetic exact enough, so 4096
                        // of 8192 bytes gives 50; reporting only on change limits this to at most
                        // 101 calls.
                        int progress = (int) (done * 100 / total);
                        if (progress != lastProgress) {
                            lastProgress = progress;
                            mListener.onProgress(progress);
                        }
                    }
                }
            }
            // Runs after try-with-resources has closed the output stream, so the file is complete
            // when onSuccess receives it.
            mListener.onFinishDownload();
            mListener.onSuccess(file);
        } catch (Exception e) {
            // Besides I/O errors and the HTTP status exception above, this also catches anything
            // thrown by onProgress, onFinishDownload or onSuccess, so onFail can follow onSuccess.
            mListener.onFail(e);
        }
    }
}
