/*
 * Downloads the image at url on a background thread in doInBackground, then sets it on the
 * ImageView on the main thread in onPostExecute. A failure to open or decode leaves the view
 * unchanged.
 */
package com.velbedex.smartrockdatamanagementsystem.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

/**
 * Loads the image at url and shows it in the ImageView.
 */
public class ImageAsync extends AsyncTask<Void, Void, Bitmap> {

    private ImageView imageView;
    private String url;

    public ImageAsync(ImageView imageView, String url) {
        this.imageView = imageView;
        this.url = url;
    }

    @Override
    protected Bitmap doInBackground(Void... voids) {
        try (InputStream in = new URL(url).openStream()) {
            // decodeStream returns null when the bytes are not an image, so that case ends like an
            // exception: nothing is shown.
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
    }
}
