/*
 * Reads the file from the start offset in blocks of at most 512 KiB and posts each block as its
 * own request, waiting for a successful reply before the next. After each block the offset
 * advances by the bytes read and the listener gets the share uploaded. A failed reply or an
 * IOException ends the run with onError. The task keeps its Builder, so getBuilder shows the
 * settings it was built with.
 */
package com.velbedex.smartrockdatamanagementsystem.service.okhttp.upload;

import com.velbedex.smartrockdatamanagementsystem.common.Commons;
import com.velbedex.smartrockdatamanagementsystem.utils.FileUtils;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Arrays;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads the archive BASEPATH/fileName to url + UPLOAD_FILES in blocks, starting at byte offset
 * chunck (the "off" the server reported it already holds). Each block is a multipart form with
 * fileName, off and the block as "file"; the listener hears the progress after each block.
 */
public class UploadTask implements Runnable {

    private static final int BLOCK_SIZE = 512 * 1024;
    private static final int STATUS_ERROR = -1;

    private final Builder builder;

    private UploadTask(Builder builder) {
        this.builder = builder;
    }

    public Builder getBuilder() {
        return builder;
    }

    @Override
    public void run() {
        File file = new File(FileUtils.BASEPATH + "/" + builder.fileName);
        OkHttpClient client = new OkHttpClient();
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            long length = in.length();
            long off = builder.chunck;
            byte[] buffer = new byte[BLOCK_SIZE];
            // A start offset at or past the end sends nothing and goes straight to
            // onUploadSuccess; an empty file never reaches the division below.
            while (off < length) {
                in.seek(off);
                // The last block is shorter: 1,300,000 bytes from offset 0 give blocks of 524,288,
                // 524,288 and 251,424.
                int n = in.read(buffer, 0, (int) Math.min(BLOCK_SIZE, length - off));
                // Arrays.copyOf trims the reused buffer to n, so a short last block carries no
                // bytes left from the block before.
                RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                        .addFormDataPart("fileName", builder.fileName)
                        .addFormDataPart("off", String.valueOf(off))
                        .addFormDataPart("file", builder.fileName, RequestBody.create(
                                MediaType.parse("application/octet-stream"), Arrays.copyOf(buffer, n)))
                        .build();
                Request request = new Request.Builder().url(builder.url + Commons.UPLOAD_FILES).post(body).build();
                try (Response response = client.newCall(request).execute()) {
                    if (!response.isSuccessful()) {
                        if (builder.listener != null) {
                            // An HTTP failure passes its status code and stops, leaving the later
                            // blocks unsent.
                            builder.listener.onError(this, STATUS_ERROR, response.code());
                        }
                        return;
                    }
                }
                off += n;
                // Integer share of the total: the blocks above give 40, 80 and 100. off * 100 is a
                // long product, so large files do not overflow.
                int percent = (int) (off * 100 / length);
                if (builder.listener != null) {
                    builder.listener.onUploading(this, String.valueOf(percent), percent);
                }
            }
            if (builder.listener != null) {
                builder.listener.onUploadSuccess(this, file);
            }
        } catch (IOException e) {
            e.printStackTrace();
            if (builder.listener != null) {
                // An error code of -1 marks a failure with no HTTP reply, either in reading the
                // file or in the call.
                builder.listener.onError(this, STATUS_ERROR, -1);
            }
        }
    }

    public static class Builder {
        private String url;
        /**
         * Byte offset to start from; 0 uploads the whole file.
         */
        private int chunck;
        private String fileName;
        private UploadTaskListener listener;

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setChunck(int chunck) {
            this.chunck = chunck;
            return this;
        }

        public Builder setFileName(String fileName) {
            this.fileName = fileName;
            return this;
        }

        public Builder setListener(UploadTaskListener listener) {
            this.listener = listener;
            return this;
        }

        public UploadTask build() {
            return new UploadTask(this);
        }

        @Override
        public String toString() {
            return "UploadTask{url=" + url + ", chunck=" + chunck + ", fileName=" + fileName + "}";
        }
    }
}
