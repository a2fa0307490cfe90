/*
 * Renders text as a square QR code bitmap with ZXing, optionally in a chosen color and with a logo
 * in the middle. The public creators all call encodeQrCode, which turns ZXing's bit matrix into an
 * ARGB pixel array and then passes the bitmap to overlayLogo. Every call reads the same encoding
 * hints from the static HINTS map.
 */
package com.zalletia.hobay.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

/**
 * @desc 二维码生成工具类
 */


public class QrCodeUtils {

    /**
     * Public and mutable, so a change made by any caller affects all later encodes.
     */
    public static final Map<EncodeHintType, Object> HINTS = new EnumMap<>(EncodeHintType.class);

    static {
        HINTS.put(EncodeHintType.CHARACTER_SET, "utf-8");
        // H is ZXing's highest error-correction level, so the code can still be read with part of
        // it hidden under the logo.
        HINTS.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        // A margin of 0 leaves no blank border, so the modules reach the edges of the bitmap.
        HINTS.put(EncodeHintType.MARGIN, 0);
    }

    private QrCodeUtils(){}


    /**
     * 生成黑白 二维码
     *
     * @param content 内容
     * @param size 大小
     * @return 二维码图片
     */
    public static Bitmap createQrCode(String content, int size) {
        // Colors are ARGB ints: opaque black modules on an opaque white background.
        return encodeQrCode(content, size, 0xFF000000, 0xFFFFFFFF, null);
    }

    /**
     * 生成彩色 二维码
     *
     * @param content 内容
     * @param size 大小
     * @param color 二维码颜色
     * @return 二维码图片
     */
    public static Bitmap createColoredQrCode(String content, int size, int color) {
        return encodeQrCode(content, size, color, 0xFFFFFFFF, null);
    }

    /**
     * 生成含Logo的 二维码
     *
     * @param content 内容
     * @param size 大小
     * @param color 二维码颜色
     * @param logo  Logo图片
     * @return 二维码图片
     */
    public static Bitmap createQrCodeWithLogo(String content, int size, int color, Bitmap logo) {
        return encodeQrCode(content, size, color, 0xFFFFFFFF, logo);
    }

    /**
     * @param content 内容
     * @param size 大小
     * @param foregroundColor 二维码颜色
     * @param backgroundColor 背景颜色
     * @param logo 中心Logo
     * @return 二维码图片
     */
    public static Bitmap encodeQrCode(String content, int size, int foregroundColor,
                                      int backgroundColor, Bitmap logo) {
        try {
            BitMatrix result = new MultiFormatWriter().encode(content, BarcodeFormat.QR_CODE,
                    size, size, HINTS);

            // Row-major buffer: pixel (x, y) sits at y * size + x, e.g. with size 3, pixel (1, 2)
            // is at index 7.
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    if (result.get(x, y)) {
                        pixels[y * size + x] = foregroundColor;
                    } else {
                        pixels[y * size + x] = backgroundColor;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, size, 0, 0, size, size);
            // overlayLogo returns the plain bitmap unchanged when logo is null.
            return overlayLogo(bitmap, logo);
        } catch (Exception e) {
            // Any exception while encoding or building the bitmap gives null instead of
            // propagating.
            return null;
        }
    }

    private static Bitmap overlayLogo(Bitmap qrCode, Bitmap logo) {
        if (qrCode == null || logo == null) return qrCode;

        int qrW = qrCode.getWidth();
        int qrH = qrCode.getHeight();
        int logoW = logo.getWidth();
        int logoH = logo.getHeight();
        int QUOTIETY = 4;//二维码总宽高的 1/QUOTIETY 为logo的 宽高
        // The logo is cropped to a centered square of side min, then scaled so that the square
        // spans a quarter of the QR width.
        int min = Math.min(logoH, logoW);
        float scale = (1.0f * qrW / QUOTIETY) / min;
        if (logoW > logoH) {
            int left = (logoW - logoH) / 2;
            logo = Bitmap.createBitmap(logo, left, 0, min, min);
        } else if (logoW < logoH) {
            int top = (logoH - logoW) / 2;
            logo = Bitmap.createBitmap(logo, 0, top, min, min);
        } else {
            logo = Bitmap.createBitmap(logo, 0, 0, min, min);
        }

        Bitmap resultBitmap = Bitmap.createBitmap(qrW, qrH, Bitmap.Config.ARGB_8888);
        try {
            Canvas canvas = new Canvas(resultBitmap);
            canvas.drawBitmap(qrCode, 0, 0, null);
            // Scaling around the center lets the square drawn at ((qrW - min) / 2, (qrH - min) /
            // 2) end up centered; e.g. qrW 400 and min 200 give scale 0.5, drawn at 100..300 and
            // shown at 150..250, which is 100 px wide.
            canvas.scale(scale, scale, qrW / 2.0F, qrH / 2.0F);
            canvas.drawBitmap(logo, (qrW - min) / 2.0F, (qrH - min) / 2.0F, null);
            canvas.save();
            canvas.restore();
        } catch (Exception e) {
            // A drawing failure returns null rather than the plain QR code.
            resultBitmap = null;
        }
        return resultBitmap;
    }
}
