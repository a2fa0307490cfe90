// Stand-in for ImagePicker's ImageItem (com.lzy.imagepicker 0.6.x, served only by JitPack), with
// the app's extra upload fields: one picked image. path is the local file; h holds the URL the
// server gave back after upload, i is set while an upload is running and j when it failed.
// (The app's shrunk name com.lzy.imagepicker.b.b_2 is this class.)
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
    public String h;
    /** An upload of this image is running. */
    public boolean i;
    /** The last upload of this image failed. */
    public boolean j;

    public ImageItem() {
    }
}
