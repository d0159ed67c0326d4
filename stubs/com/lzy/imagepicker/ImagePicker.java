// Stand-in for ImagePicker (com.lzy): the shared picker settings read by ui.ImageGridActivity.
package com.lzy.imagepicker;

import android.graphics.Bitmap;

import com.lzy.imagepicker.loader.ImageLoader;
import com.lzy.imagepicker.view.CropImageView;

public class ImagePicker {
    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";
    public static final int RESULT_CODE_ITEMS = 1004;

    private static final ImagePicker INSTANCE = new ImagePicker();

    private ImageLoader imageLoader;
    private boolean showCamera;
    private boolean crop;
    private int focusWidth = 800;
    private int focusHeight = 800;
    private int outPutX = 1000;
    private int outPutY = 1000;

    public static ImagePicker getInstance() {
        return INSTANCE;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    /** Adds a "拍照" row to the picture list. */
    public void setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
    }

    /** Crops the picked picture to the focus box's proportions and scales it to the output size. */
    public void setCrop(boolean crop) {
        this.crop = crop;
    }

    /** The crop is always a rectangle, the only shape the app asks for. */
    public void setSaveRectangle(boolean saveRectangle) {
    }

    /** The crop is always a rectangle, the only shape the app asks for. */
    public void setStyle(CropImageView.Style style) {
    }

    public void setFocusWidth(int focusWidth) {
        this.focusWidth = focusWidth;
    }

    public void setFocusHeight(int focusHeight) {
        this.focusHeight = focusHeight;
    }

    public void setOutPutX(int outPutX) {
        this.outPutX = outPutX;
    }

    public void setOutPutY(int outPutY) {
        this.outPutY = outPutY;
    }

    /** Only single choice is offered, the only mode the app asks for. */
    public void setMultiMode(boolean multiMode) {
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public boolean isShowCamera() {
        return showCamera;
    }

    public boolean isCrop() {
        return crop;
    }

    /** The picture cropped when crop is on: the largest centred box with the focus box's proportions, scaled to the output size. */
    public Bitmap crop(Bitmap picture) {
        if (!crop) {
            return picture;
        }
        float ratio = (float) focusWidth / focusHeight;
        int width = Math.min(picture.getWidth(), Math.round(picture.getHeight() * ratio));
        int height = Math.min(picture.getHeight(), Math.round(width / ratio));
        Bitmap box = Bitmap.createBitmap(picture, (picture.getWidth() - width) / 2, (picture.getHeight() - height) / 2, width, height);
        return Bitmap.createScaledBitmap(box, outPutX, outPutY, true);
    }
}
