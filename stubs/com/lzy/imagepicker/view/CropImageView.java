// Stand-in for ImagePicker's CropImageView: only its crop-shape enum is used.
package com.lzy.imagepicker.view;

public class CropImageView {
    public enum Style {
        RECTANGLE, CIRCLE
    }
}
