/*
 * Banner image loader whose paths are drawable resource ids: displayImage casts each path to int
 * and passes it to ImageLoader2.loadImageResource.
 */
package com.caltelio.pay.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.caltelio.pay.tools.ImageLoader2;
import com.youth.banner.loader.ImageLoader;

public class BannerCarImageLoader extends ImageLoader {

    private Context ApplicationContext;

    public BannerCarImageLoader(Context context) {
    }

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // Any path not boxed as an Integer makes this cast throw ClassCastException.
        ImageLoader2.loadImageResource(context,(int) path,imageView);
    }
}
