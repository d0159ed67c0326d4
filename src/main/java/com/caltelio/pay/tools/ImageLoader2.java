/*
 * Loads images into an ImageView through Glide, taking the Glide context from the caller or, when
 * that is null, from the view itself. Plain URL, resource and placeholder loads go straight to
 * Glide. Circle, head and rounded loads all go through loadRounded, which decodes a center-cropped
 * bitmap and wraps it in a RoundedBitmapDrawable before setting it on the view.
 */
package com.caltelio.pay.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

/**
 * 功 能：图片加载（Glide），context 为空时用 ImageView 自己的
 */
public class ImageLoader2 {

    private static Context of(Context context, ImageView imageView) {
        // A null context falls back to the view's own context, so imageView must never be null
        // here even when a context is given.
        return context != null ? context : imageView.getContext();
    }

    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(of(context, imageView)).load(url).into(imageView);
    }

    public static void loadImageResource(Context context, int resId, ImageView imageView) {
        Glide.with(of(context, imageView)).load(resId).into(imageView);
    }

    public static void loadImageWithPlaceholders(Context context, String url, ImageView imageView, int placeholder, int error) {
        Glide.with(of(context, imageView)).load(url).placeholder(placeholder).error(error).into(imageView);
    }

    public static void loadCircleImage(Context context, String url, ImageView imageView) {
        // A radius of -1 asks loadRounded for a circle; the placeholder and error ids are both
        // passed as 0.
        loadRounded(context, url, imageView, -1, 0, 0);
    }

    public static void loadHeadImage(Context context, String url, ImageView imageView) {
        loadCircleImage(context, url, imageView);
    }

    public static void loadRoundedImageWithPlaceholders(Context context, String url, ImageView imageView, int radius,
                                                        int placeholder, int error) {
        loadRounded(context, url, imageView, radius, placeholder, error);
    }

    // radius 为 -1 时裁成圆形
    private static void loadRounded(Context context, String url, final ImageView imageView, final int radius,
                                    int placeholder, int error) {
        final Context ctx = of(context, imageView);
        // The image is decoded as a bitmap and center-cropped first, so a circle is cut from the
        // middle of an image that already fills the view.
        Glide.with(ctx).load(url).asBitmap().centerCrop().placeholder(placeholder).error(error)
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        // Overriding setResource lets the rounded drawable be set in place of the
                        // plain bitmap the target would otherwise set.
                        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(ctx.getResources(), resource);
                        // Any negative radius gives a circle, not only -1.
                        if (radius < 0) {
                            drawable.setCircular(true);
                        } else {
                            // The radius is taken in dp and scaled by screen density: a radius of
                            // 8 at density 2.0 gives corners of 16 px.
                            drawable.setCornerRadius(radius * ctx.getResources().getDisplayMetrics().density);
                        }
                        imageView.setImageDrawable(drawable);
                    }
                });
    }
}
