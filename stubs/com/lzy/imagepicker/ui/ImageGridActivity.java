// Stand-in for ImagePicker's ImageGridActivity: takes a picture from devices.CameraStandIn ("TAKE") or lets the user tap one from the pictures folder.
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import devices.CameraStandIn;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ImageGridActivity extends Activity {
    public static final String EXTRAS_TAKE_PICKERS = "TAKE";

    private final ImagePicker picker = ImagePicker.getInstance();
    private final List<String> paths = new ArrayList<>(); // null is the camera row

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getBooleanExtra(EXTRAS_TAKE_PICKERS, false)) {
            takePicture();
            return;
        }
        if (picker.isShowCamera()) {
            paths.add(null);
        }
        // Lists only image files directly in the public Pictures folder, sorted by path, in a
        // one-column list, unlike ImagePicker, which shows the device's images from the media
        // store in a grid.
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                if (file.isFile() && file.getName().toLowerCase().matches(".*\\.(jpe?g|png|webp|gif|bmp)")) {
                    paths.add(file.getPath());
                }
            }
        }
        ListView list = new ListView(this);
        list.setAdapter(new Rows());
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String path = paths.get(position);
                if (path == null) {
                    takePicture();
                } else if (picker.isCrop()) {
                    Bitmap picture = null;
                    try (InputStream in = new FileInputStream(path)) {
                        picture = BitmapFactory.decodeStream(in);
                    } catch (IOException e) {
                        // handled below as no picture
                    }
                    finishWith(picture == null ? null : save(picker.crop(picture)));
                } else {
                    finishWith(path);
                }
            }
        });
        setContentView(list);
    }

    private void takePicture() {
        Bitmap frame = CameraStandIn.takeFrame();
        finishWith(frame == null ? null : save(picker.crop(frame)));
    }

    private String save(Bitmap picture) {
        File file = new File(getCacheDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getPath();
        } catch (IOException e) {
            return null;
        }
    }

    /** Returns the picture at path to the caller; a null path means none could be had. */
    private void finishWith(String path) {
        if (path == null) {
            Toast.makeText(this, "没有拿到图片", Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
        } else {
            ImageItem item = new ImageItem();
            item.path = path;
            ArrayList<ImageItem> items = new ArrayList<>();
            items.add(item);
            setResult(ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
        }
        finish();
    }

    private class Rows extends BaseAdapter {
        @Override
        public int getCount() {
            return paths.size();
        }

        @Override
        public Object getItem(int position) {
            return paths.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int size = Math.round(72 * getResources().getDisplayMetrics().density);
            LinearLayout row = new LinearLayout(ImageGridActivity.this);
            ImageView thumb = new ImageView(ImageGridActivity.this);
            thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
            row.addView(thumb, new LinearLayout.LayoutParams(size, size));
            TextView name = new TextView(ImageGridActivity.this);
            name.setPadding(size / 4, size / 3, 0, 0);
            row.addView(name);
            String path = paths.get(position);
            if (path == null) {
                name.setText("拍照");
            } else {
                name.setText(new File(path).getName());
                if (picker.getImageLoader() != null) {
                    picker.getImageLoader().displayImage(ImageGridActivity.this, path, thumb, size, size);
                }
            }
            return row;
        }
    }
}
