package com.velbedex.smartrockdatamanagementsystem.utils;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Environment;

import com.velbedex.smartrockdatamanagementsystem.entity.DBAccessoryEntity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * Files of the app under BASEPATH. Stored paths (storePath, thumbnailPath) are relative to
 * BASEPATH and start with "/", e.g. "/7_ZK01" + IMAGES + "/IMG_1.JPEG".
 */
public class FileUtils {

    // Like DialogChoiceActivity.initFileRoot: the shared root below Android Q, the app's own
    // external files directory from Q on.
    public static String BASEPATH = (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
            ? Environment.getExternalStorageDirectory().getAbsolutePath()
            : Environment.getExternalStorageDirectory().getAbsolutePath()
            + "/Android/data/com.velbedex.smartrockdatamanagementsystem/files") + "/datasystem";
    public static String TEMP = "/temp";
    public static String IMAGES = "/images";
    public static String VIDEOS = "/videos";
    public static String THUMBNAILPATH = "/thumbnail";

    public static void creatDirectory(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    public static boolean isFileExist(String path) {
        return path != null && new File(path).exists();
    }

    /**
     * Deletes a file given by its absolute path or by a path relative to BASEPATH.
     */
    public static void deleteFile(String path) {
        File file = resolve(path);
        if (file != null && file.isFile()) {
            file.delete();
        }
    }

    /**
     * Deletes a directory with everything in it.
     */
    public static void deleteDir(String path) {
        delete(new File(path));
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    /**
     * Reads a file given by its absolute path or by a path relative to BASEPATH; a missing file
     * gives an empty array.
     */
    public static byte[] fileToBytes(String path) {
        File file = resolve(path);
        if (file == null || !file.isFile()) {
            return new byte[0];
        }
        byte[] bytes = new byte[(int) file.length()];
        try (InputStream in = new FileInputStream(file)) {
            int off = 0;
            int n;
            while (off < bytes.length && (n = in.read(bytes, off, bytes.length - off)) > 0) {
                off += n;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bytes;
    }

    /**
     * Writes the bitmap as dir/name.JPEG; a null bitmap writes nothing.
     */
    public static void saveBitmap(Bitmap bitmap, String dir, String name) {
        if (bitmap == null) {
            return;
        }
        creatDirectory(dir);
        try (OutputStream out = new FileOutputStream(new File(dir, name + ".JPEG"))) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the video at srcPath to dir/name.mp4; a missing source copies nothing.
     */
    public static void saveVideo(String srcPath, String dir, String name) {
        File src = resolve(srcPath);
        if (src == null || !src.isFile()) {
            return;
        }
        creatDirectory(dir);
        copy(src, new File(dir, name + ".mp4"));
    }

    /**
     * Copies each accessory (file and thumbnail) from BASEPATH to the same relative path under
     * BASEPATH + TEMP, so that BASEPATH + TEMP + "/" + userId + "_" + pointCode can be zipped.
     */
    public static void selectFiles(List<DBAccessoryEntity> list) {
        if (list == null) {
            return;
        }
        for (DBAccessoryEntity entity : list) {
            copyToTemp(entity.getStorePath());
            copyToTemp(entity.getThumbnailPath());
        }
    }

    private static void copyToTemp(String relativePath) {
        if (relativePath == null || relativePath.length() == 0) {
            return;
        }
        File src = new File(BASEPATH + relativePath);
        if (src.isFile()) {
            File dest = new File(BASEPATH + TEMP + relativePath);
            dest.getParentFile().mkdirs();
            copy(src, dest);
        }
    }

    private static void copy(File src, File dest) {
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dest)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            e.printStackTrace();
            dest.delete();
        }
    }

    // Callers pass both absolute paths and storePaths relative to BASEPATH.
    private static File resolve(String path) {
        if (path == null) {
            return null;
        }
        File file = new File(path);
        if (!file.exists() && !path.startsWith(BASEPATH)) {
            file = new File(BASEPATH + path);
        }
        return file;
    }
}
