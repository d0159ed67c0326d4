// Stand-in for Umeng's UMImage: a share image given by resource id, URL or bitmap (one is set).
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {
    public final int resId;
    public final String url;
    public final Bitmap bitmap;

    private UMImage(int resId, String url, Bitmap bitmap) {
        this.resId = resId;
        this.url = url;
        this.bitmap = bitmap;
    }

    public UMImage(Context context, int resId) {
        this(resId, null, null);
    }

    public UMImage(Context context, String url) {
        this(0, url, null);
    }

    public UMImage(Context context, Bitmap bitmap) {
        this(0, null, bitmap);
    }
}
