/*
 * Compresses local images and uploads them through the api from ApiHolder, either one at a time or
 * as a numbered multi-part batch. buildRequestBody turns a path into a RequestBody. It prefers the
 * compressed bytes from compressBitmap and falls back to the raw file when compression yields
 * nothing. compressBitmap first reads only the image bounds, lets computeScale pick a decode
 * sample size and target size, then re-encodes at falling quality until the bytes fit maxSize or
 * quality reaches 70. The upload methods return null for empty input, so callers must check the
 * result before using it.
 */
package com.zalletia.hobay.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.zalletia.hobay.data.response.BaseBean;
import com.zalletia.hobay.data.response.credit.RspFilePathList;
import com.zalletia.hobay.module.api.ApiHolder;

import io.reactivex.Flowable;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.List;

public class FileUploader {

    /**
     * Byte limits that callers can pass as maxSize; for example 100 * 1024 gives 102400 bytes.
     */
    public static final int SIZE_100_KB = 100 * 1024;
    public static final int SIZE_300_KB = 300 * 1024;
    public static final int SIZE_1_MB = 1024 * 1024;

    /**
     * 上传图片
     *
     * @param filePath 要上传的图片的地址
     * @param maxSize  最大限制
     */
    public Flowable<BaseBean<RspFilePathList>> uploadImage(String filePath, long maxSize) {
        // An empty or null path gives null rather than a request that fails.
        if (TextUtils.isEmpty(filePath)) return null;

        return ApiHolder.getInstance().getApi().uploadImage(
                MultipartBody.Part.createFormData("image", "pic.jpg", buildRequestBody(filePath, maxSize))
        );
    }

    /**
     * 上传图片
     *
     * @param bytes 要上传的图片的数组
     */
    public Flowable<BaseBean<RspFilePathList>> uploadImageBytes(byte[] bytes) {
        if (bytes == null || bytes.length == 0) return null;

        // Bytes are sent exactly as given, without the compression that path-based uploads get.
        return ApiHolder.getInstance().getApi().uploadImage(
                MultipartBody.Part.createFormData("image", "pic.jpg", RequestBody.create(MultipartBody.FORM, bytes))
        );
    }

    /**
     * 上传图片
     *
     * @param filePaths 要上传的图片的地址
     * @param maxSize   最大限制
     */
    public Flowable<BaseBean<RspFilePathList>> uploadImages(List<String> filePaths, long maxSize) {
        if (filePaths == null || filePaths.size() == 0) return null;

        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);

        int index = 0;
        for (String filePath : filePaths) {
            // Empty paths are skipped without advancing index, so the parts stay numbered image0,
            // image1, ... with no gaps.
            if (TextUtils.isEmpty(filePath)) continue;
            builder.addFormDataPart("image" + index, "pic.jpg", buildRequestBody(filePath, maxSize));
            index++;
        }

