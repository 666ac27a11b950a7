// Stand-in for bither compress's FileUtil (net.bither.util), which no registry serves: the folder that
// compressed photos go to, and deleting a folder with its files.
package net.bither.util;

import java.io.File;

public class FileUtil {

    /** A "photo" folder in the temporary directory (the app's cache directory on Android). */
    public static File getPhotoFileDir() {
        File dir = new File(System.getProperty("java.io.tmpdir"), "photo");
        dir.mkdirs();
        return dir;
    }

    public static boolean deleteDirectory(String path) {
        return delete(new File(path));
    }

    private static boolean delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete();
    }
}
