// Stand-in for the Tencent IM SDK 3.x (com.tencent.imsdk; the only served build, 5.1.x, has another API and needs
// Tencent's servers): a voice element: local file, duration (seconds), uuid.
// getSoundToFile copies the recorded file (there is no download server).
package com.tencent.imsdk;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class TIMSoundElem extends TIMElem {

    private String path = "";
    private String uuid = "";
    private long duration;
    private long dataSize;

    public TIMSoundElem() {
        type = TIMElemType.Sound;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path == null ? "" : path;
        File file = new File(this.path);
        dataSize = file.exists() ? file.length() : 0;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getDataSize() {
        return dataSize;
    }

    public String getUuid() {
        return uuid;
    }

    void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /** Writes the voice to the given file; the callback runs on the main thread. */
    public void getSoundToFile(final String targetPath, final TIMCallBack callback) {
        int code = 0;
        String desc = "";
        File source = new File(path);
        if (!source.exists()) {
            code = 6004;
            desc = "sound file not found";
        } else if (targetPath == null || targetPath.isEmpty()) {
            code = 6017;
            desc = "invalid path";
        } else if (!source.getAbsolutePath().equals(new File(targetPath).getAbsolutePath())) {
            File target = new File(targetPath);
            if (target.getParentFile() != null) {
                target.getParentFile().mkdirs();
            }
            try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            } catch (IOException e) {
                code = 6004;
                desc = String.valueOf(e.getMessage());
            }
        }
        if (callback == null) {
            return;
        }
        final int c = code;
        final String d = desc;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (c == 0) {
                callback.onSuccess();
            } else {
                callback.onError(c, d);
            }
        });
    }
}
