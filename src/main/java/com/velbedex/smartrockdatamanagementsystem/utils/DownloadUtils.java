/*
 * Queues a file download with Android's DownloadManager into a public external folder. When that
 * download completes, it passes the file URI to a listener, unzips the archive into the same
 * folder, deletes the archive and reports the file name to the server over HTTP. The object is set
 * up in a chain: builder(), then setUrl, setFileName, setLister and setContext, and only then
 * download(). download uses context and the receiver uses lister without null checks, so both must
 * be set first. The receiver is registered only when the context is an Activity, and it
 * unregisters itself after the completion work.
 */
package com.velbedex.smartrockdatamanagementsystem.utils;

import android.app.Activity;
import android.app.DownloadManager;
import android.app.DownloadManager.Request;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.loopj.android.http.RequestParams;
import com.velbedex.smartrockdatamanagementsystem.common.Commons;
import com.velbedex.smartrockdatamanagementsystem.interfaces.IDownloadlister;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class DownloadUtils {
    private Context context;
    private final String FILE_URI = FileUtils.BASEPATH;
    public String url = "";
    private IDownloadlister lister = null;
    private String fileName = "";

    //发送的handler
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 999) {
                System.out.println("999msg===>" + msg.getData().getString("jsonString"));
            }
        }
    };

    //执行下载
    public void download() {

        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        //Uri down地址
        Request request = new Request(Uri.parse(url));

        //下载文件名称
        request.setDestinationInExternalPublicDir(FILE_URI, fileName);
        //获得DownloadManager服务
        final DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);

        // Allows the download on both Wi-Fi and mobile data.
        request.setAllowedNetworkTypes(Request.NETWORK_WIFI | Request.NETWORK_MOBILE);//指定下载网络
        request.setNotificationVisibility(Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED); //通知栏显示进度条
        request.setVisibleInDownloadsUi(true);//显示在系统的下载中
        //将请求加入请求队列,下载任务id
        final long id = downloadManager.enqueue(request);
        // 注册广播接收者，监听下载状态
        BroadcastReceiver receiver;
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent arg1) {
                // -1 stands for a missing extra. It never equals an id returned by enqueue, so
                // broadcasts for other downloads are ignored.
                long downId = arg1.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                if (downId == id) {
                    Uri downloadFileUri = downloadManager.getUriForDownloadedFile(downId);
                    // The listener gets the URI before the archive is unzipped and deleted.
                    lister.success(downloadFileUri);
                }
                if (downId == id && arg1.getAction().equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
                    long downloadApkId = arg1.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                    // fileName is the URL-encoded form from setFileName, so "a b.zip" is saved,
                    // unzipped, deleted and reported as "a+b.zip".
                    ZipUtil.Unzip(FileUtils.BASEPATH + "/" + fileName, FileUtils.BASEPATH + "/");
                    FileUtils.deleteFile(FileUtils.BASEPATH + "/" + fileName);
                    RequestParams par = new RequestParams();
                    par.put("fileName",fileName);
                    HttpUtils.getHttpJsonString(context, Commons.BASE_URL + Commons.DOWNLOAD_SUCCESS, par, handler, 999);
                    // Unregisters after the first completion, so the receiver handles only this
                    // one download.
                    DownloadUtils.this.context.unregisterReceiver(this);
                } else if (arg1.getAction().equals(DownloadManager.ACTION_NOTIFICATION_CLICKED)) {
                    Intent actionIntent = new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS);
                    actionIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(actionIntent);
                }
            }
        };
        // With a context that is not an Activity, no receiver is registered, so the listener,
        // unzip and server report never happen.
        if (context instanceof Activity) {
            ((Activity) context).registerReceiver(receiver, filter);
        }
    }

    public static DownloadUtils builder() {
        return new DownloadUtils();
    }


    public DownloadUtils setUrl(String url) {
        this.url = url;
        return this;
    }

    public DownloadUtils setLister(IDownloadlister lister) {
        this.lister = lister;
        return this;
    }

    public DownloadUtils setFileName(String fileName) {
        try {
            // UTF-8 is a charset every Java platform must support, so this encode does not throw
            // in practice.
            this.fileName = URLEncoder.encode(fileName, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return this;
    }

    public DownloadUtils setContext(Context context) {
        this.context = context;

        return this;
    }


}
