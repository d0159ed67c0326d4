/*
 * Lets the image picker library draw local files with Glide: each path becomes a file Uri, loaded
 * with full disk caching, and default_image is shown when loading fails.
 */
package com.caltelio.pay.adapter;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lzy.imagepicker.loader.ImageLoader;
import com.caltelio.pay.R;

import java.io.File;

public class ImagePickerImageLoader implements ImageLoader{


    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {


        // The width and height hints are not passed on, so Glide sizes the load from the target
        // view.
        Glide.with(activity).load(Uri.fromFile(new File(path)))
                .error(R.mipmap.default_image)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);

    }

    @Override
    public void clearMemoryCache() {

    }
}
