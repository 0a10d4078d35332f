/*
 * Reads its extras once in onCreate and picks the image view or the video view, and its source,
 * from type and isSave. It keeps path, thumbnailPath and type in fields for the delete button.
 * Deleting edits the shared Commons.accessory list in place, so the caller sees the change only
 * when it refreshes its grids on result 903. Back finishes with no result set.
 */
package com.velbedex.smartrockdatamanagementsystem.activities;

import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.MediaController;

import com.velbedex.smartrockdatamanagementsystem.R;
import com.velbedex.smartrockdatamanagementsystem.common.Commons;
import com.velbedex.smartrockdatamanagementsystem.entity.DBAccessoryEntity;
import com.velbedex.smartrockdatamanagementsystem.myview.FullScreenVideoView;
import com.velbedex.smartrockdatamanagementsystem.utils.FileUtils;
import com.velbedex.smartrockdatamanagementsystem.utils.ImageAsync;

import java.util.List;

/**
 * Shows one image or plays one video of Commons.accessory, full screen.
 * Extras: path (storePath), thumbnailpath, type (1 image, 2 video), isSave (1 local file under
 * BASEPATH, 3 on the server, else a new capture: image at BASEPATH + thumbnailpath, video at path),
 * checkStatus (-1, 0 or 3 allow deletion; absent allows it).
 * Deleting removes the entry from Commons.accessory and returns 903; the caller's save then drops
 * the row and its file.
 */
public class ImageAndVideoFullscreen extends BasicActivity implements View.OnClickListener {

    private String path;
    private String thumbnailPath;
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_and_video_fullscreen);
        back.setOnClickListener(this);
        right.setVisibility(View.GONE);

        path = getIntent().getStringExtra("path");
        thumbnailPath = getIntent().getStringExtra("thumbnailpath");
        // A missing type shows an image. A type other than 1 or 2 fills neither view and also
        // hides the delete button.
        type = getIntent().getIntExtra("type", 1);
        int isSave = getIntent().getIntExtra("isSave", 0);
        int checkStatus = getIntent().getIntExtra("checkStatus", -1);

        ImageView imageView = findViewById(R.id.iv_fullscreen);
        FullScreenVideoView videoView = findViewById(R.id.vv_fullscreen);
        Button delete = findViewById(R.id.btn_delete_fullscreen);

        if (type == 1) {
            title.setText("图片");
            if (isSave == 1) {
                // decodeFile returns null for a missing or unreadable file, and the view is then
                // left empty.
                imageView.setImageBitmap(BitmapFactory.decodeFile(FileUtils.BASEPATH + path));
            } else if (isSave == 3) {
                new ImageAsync(imageView, Commons.BASE_URL + path).execute();
            } else {
                imageView.setImageBitmap(BitmapFactory.decodeFile(FileUtils.BASEPATH + thumbnailPath));
            }
        } else if (type == 2) {
            title.setText("视频");
            imageView.setVisibility(View.GONE);
            videoView.setVisibility(View.VISIBLE);
            videoView.setMediaController(new MediaController(this));
            if (isSave == 1) {
                videoView.setVideoPath(FileUtils.BASEPATH + path);
            } else if (isSave == 3) {
                videoView.setVideoURI(Uri.parse(Commons.BASE_URL + path));
            } else {
                videoView.setVideoPath(path);
            }
            // Playback starts at once; the MediaController gives the user pause and seek controls.
            videoView.start();
        }

        // The default checkStatus of -1 is in the allowed set, so a caller that passes no status
        // gets the delete button.
        if ((type == 1 || type == 2) && (checkStatus == -1 || checkStatus == 0 || checkStatus == 3)) {
            delete.setOnClickListener(this);
        } else {
            delete.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.btn_delete_fullscreen:
                // Only the list for this type is searched: images for 1, videos for 2.
                List<DBAccessoryEntity> list = type == 1 ? Commons.accessory.getImages() : Commons.accessory.getVideos();
                for (int i = 0; i < list.size(); i++) {
                    DBAccessoryEntity entity = list.get(i);
                    // A match needs the same type and storePath; the thumbnail is compared only
                    // when a thumbnailpath extra was passed.
                    if (entity.getType() == type && same(entity.getStorePath(), path)
                            && (thumbnailPath == null || same(entity.getThumbnailPath(), thumbnailPath))) {
                        // Stopping at the first match removes a single entry, even when two
                        // entries are identical, and avoids index shifts during the loop.
                        list.remove(i);
                        break;
                    }
                }
                // 903 is returned even when no entry matched, so the caller refreshes its grids
                // either way.
                setResult(903);
                finish();
                break;
        }
    }

    /**
     * Equality that accepts nulls: same(null, null) is true, and same(null, "a") is false.
     */
    private static boolean same(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
