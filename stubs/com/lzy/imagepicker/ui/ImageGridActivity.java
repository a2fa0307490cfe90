// Stand-in for ImagePicker's ImageGridActivity (served only by JitPack): instead of its own photo
// grid it lets the system pick images (ACTION_GET_CONTENT, several when ImagePicker is in multi
// mode), copies each picked image into the app's cache so callers get a file path, and finishes
// with ImagePicker.RESULT_CODE_ITEMS and the ImageItems (at most the select limit) under
// ImagePicker.EXTRA_RESULT_ITEMS. Cancelling, or picking nothing readable, finishes with
// RESULT_CANCELED.
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Only the multi-mode and select-limit settings of ImagePicker take effect here; crop and
 * show-camera are read by nothing, so a single pick never leads on to a crop screen and no camera
 * entry is offered, unlike the library's grid, which honours both settings.
 */
public class ImageGridActivity extends Activity {
    private static final int REQUEST_PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            pick.addCategory(Intent.CATEGORY_OPENABLE);
            pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, ImagePicker.getInstance().isMultiMode());
            startActivityForResult(pick, REQUEST_PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) {
            return;
        }
        ArrayList<ImageItem> items = new ArrayList<>();
        if (resultCode == RESULT_OK && data != null) {
            // A select limit below 1 counts as 1. Images picked past the limit are dropped
            // silently once the picker returns, whereas the library's grid stops the user from
            // selecting more than the limit.
            int limit = ImagePicker.getInstance().isMultiMode() ? Math.max(1, ImagePicker.getInstance().getSelectLimit()) : 1;
            for (Uri uri : pickedUris(data)) {
                if (items.size() >= limit) {
                    break;
                }
                ImageItem item = copyToCache(uri, items.size());
                if (item != null) {
                    items.add(item);
                }
            }
        }
        if (items.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            Intent result = new Intent();
            result.putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items);
            setResult(ImagePicker.RESULT_CODE_ITEMS, result);
        }
        finish();
    }

    private static List<Uri> pickedUris(Intent data) {
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int k = 0; k < clip.getItemCount(); k++) {
                if (clip.getItemAt(k).getUri() != null) {
                    uris.add(clip.getItemAt(k).getUri());
                }
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        return uris;
    }

    /** Copies the picked image into cache/imagepicker and describes it, or null if unreadable. */
    private ImageItem copyToCache(Uri uri, int index) {
        ContentResolver resolver = getContentResolver();
        String mimeType = ContentResolver.SCHEME_FILE.equals(uri.getScheme())
                ? MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(uri.toString()))
                : resolver.getType(uri);
        String name = displayName(uri);
        String extension = mimeType == null ? null : MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
        File dir = new File(getCacheDir(), "imagepicker");
        dir.mkdirs();
        long now = System.currentTimeMillis();
        File file = new File(dir, now + "_" + index + (extension == null ? ".jpg" : "." + extension));
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException | SecurityException e) {
            file.delete();
            return null;
        }
        ImageItem item = new ImageItem();
        item.name = name != null ? name : file.getName();
        item.path = file.getAbsolutePath();
        item.size = file.length();
        item.mimeType = mimeType;
        item.addTime = now;
        return item;
    }

    private String displayName(Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getLastPathSegment();
        }
        try (Cursor cursor = getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (RuntimeException ignored) {
            // a provider without a display name column: the cache file's name is used
        }
        return null;
    }
}
