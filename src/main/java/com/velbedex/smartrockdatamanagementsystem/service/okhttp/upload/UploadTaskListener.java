package com.velbedex.smartrockdatamanagementsystem.service.okhttp.upload;

import java.io.File;

/**
 * Progress of an UploadTask. percent is the share already on the server, as text ("0".."100")
 * and as a number.
 */
public interface UploadTaskListener {

    void onUploading(UploadTask uploadTask, String percent, int uploadPercent);

    void onPause(UploadTask uploadTask);

    void onError(UploadTask uploadTask, int uploadStatus, int errorCode);

    void onUploadSuccess(UploadTask uploadTask, File file);
}
