/*
 * Lazily creates one shared instance whose single-thread executor runs queued tasks one at a time,
 * in the order they were added.
 */
package com.velbedex.smartrockdatamanagementsystem.service.okhttp.upload;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs upload tasks one after another on a background thread.
 */
public class UploadManager {

    private static UploadManager instance;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * synchronized so two first calls cannot create two managers with two queues.
     */
    public static synchronized UploadManager getInstance() {
        if (instance == null) {
            instance = new UploadManager();
        }
        return instance;
    }

    public void addUploadTask(UploadTask task) {
        executor.execute(task);
    }
}
