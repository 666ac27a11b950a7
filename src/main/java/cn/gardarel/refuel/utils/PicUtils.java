package cn.gardarel.refuel.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Picture file helpers of the ID-card upload.
 */
public class PicUtils {

    /**
     * Decodes the picture at srcPath and writes it to destPath as a JPEG (quality 100); returns
     * false when the source can't be decoded or the file can't be written.
     */
    public static boolean convertToJpg(String srcPath, String destPath) {
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath);
        if (bitmap == null) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(destPath)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Deletes file; for a directory its contents are deleted and the directory kept.
     */
    public static void deleteFile(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File f : files) {
                    deleteFile(f);
                    f.delete();
                }
            }
        } else {
            file.delete();
        }
    }
}
