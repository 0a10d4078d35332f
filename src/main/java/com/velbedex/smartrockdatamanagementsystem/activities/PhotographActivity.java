/*
 * Creates a file in the shared capture folder, gives the camera app a FileProvider uri for it, and
 * on RESULT_OK turns the written file into a DBAccessoryEntity in the shared image or video list.
 * The target path is kept in outputPath and saved in the instance state, because the activity may
 * be recreated while the camera runs. Without that, onActivityResult would build a File from null.
 * The photographer radio group is read only when the result arrives, so the choice showing at that
 * moment is the one recorded.
 */
package com.velbedex.smartrockdatamanagementsystem.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.velbedex.smartrockdatamanagementsystem.R;
import com.velbedex.smartrockdatamanagementsystem.common.Commons;
import com.velbedex.smartrockdatamanagementsystem.entity.DBAccessoryEntity;
import com.velbedex.smartrockdatamanagementsystem.utils.DateUtils;
import com.velbedex.smartrockdatamanagementsystem.utils.FileUtils;
import com.velbedex.smartrockdatamanagementsystem.utils.RandomNumberUtils;

import java.io.File;
import java.util.Date;
import java.util.List;

/**
 * 拍照/录像: takes one photo or one video through the device's camera and adds it to
 * Commons.accessory as a new, unsaved entry (id 0), then returns 903 to the caller.
 * Extras: fatherType, fatherId (only for an existing local row), pointId.
 * The capture lands in BASEPATH + THUMBNAILPATH; the caller's save copies it into its record folder.
 */
public class PhotographActivity extends BasicActivity implements View.OnClickListener {

    /**
     * getUriForFile resolves files through the FileProvider registered under this authority, so
     * this string must name the app's declared provider.
     */
    public static final String AUTHORITY = "com.velbedex.smartrockdatamanagementsystem.fileprovider";
    /**
     * The request codes tell onActivityResult which kind of capture returned, and whether to build
     * a thumbnail.
     */
    private static final int REQUEST_IMAGE = 1;
    private static final int REQUEST_VIDEO = 2;

    private RadioGroup photographerGroup;
    private int fatherType;
    private int fatherId;
    private int pointId;
    // absolute path the camera writes to
    public String outputPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photograph);
        back.setOnClickListener(this);
        right.setVisibility(View.GONE);
        title.setText("拍照");

        fatherType = getIntent().getIntExtra("fatherType", 0);
        fatherId = getIntent().getIntExtra("fatherId", 0);
        pointId = getIntent().getIntExtra("pointId", 0);
        if (savedInstanceState != null) {
            outputPath = savedInstanceState.getString("outputPath");
        }

        photographerGroup = findViewById(R.id.rg_photographer);
        Button image = findViewById(R.id.btn_take_image);
        Button video = findViewById(R.id.btn_take_video);
        image.setOnClickListener(this);
        video.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.btn_take_image:
                capture(MediaStore.ACTION_IMAGE_CAPTURE, "IMG_" + RandomNumberUtils.generateNumber() + ".jpg", REQUEST_IMAGE);
                break;
            case R.id.btn_take_video:
                capture(MediaStore.ACTION_VIDEO_CAPTURE, "VIDEO_" + RandomNumberUtils.generateNumber2() + ".mp4", REQUEST_VIDEO);
                break;
        }
    }

    private void capture(String action, String fileName, int requestCode) {
        // The folder is created before the uri is built, so the camera has a place to write the
        // file.
        FileUtils.creatDirectory(FileUtils.BASEPATH + FileUtils.THUMBNAILPATH);
        File file = new File(FileUtils.BASEPATH + FileUtils.THUMBNAILPATH, fileName);
        // Each capture overwrites outputPath, so only the most recently started capture can be
        // added.
        outputPath = file.getAbsolutePath();
        Uri uri = FileProvider.getUriForFile(this, AUTHORITY, file);
        Intent intent = new Intent(action);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // These flags grant the camera app temporary read and write access to the uri.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            // With no camera app installed, nothing is launched and nothing is added, but
            // outputPath still holds the new path.
            Toast.makeText(this, "没有可用的相机", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("outputPath", outputPath);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture, or a result for another request, adds nothing and keeps the screen
        // open.
        if (resultCode != RESULT_OK || (requestCode != REQUEST_IMAGE && requestCode != REQUEST_VIDEO)) {
            return;
        }
        File file = new File(outputPath);
        // A camera app can return OK without writing anything, so a missing or empty file counts
        // as a failed capture.
        if (!file.isFile() || file.length() == 0) {
            Toast.makeText(this, "拍摄失败", Toast.LENGTH_SHORT).show();
            return;
        }
        DBAccessoryEntity entity = new DBAccessoryEntity();
        entity.setName(file.getName());
        entity.setStorePath(outputPath);
        entity.setFatherType(fatherType);
        entity.setFatherId(fatherId);
        entity.setPoint(pointId);
        entity.setUserId(userId);
        // isSave 0 sends the fullscreen viewer and the caller's save to the capture paths rather
        // than to the user folder.
        entity.setIsSave(0);
        entity.setPhotographerType(photographerType());
        entity.setCreateTime(DateUtils.initFormatter(5).format(new Date()));
        if (requestCode == REQUEST_IMAGE) {
            // the grid and the caller's save read a new image from BASEPATH + thumbnailPath
            entity.setType(1);
            // storePath is absolute but thumbnailPath is relative to BASEPATH. For IMG_123.jpg,
            // storePath is BASEPATH + THUMBNAILPATH + "/IMG_123.jpg" and thumbnailPath is
            // THUMBNAILPATH + "/IMG_123.jpg".
            entity.setThumbnailPath(FileUtils.THUMBNAILPATH + "/" + file.getName());
            Commons.accessory.getImages().add(entity);
        } else {
            entity.setType(2);
            // The extension is cut off: VIDEO_42.mp4 gives VIDEO_42, and the path on the thumbnail
            // line reads it back as VIDEO_42.JPEG in the same folder.
            String thumbName = file.getName().substring(0, file.getName().lastIndexOf('.'));
            Bitmap thumb = ThumbnailUtils.createVideoThumbnail(outputPath, MediaStore.Images.Thumbnails.MINI_KIND);
            FileUtils.saveBitmap(thumb, FileUtils.BASEPATH + FileUtils.THUMBNAILPATH, thumbName);
            entity.setThumbnailPath(FileUtils.THUMBNAILPATH + "/" + thumbName + ".JPEG");
            // the add-video cell (type 3) stays last
            List<DBAccessoryEntity> videos = Commons.accessory.getVideos();
            // The index defaults to the list size, which appends when there is no add cell. For
            // [v1, v2, add], index 2 gives [v1, v2, new, add].
            int index = videos.size();
            for (int i = 0; i < videos.size(); i++) {
                if (videos.get(i).getType() == 3) {
                    index = i;
                    break;
                }
            }
            videos.add(index, entity);
        }
        // 903 tells the caller to refresh its grids from the shared lists.
        setResult(903);
        finish();
    }

    // 1 机长, 2 技术员, 3 抽检, 4 旁站 (the grid's labels)
    private int photographerType() {
        // Any other checked button, or none, yields 1.
        switch (photographerGroup.getCheckedRadioButtonId()) {
            case R.id.rb_jsy:
                return 2;
            case R.id.rb_cj:
                return 3;
            case R.id.rb_pz:
                return 4;
            default:
                return 1;
        }
    }
}