        return ApiHolder.getInstance().getApi().uploadImages(builder.build().parts());
    }

    public RequestBody buildRequestBody(String filePath, long maxSize) {
        if (TextUtils.isEmpty(filePath)) return null;

        byte[] bytes = compressBitmap(filePath, maxSize);
        // A null from compressBitmap, for example when the file cannot be decoded, means the
        // original file is uploaded unchanged.
        if (bytes == null) {
            return RequestBody.create(MultipartBody.FORM, new File(filePath));
        } else {
            return RequestBody.create(MultipartBody.FORM, bytes);
        }
    }

    /**
     * 压缩图片
     *
     * @param filePath 要压缩的图片路径
     * @return byte[]
     */
    private byte[] compressBitmap(String filePath, long maxSize) {

        if (TextUtils.isEmpty(filePath)) {
            return null;
        }

        //获取原图的长宽
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight without allocating pixels, so the
        // bitmap returned here is null.
        options.inJustDecodeBounds = true;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);

        ScaleInfo scaleInfo = computeScale(options.outWidth, options.outHeight);
        // inSampleSize shrinks the image by an integer factor while decoding; createScaledBitmap
        // then brings it to the exact target size.
        options.inSampleSize = scaleInfo.sampleSize;

        options.inJustDecodeBounds = false;
        try {
            bitmap = BitmapFactory.decodeFile(filePath, options);
            // If decoding failed, bitmap is null and createScaledBitmap throws; the catch leaves
            // bitmap null, so the method returns null and the caller falls back to the file.
            bitmap = Bitmap.createScaledBitmap(bitmap, scaleInfo.width, scaleInfo.height, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (bitmap == null) {
            return null;
        }

        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        int quality = 100;
        // Images with alpha are encoded as PNG to keep transparency; Android ignores the quality
        // value for PNG, so the loop below cannot shrink those.
        Bitmap.CompressFormat format = bitmap.hasAlpha() ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        bitmap.compress(format, quality, outputStream);
        // Quality steps 100, 90, 80, 70 and then stops, so there are at most four encodes and the
        // output may still exceed maxSize.
        while (outputStream.toByteArray().length > maxSize && quality > 70) {
            outputStream.reset();
            quality -= 10;
            bitmap.compress(format, quality, outputStream);
        }
        // The pixels are no longer needed once the encoded bytes are in the stream, so the bitmap
        // is recycled before returning.
        bitmap.recycle();
        byte[] bytes = outputStream.toByteArray();

        FileUtils.closeQuietly(outputStream);
        return bytes;
    }

    /**
     * Returns the sample size and target size; an image no larger than 1280 in either dimension
     * keeps (1, w, h).
     */
    private ScaleInfo computeScale(int w, int h) {
        ScaleInfo info = new ScaleInfo(1, w, h);

        if (w <= 1280 && h <= 1280) {
            return info;
        }
        float radio = w * 1.0F / h;
        if (w > 1280 && h > 1280) {// 图片的宽度，高度均大于1280(2X:1280/720)
            // With both sides over 1280, a wide image (ratio above 2.5) gets height 1280, e.g.
            // 4000x1500, ratio 2.67, gives sample 1 and 3413x1280; otherwise the width becomes
            // 1280, e.g. 3000x2000 gives sample 2 and 1280x853.
            if (radio > 2.5F) { // 宽高比大于2.5的图片，压缩图片高度
                info.sampleSize = h / 1280;
                info.height = 1280;
                info.width = (int) (1280 * radio);
            } else { // 宽高比小于2.5的图片，压缩图片宽度
                info.sampleSize = w / 1280;
                info.width = 1280;
                info.height = (int) (1280 / radio);
            }
        } else if (w < 1280) {// 图片的宽度小于1280，只需考虑图片高度
            if (h > 6400) {
                info.sampleSize = h / 6400;
                info.height = 6400;
                info.width = (int) (6400 * radio);
            } else {
                info.sampleSize = 1;
            }
        } else if (w > 1280) {// 图片的高度小于1280，只需考虑图片宽度
            // Only the width is over 1280 here: a ratio above 2.5 caps the width at 6400,
            // otherwise the width becomes 1280, e.g. 2000x1000 gives sample 1 and 1280x640.
            if (radio > 2.5F) {
                if (w > 6400) {
                    info.sampleSize = w / 6400;
                    info.width = 6400;
                    info.height = (int) (6400 / radio);
                } else {
                    info.sampleSize = 1;
                }
            } else {
                info.sampleSize = w / 1280;
                info.width = 1280;
                info.height = (int) (1280 / radio);
            }
        }
        return info;
    }

    /**
     * Holds the decode sample size plus the target width and height; the starting values (1, w, h)
     * mean no scaling.
     */
    public class ScaleInfo {
        int sampleSize;
        int width;
        int height;

        public ScaleInfo(int sampleSize, int width, int height) {
            this.sampleSize = sampleSize;
            this.width = width;
            this.height = height;
        }
    }
}
