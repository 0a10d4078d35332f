/*
 * Offers bound clients two jobs: downloadFile fetches an archive on a new thread with its progress
 * kept in a SQLite table, and uploadFile queues an UploadTask on UploadManager's single thread.
 * The download looks up the byte count logged for the user, thread and URL key. It asks the server
 * for the rest with a Range header, writes to the local file while updating the count after every
 * read, and removes the log row when done. Only then is the archive unpacked, deleted and reported
 * to the server.
 */
package com.velbedex.smartrockdatamanagementsystem.service;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Binder;
import android.os.Handler;
import android.os.Looper;

import com.loopj.android.http.RequestParams;
import com.velbedex.smartrockdatamanagementsystem.common.Commons;
import com.velbedex.smartrockdatamanagementsystem.db.DBHelper;
import com.velbedex.smartrockdatamanagementsystem.service.okhttp.upload.UploadManager;
import com.velbedex.smartrockdatamanagementsystem.service.okhttp.upload.UploadTask;
import com.velbedex.smartrockdatamanagementsystem.utils.FileUtils;
import com.velbedex.smartrockdatamanagementsystem.utils.HttpUtils;
import com.velbedex.smartrockdatamanagementsystem.utils.SharedPreferencesUtils;
import com.velbedex.smartrockdatamanagementsystem.utils.ZipUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * What BreakpointConnectService offers to the screens that bind it.
 */
public class MyBinder extends Binder {

    /** One download runs on one thread; its row in filedownlog has this threadid. */
    private static final int THREAD_ID = 1;

    /**
     * Downloads the attachment archive the point download named (fileName: its URL, or its path
     * under BASE_URL) to BASEPATH in the background, unpacks it into BASEPATH, deletes it and
     * tells the server it may delete its copy. The bytes already received are logged in the
     * table filedownlog, so a broken download resumes from there on the next try.
     */
    public void downloadFile(Context context, final String fileName) {
        // The application context outlives the calling screen, which may close while the thread
        // runs.
        final Context appContext = context.getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                download(appContext, fileName);
            }
        }).start();
    }

    /**
     * Uploads BASEPATH/fileName from byte offset chunk.
     */
    public void uploadFile(Context context, String fileName, int chunk) {
        // No listener is set, so the task reports progress and errors to no one.
        UploadManager.getInstance().addUploadTask(new UploadTask.Builder()
                .setUrl(Commons.BASE_URL).setChunck(chunk).setFileName(fileName).build());
    }

    private void download(Context context, String fileName) {
        // The local name is the last path segment, URL-encoded, so "a b.zip" becomes "a+b.zip".
        String url = fileName.startsWith("http") ? fileName : Commons.BASE_URL + fileName;
        String zipName = url.substring(url.lastIndexOf('/') + 1);
        try {
            zipName = URLEncoder.encode(zipName, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        FileUtils.creatDirectory(FileUtils.BASEPATH);
        String zipPath = FileUtils.BASEPATH + "/" + zipName;
        File file = new File(zipPath);
        // userId, THREAD_ID and the URL together pick the log row in every query, update and
        // delete below.
        String userId = String.valueOf(SharedPreferencesUtils.getParam(context, "userId", 0));
        String[] key = new String[]{userId, String.valueOf(THREAD_ID), url};
        SQLiteDatabase db = new DBHelper(context).getWritableDatabase();
        try {
            long done = 0;
            boolean logged = false;
            Cursor cursor = db.rawQuery("select downlength from " + DBHelper.TABLE_BREAKPOINTCONNECT
                    + " where userId = ? and threadid = ? and downpath = ?", key);
            if (cursor.moveToFirst()) {
                logged = true;
                done = cursor.getLong(0);
            }
            cursor.close();
            // A missing file, or a log larger than the file on disk, restarts the download at byte
            // 0.
            if (!file.exists() || file.length() < done) {
                done = 0;
            }
            if (!logged) {
                ContentValues values = new ContentValues();
                values.put("userId", userId);
                values.put("threadid", THREAD_ID);
                values.put("downlength", 0);
                values.put("downpath", url);
                db.insert(DBHelper.TABLE_BREAKPOINTCONNECT, null, values);
            }

            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            if (done > 0) {
                // e.g. 1000 logged bytes send "bytes=1000-", asking only for the rest.
                connection.setRequestProperty("Range", "bytes=" + done + "-");
            }
            int code = connection.getResponseCode();
            if (code == HttpURLConnection.HTTP_OK) {
                // the server sends the whole file
                done = 0;
            } else if (code != HttpURLConnection.HTTP_PARTIAL) {
                // Any other status keeps the log row and the partial file for the next try.
                connection.disconnect();
                return;
            }
            try (InputStream in = connection.getInputStream();
                 RandomAccessFile out = new RandomAccessFile(file, "rw")) {
                // Cuts off bytes past the logged count. After a 200 reply the file is emptied;
                // after a 206 it ends where the log says.
                out.setLength(done);
                out.seek(done);
                byte[] buffer = new byte[64 * 1024];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    ContentValues values = new ContentValues();
                    values.put("downlength", done);
                    // Updated after each write. If a run stops between write and update, the file
                    // is longer than the log, and the next run's setLength cuts it back.
                    db.update(DBHelper.TABLE_BREAKPOINTCONNECT, values,
                            "userId = ? and threadid = ? and downpath = ?", key);
                }
            } finally {
                connection.disconnect();
            }
            // Reached only when the stream ends without an exception. Removing the row makes a
            // later download of this URL start fresh.
            db.delete(DBHelper.TABLE_BREAKPOINTCONNECT, "userId = ? and threadid = ? and downpath = ?", key);
        } catch (IOException e) {
            // the log keeps what arrived; the next try resumes from there
            e.printStackTrace();
            return;
        } finally {
            db.close();
        }

        // Runs after db.close(), so unpacking and the server request happen with the database
        // closed.
        ZipUtil.Unzip(zipPath, FileUtils.BASEPATH + "/");
        FileUtils.deleteFile(zipPath);
        //请求服务器删除压缩包
        RequestParams params = new RequestParams();
        params.put("fileName", zipName);
        HttpUtils.getHttpJsonString(context, Commons.BASE_URL + Commons.DOWNLOAD_SUCCESS, params,
                new Handler(Looper.getMainLooper()), 999);
    }
}
