// Stand-in for bither compress's CompressTools (net.bither.util), which no registry serves; the original
// compresses through a native libjpeg. This one uses Android's Bitmap: it decodes the picture (scaled down
// to at most 1280 px on its longer side unless the resolution is kept), writes it in the chosen format and
// quality to <directory>/<file name>.<ext>, and reports the new file, or the failure, on the main thread.
package net.bither.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Compresses a picture file in two steps: the Builder's settings are read by compress, which
 * compressToFile runs on the caller's own thread after onStart, and only the outcome is posted to
 * the main looper. The sample size doubles until the longer side fits, so a 4000 px side gives
 * 4000, 2000 and then 1000, which stops at sample 4.
 */
public class CompressTools {

    private static final int MAX_SIDE = 1280;

    public interface OnCompressListener {
        void onStart();

        void onFail(String msg);

        void onSuccess(File file);
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static class Builder {
        private int mQuality = 80;
        private Bitmap.CompressFormat mFormat = Bitmap.CompressFormat.JPEG;
        private boolean mKeepResolution;
        private String mFileName;
        private String mDirectory;

        public Builder setQuality(int quality) {
            mQuality = quality;
            return this;
        }

        public Builder setBitmapFormat(Bitmap.CompressFormat format) {
            mFormat = format;
            return this;
        }

        public Builder setKeepResolution(boolean keepResolution) {
            mKeepResolution = keepResolution;
            return this;
        }

        /** The name of the written file, without extension. */
        public Builder setFileName(String fileName) {
            mFileName = fileName;
            return this;
        }

        public Builder setDestinationDirectoryPath(String directory) {
            mDirectory = directory;
            return this;
        }

        public CompressTools build() {
            return new CompressTools(this);
        }
    }

    private final Builder mBuilder;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private CompressTools(Builder builder) {
        mBuilder = builder;
    }

    public void compressToFile(File file, final OnCompressListener listener) {
        listener.onStart();
        try {
            final File result = compress(file);
            mMainHandler.post(() -> listener.onSuccess(result));
        } catch (IOException e) {
            final String msg = e.getMessage();
            mMainHandler.post(() -> listener.onFail(msg));
        }
    }

    private File compress(File source) throws IOException {
        if (source == null || !source.isFile()) {
            throw new IOException("图片不存在");
        }
        byte[] data = readAll(source);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        int sample = 1;
        if (!mBuilder.mKeepResolution) {
            while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
                sample *= 2;
            }
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
        if (bitmap == null) {
            throw new IOException("图片无法解码");
        }
        File dir = mBuilder.mDirectory != null ? new File(mBuilder.mDirectory) : FileUtil.getPhotoFileDir();
        dir.mkdirs();
        String name = mBuilder.mFileName != null ? mBuilder.mFileName : String.valueOf(System.currentTimeMillis());
        File target = new File(dir, name + extension(mBuilder.mFormat));
        try (OutputStream out = new FileOutputStream(target)) {
            if (!bitmap.compress(mBuilder.mFormat, mBuilder.mQuality, out)) {
                throw new IOException("图片压缩失败");
            }
        } finally {
            bitmap.recycle();
        }
        return target;
    }

    private static byte[] readAll(File file) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        return out.toByteArray();
    }

    private static String extension(Bitmap.CompressFormat format) {
        if (format == Bitmap.CompressFormat.PNG) {
            return ".png";
        }
        return format == Bitmap.CompressFormat.JPEG ? ".jpg" : ".webp";
    }
}
