/*
 * Downloads an APK over HTTP into the app's external Downloads folder and then starts the system
 * installer for it. A progress dialog that can't be cancelled shows the kilobytes received.
 * downLoadApk builds the dialog on the calling thread and runs downloadFile and then installApk on
 * a new thread. If either step throws, the error is logged and the dialog is dismissed. The class
 * also has a helper that formats byte counts and one that reads the app's version number.
 */
package com.velbedex.smartrockdatamanagementsystem.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import androidx.core.content.FileProvider;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;

public class AppInnerDownLoder {
    /**
     * Built from the external storage root once, when the class loads; downloadFile saves to the
     * app-specific folder instead.
     */
    public static final String SD_FOLDER = Environment.getExternalStorageDirectory() + "/VersionChecker/";//SD卡路径

    private static final String TAG = AppInnerDownLoder.class.getSimpleName();

    /**
     * 下载apk
     *
     * @param downURL  下载路径
     * @param appName  下载文件保存名称
     */
    public static void downLoadApk(final Context mContext, final String downURL, final String appName) {
        final ProgressDialog pd;    //进度条对话框
        StringBuffer updMsg = new StringBuffer();
        updMsg.append("正在下载安装包,请稍后;").append("\n").append("下载过程中,请勿退出及切换页面.");
        pd = new ProgressDialog(mContext);
        pd.setCancelable(false);
        pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pd.setMessage(updMsg.toString());
        pd.setTitle("版本升级");
        // Both numbers are kilobytes, matching the max and progress that downloadFile sets.
        pd.setProgressNumberFormat("%1d kb/%2d kb"); 
        pd.show();
        // Network and file I/O run off the calling thread, since Android throws
        // NetworkOnMainThreadException for network access on the main thread.
        new Thread() {
            @Override
            public void run() {
                try {
                    File file = downloadFile(mContext, downURL, appName, pd);
                    sleep(3000);
                    installApk(mContext, file);
                    pd.dismiss(); //结束掉进度条对话框
                } catch (Exception e) {
                    Log.e(TAG, "下载或安装apk失败", e);
                    pd.dismiss();
                }
            }
        }.start();
    }

    /**
     * 从服务器获取apk下载
     *
     * @param url      下载路径
     */
    private static File downloadFile(Context mContext, String url, String appName, ProgressDialog pd) throws Exception {
        URL url1 = new URL(url);
        HttpURLConnection conn = (HttpURLConnection) url1.openConnection();
        conn.setConnectTimeout(5 * 1000);
        // Uses integer division, so 5,000,000 bytes gives a max of 4882. An unknown length of -1
        // gives 0.
        pd.setMax(conn.getContentLength() / 1024);

        InputStream is = conn.getInputStream();
        // The file is named appName inside the app's external Downloads folder, and
        // FileOutputStream overwrites any file already there.
        File file = new File(mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), appName);//定义下载内容存储的文件地址
        System.out.println("下载的文件路径为：" + file.getPath());
        FileOutputStream fos = new FileOutputStream(file);

        BufferedInputStream bis = new BufferedInputStream(is);//准备开始写入数据
        byte[] buffer = new byte[1024];  //定义一个字节数组，准备开始下载，一次返回1024个字节
        int len;
        int total = 0;
        try {
            while ((len = bis.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
                total += len;
                // After each chunk the progress is set in whole kilobytes: 3000 bytes read so far
                // shows as 2.
                pd.setProgress(total / 1024);
            }
        } finally {
            fos.close();
            bis.close();
            is.close();
            conn.disconnect();
        }
        return file;
    }

    /**
     * 调用手机自动安装apk的方法
     */
    public static void installApk(Context mContext, File file) {
        System.out.println("下载的文件路径为2222：" + file.getPath());
        // These checks only print to the log; the install intent is sent either way.
        if (!file.exists()) {
            System.out.println("文件不存在");
        } else {
            System.out.println("文件已存在");
        }
        if (file.exists() && file.isFile()) {
            System.out.println("文件大小为：" + file.length());
        } else {
            System.out.println("file doesn't exist or is not a file");
        }

        Intent intent = new Intent();
        //执行动作
        intent.setAction(Intent.ACTION_VIEW);

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        //执行的数据类型
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //对目标应用临时授权该Uri所代表的文件
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(mContext, mContext.getPackageName()+".fileprovider", file);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        mContext.startActivity(intent);

    }


    /**
     * Parses versionName as a double, so "1.2" gives 1.2. A missing package gives 0.0, while a
     * name that isn't a number throws NumberFormatException, which this method does not catch.
     */
    private static double getLocalVersion(Context ctx) {
        double localVersion = 0.0;
        try {
            PackageManager packageManager = ctx.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(ctx.getPackageName(), 0);
            localVersion = Double.valueOf(packageInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "获取应用程序版本失败，原因：" + e.getMessage());
        }
        return localVersion;
    }

    /**
     * Sizes over 1 MB are shown in MB, otherwise in KB, both rounded up to two decimals. 1,572,864
     * bytes gives "1.5MB". Exactly 1,048,576 gives 1.00, which is not over 1, so it shows
     * "1024.0KB".
     */
    public static String bytes2kb(long bytes) {
        BigDecimal filesize = new BigDecimal(bytes);
        BigDecimal megabyte = new BigDecimal(1024 * 1024);
        float returnValue = filesize.divide(megabyte, 2, BigDecimal.ROUND_UP)
                .floatValue();
        if (returnValue > 1)
            return (returnValue + "MB");
        BigDecimal kilobyte = new BigDecimal(1024);
        returnValue = filesize.divide(kilobyte, 2, BigDecimal.ROUND_UP)
                .floatValue();
        return (returnValue + "KB");
    }
}
