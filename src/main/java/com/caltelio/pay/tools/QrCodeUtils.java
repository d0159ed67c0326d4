/*
 * Renders a string as a square black-and-white QR code bitmap with ZXing, optionally with a logo
 * drawn over its centre. Both paths encode UTF-8 text with error correction level H, copy the
 * module matrix into a row-major ARGB pixel array, and return null if encoding fails. The logo
 * path sets the shared static logoSize from the requested size before scaling the logo to fit it.
 */
package com.caltelio.pay.tools;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.Hashtable;

/**
 * 生成二维码
 */

public class QrCodeUtils {

    /**
     * Half the side of the square centre area that the logo replaces. createQrCodeWithSizeAndLogo
     * overwrites it with size / 10 on each call, so the initial 50 matches the default size of
     * 500.
     */
    private static int logoSize = 50; // logo 区域的半边长

    /**
     * 生成二维码
     */
    public static Bitmap createQrCode(String string) {
        return createQrCodeWithSize(string, 500);
    }

    /**
     * 生成二维码
     */
    public static Bitmap createQrCodeWithSize(String string, int size) {
        Bitmap bitmap = null;
        try {
            QRCodeWriter writer = new QRCodeWriter();

            Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8"); //设置字符编码
            // Level H keeps the most redundancy of the four QR levels.
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            BitMatrix matrix = writer.encode(string, BarcodeFormat.QR_CODE, size, size, hints);

            int[] pixels = new int[size * size];

            for (int i = 0; i < size; i++) {
                for (int j = 0; j < size; j++) {
                    // matrix.get takes column then row, so i is x and j is y, and the index size *
                    // j + i fills the pixels row by row.
                    if (matrix.get(i, j)) {
                        pixels[size * j + i] = Color.BLACK;
                    } else {
                        pixels[size * j + i] = Color.WHITE;
                    }
                }
            }

            bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, size, 0, 0, size, size);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 生成带logo的二维码
     */
    public static Bitmap createQrCodeWithLogo(String string, Bitmap logo) {
        return createQrCodeWithSizeAndLogo(string, 500, logo);
    }

    /**
     * 生成带logo的二维码
     */
    public static Bitmap createQrCodeWithSizeAndLogo(String string, int size,
                                                     Bitmap logo) {
        Bitmap bitmap = null;
        try {

            // Example: size 500 gives logoSize 50, a 100 by 100 logo area centred on the code.
            logoSize = size / 10;

            QRCodeWriter writer = new QRCodeWriter();

            Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8"); //设置字符编码
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            BitMatrix matrix = writer.encode(string, BarcodeFormat.QR_CODE, size, size, hints);

            int w = matrix.getWidth();
            int h = matrix.getHeight();

            int halfW = w / 2;
            int halfH = h / 2;

            Matrix m = new Matrix();
            // Scale factors that stretch the logo to 2 * logoSize pixels on each side, whatever
            // its own aspect ratio.
            float sx = logoSize * 2.0F / logo.getWidth();
            float sy = logoSize * 2.0F / logo.getHeight();
            m.setScale(sx, sy);// 设置缩放信息
            // 将logo图片按martix设置的信息缩放
            logo = Bitmap.createBitmap(logo, 0, 0, logo.getWidth(),
                    logo.getHeight(), m, false);

            int[] pixels = new int[size * size];

            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    // Strict bounds keep logo coordinates inside the scaled bitmap. With size 500,
                    // halfW 250 and logoSize 50, x runs from 201 to 299 and maps to logo columns 1
                    // to 99.
                    if (x > halfW - logoSize && x < halfW + logoSize
                            && y > halfH - logoSize && y < halfH + logoSize) {
                        pixels[size * y + x] = logo.getPixel(x - halfW + logoSize, y
                                - halfH + logoSize);
                    } else {
                        if (matrix.get(x, y)) {
                            pixels[size * y + x] = Color.BLACK;
                        } else {
                            pixels[size * y + x] = Color.WHITE;
                        }
                    }
                }
            }

            bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, size, 0, 0, size, size);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

}
