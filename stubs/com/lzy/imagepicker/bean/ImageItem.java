// Stand-in for ImagePicker's ImageItem (com.lzy.imagepicker 0.6.x, served only by JitPack), with
// the app's extra upload fields: one picked image. path is the local file; uploadedUrl holds the
// URL the server gave back after upload, uploading is set while an upload is running and
// uploadFailed when it failed.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {
    /** File name, as the picker saw it. */
    public String name;
    /** Local file path. */
    public String path;
    /** Size in bytes. */
    public long size;
    public String mimeType;
    /** When the image was picked, in milliseconds. */
    public long addTime;
    /** URL of the uploaded image, once the server answered. */
    public String uploadedUrl;
    /** An upload of this image is running. */
    public boolean uploading;
    /** The last upload of this image failed. */
    public boolean uploadFailed;

    public ImageItem() {
    }
}
