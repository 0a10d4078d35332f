/*
 * Shows an accessory's images or its videos as a grid of square thumbnails; the type passed to the
 * constructor picks which one, with 0 meaning images and any other value videos. Entries of type 3
 * are drawn as an add button. Other entries are loaded from local storage or from the server
 * depending on their save flag, and get a label string chosen from their kind. In video mode the
 * constructor appends one type-3 entry to the accessory's video list, so the grid shows an add
 * cell. Views are kept in a map per position and filled again on each getView call.
 */
package com.velbedex.smartrockdatamanagementsystem.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velbedex.smartrockdatamanagementsystem.R;
import com.velbedex.smartrockdatamanagementsystem.common.Commons;
import com.velbedex.smartrockdatamanagementsystem.entity.Accessory;
import com.velbedex.smartrockdatamanagementsystem.entity.DBAccessoryEntity;
import com.velbedex.smartrockdatamanagementsystem.utils.FileUtils;
import com.velbedex.smartrockdatamanagementsystem.utils.ImageAsync;
import com.velbedex.smartrockdatamanagementsystem.utils.ScreenUtil;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class MyGridViewAdapter extends BaseAdapter {
    /**
     * Public and shared: the constructor and the update methods change this object's lists
     * directly, so anything else holding it sees the same changes.
     */
    public Accessory accessory;
    /**
     * Holds one view per position for the adapter's whole life; getView reuses the entry stored
     * here instead of the convertView the grid passes in.
     */
    Map<Integer, View> map = new HashMap<Integer, View>();
    private Context context;
    private LayoutInflater mInflater;
    private int accessType;

    public MyGridViewAdapter(Context context, int acessType, Accessory accessory) {
        this.context = context;
        this.accessType = acessType;
        this.accessory = accessory;
        mInflater = LayoutInflater.from(context);
        add(acessType);
    }

    /**
     * Only video mode gets the add entry here, placed at the end of the current video list; in
     * image mode nothing is appended.
     */
    private void add(int acessType) {
        DBAccessoryEntity data = new DBAccessoryEntity();
        data.setType(3);
        if (acessType != 0) {
            accessory.getVideos().add(data);
        }
    }

    public int getCount() {
        // The count includes any type-3 add entry in the active list.
        return accessType == 0 ? accessory.getImages().size() : accessory.getVideos().size();
    }

    public Object getItem(int position) {
        return accessType == 0 ? accessory.getImages().get(position) : accessory.getVideos().get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup group) {
        ViewHolder viewHolder = null;

        if (map.get(position) == null) {
            viewHolder = new ViewHolder();
            int widthPixels = ScreenUtil.getWindowWidth(context);
            convertView = mInflater.inflate(R.layout.imageview_item_gridview, group, false);
            // Each cell is a square one fifth of the window width; for example, a window 1080
            // pixels wide gives cells of 216 by 216.
            convertView.setLayoutParams(new AbsListView.LayoutParams(widthPixels / 5, widthPixels / 5));

            viewHolder.iv = (ImageView) convertView.findViewById(R.id.iv_item_mygridview);
            viewHolder.name = (TextView) convertView.findViewById(R.id.tv_item_mygridview);
            map.put(position, convertView);
            convertView.setTag(viewHolder);
        } else {
            convertView = map.get(position);
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Stays null for add entries and for photographer types outside 1 to 4, so the label is
        // then set to null.
        String fileStr = null;
        if (accessType == 0) {
            if (accessory.getImages().get(position).getType() == 3) {
                viewHolder.iv.setImageResource(R.mipmap.btn_add);
            } else {
                // Save flag 1 decodes the full stored file from local storage. Flag 3 loads the
                // stored path from the server in the background. Any other value decodes the local
                // thumbnail.
                if (accessory.getImages().get(position).getIsSave() == 1) {
                    //加载本地时加载原图
                    viewHolder.iv.setImageBitmap(BitmapFactory.decodeFile(FileUtils.BASEPATH + accessory.getImages().get(position).getStorePath()));
                } else if (accessory.getImages().get(position).getIsSave() == 3) {
                    new ImageAsync(viewHolder.iv, Commons.BASE_URL + accessory.getImages().get(position).getStorePath()).execute();
                } else {
                    viewHolder.iv.setImageBitmap(BitmapFactory.decodeFile(FileUtils.BASEPATH + accessory.getImages().get(position).getThumbnailPath()));
                }
                switch (accessory.getImages().get(position).getPhotographerType()) {
                    case 1:
                        fileStr = context.getResources().getString(R.string.jc);
                        break;
                    case 2:
                        fileStr = context.getResources().getString(R.string.jsy);
                        break;
                    case 3:
                        fileStr = context.getResources().getString(R.string.cj);
                        break;
                    case 4:
                        fileStr = context.getResources().getString(R.string.pz);
                        break;
                }
            }
        } else {
            if (accessory.getVideos().get(position).getType() == 3) {
                viewHolder.iv.setImageResource(R.mipmap.btn_add);
            } else {
                fileStr = context.getResources().getString(R.string.sp);
                // Server videos (save flag 3) all show the same server icon; local videos show
                // their stored thumbnail, or no image if the file cannot be read.
                if (accessory.getVideos().get(position).getIsSave() == 3) {
                    new ImageAsync(viewHolder.iv, Commons.BASE_URL + "/statics/images/icon_mv.jpg").execute();
                } else {

                    Bitmap bitmap = getLoacalBitmap(FileUtils.BASEPATH + accessory.getVideos().get(position).getThumbnailPath());
                    viewHolder.iv.setImageBitmap(bitmap);
                }
            }
        }

        viewHolder.name.setText(fileStr);


        return convertView;
    }


    class ViewHolder {
        private ImageView iv;
        private TextView name;
    }

    public void addAccessory(Accessory acc) {
        // Resets the accessory with init, then takes the incoming lists only when they are
        // non-empty.
        accessory.init();
        if (acc.getImages() != null && acc.getImages().size() > 0) {
            accessory.setImages(acc.getImages());
        }
        if (acc.getVideos() != null && acc.getVideos().size() > 0) {
            accessory.setVideos(acc.getVideos());
        }
        notifyDataSetChanged();
    }


    public void updataAccessory(Accessory acc) {
        // Appends incoming non-empty lists after the existing entries, so an add entry already in
        // the list stays where it is and does not move to the end.
        if (acc.getImages() != null && acc.getImages().size() > 0) {
            accessory.getImages().addAll(acc.getImages());
        }
        if (acc.getVideos() != null && acc.getVideos().size() > 0) {
            accessory.getVideos().addAll(acc.getVideos());
        }
        notifyDataSetChanged();
    }

    /**
     * 加载本地图片
     */
    public static Bitmap getLoacalBitmap(String url) {
        // Returns null when the file is missing, and decodeStream returns null for data it cannot
        // decode. The finally block closes the stream on every path.
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(url);
            return BitmapFactory.decodeStream(fis);  //把流转化为Bitmap图片

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
