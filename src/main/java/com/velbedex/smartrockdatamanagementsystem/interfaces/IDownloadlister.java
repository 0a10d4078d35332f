/*
 * Download completion callbacks, one receiving the resulting Uri and one with no result.
 */
package com.velbedex.smartrockdatamanagementsystem.interfaces;

import android.net.Uri;

public interface IDownloadlister {

    void success(Uri uri);

    void success();
}
