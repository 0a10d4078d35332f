// Stand-in for the AMap SDK (com.amap.api.maps.offlinemap.OfflineMapStatus): the states of an
// offline city map, as OfflineMapCity.getState() and OfflineMapDownloadListener.onDownload report
// them. The values are this stand-in's own.
package com.amap.api.maps.offlinemap;

public class OfflineMapStatus {
    /** Not on the device (no file, no partial file). */
    public static final int NONE = 6;
    /** Queued; starts when the download before it ends. */
    public static final int WAITING = 2;
    /** Being written; completeCode is the percent written. */
    public static final int LOADING = 0;
    /** Fully written, being moved into place. */
    public static final int UNZIP = 1;
    /** Stopped part way; the partial file stays and a new download resumes it. */
    public static final int PAUSE = 3;
    /** On the device, ready. */
    public static final int SUCCESS = 4;
    /** The finished file could not be moved into place. */
    public static final int ERROR = -1;
    /** Reserved for a failure inside the map service (the stand-in has none). */
    public static final int EXCEPTION_AMAP = 101;
    /** Reserved for a network failure while loading (the stand-in loads nothing over a network). */
    public static final int EXCEPTION_NETWORK_LOADING = 102;
    /** The file could not be written to storage. */
    public static final int EXCEPTION_SDCARD = 103;
}
