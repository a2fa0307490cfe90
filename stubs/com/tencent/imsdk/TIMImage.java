// Stand-in for the Tencent IM SDK 3.x (com.tencent.imsdk; the only served build, 5.1.x, has another API and needs
// Tencent's servers): one size of a sent image (type, uuid, url, width, height, bytes).
// Here the url is the local file the image was sent from (there is no upload server).
package com.tencent.imsdk;

public class TIMImage {

    private final TIMImageType type;
    private final String uuid;
    private final String url;
    private final long width;
    private final long height;
    private final long size;

    TIMImage(TIMImageType type, String uuid, String url, long width, long height, long size) {
        this.type = type;
        this.uuid = uuid;
        this.url = url;
        this.width = width;
        this.height = height;
        this.size = size;
    }

    public TIMImageType getType() {
        return type;
    }

    public String getUuid() {
        return uuid;
    }

    public String getUrl() {
        return url;
    }

    public long getWidth() {
        return width;
    }

    public long getHeight() {
        return height;
    }

    public long getSize() {
        return size;
    }
}
