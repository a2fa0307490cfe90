// Stand-in for the Tencent IM SDK 3.x (com.tencent.imsdk; the only served build, 5.1.x, has another API and needs
// Tencent's servers): an image element: the local path it is sent from, the
// compression level (0 original, 1 compressed) and, once sent, its sizes (original, large, thumb) read from
// the file.
package com.tencent.imsdk;

import android.graphics.BitmapFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.UUID;

public class TIMImageElem extends TIMElem {

    private String path = "";
    private int level = 1;
    private final ArrayList<TIMImage> imageList = new ArrayList<>();

    public TIMImageElem() {
        type = TIMElemType.Image;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path == null ? "" : path;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public ArrayList<TIMImage> getImageList() {
        return imageList;
    }

    /** At sending: the three sizes from the file (the large and thumb sizes scaled to 720 / 198 px). */
    void fillImages() {
        if (!imageList.isEmpty() || path.isEmpty()) {
            return;
        }
        File file = new File(path);
        if (!file.exists()) {
            return;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        long width = Math.max(options.outWidth, 0);
        long height = Math.max(options.outHeight, 0);
        String url = file.toURI().toString();
        String uuid = UUID.randomUUID().toString();
        imageList.add(new TIMImage(TIMImageType.Original, uuid, url, width, height, file.length()));
        imageList.add(scaled(TIMImageType.Large, uuid, url, width, height, 720, file.length()));
        imageList.add(scaled(TIMImageType.Thumb, uuid, url, width, height, 198, file.length()));
    }

    private static TIMImage scaled(TIMImageType type, String uuid, String url, long width, long height, int max, long size) {
        long longest = Math.max(width, height);
        if (longest <= max || longest == 0) {
            return new TIMImage(type, uuid, url, width, height, size);
        }
        return new TIMImage(type, uuid, url, width * max / longest, height * max / longest, size);
    }
}
