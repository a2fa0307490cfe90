/*
 * Base client for page and window events in which every callback is a no-op or returns a default,
 * so an app overrides only what it handles. Boolean callbacks return false, object-returning ones
 * return null, and void ones do nothing, except openFileChooser, which immediately answers its
 * callback with null. FileChooserParams describes a file-picker request, and its static
 * parseResult turns an activity result Intent into the Uri array that onShowFileChooser's callback
 * takes.
 */
package com.uc.webview.export;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.ValueCallback;

import com.uc.webview.export.annotations.Keep;

@SuppressLint("HandlerLeak")
@Keep
public class WebChromeClient2 {

    public WebChromeClient2() {
    }

    @Keep
    public interface CustomViewCallback {
        void onCustomViewHidden();
    }

    @Keep
    public abstract static class FileChooserParams {

        public static final int MODE_DEFAULT = 0;

        public static final int MODE_OPEN_MULTIPLE = 1;

        public static final int MODE_SAVE = 2;

        public static final int MODE_FOLDER = 3;

        /**
         * Returns null on cancel, on any result code other than RESULT_OK, or when the Intent is
         * null. A single file delivered through getData comes back as a one-element array.
         * Otherwise, on API 18 and later, each ClipData item's Uri is collected in order, so three
         * clip items give three Uris, and an item without a Uri leaves null in its slot. When
         * neither source is present, or on older API levels, the result is null.
         */
        public static Uri[] parseResult(int resultCode, Intent data) {
            if (resultCode == Activity.RESULT_CANCELED) {
                return null;
            } else if (resultCode != Activity.RESULT_OK || data == null) {
                return null;
            }
            Uri result = null;
            // getData takes precedence: when it is set, any ClipData in the same Intent is
            // ignored.
            if ((result = data.getData()) == null) {
                // getClipData is available only from API 18 (JELLY_BEAN_MR2), hence the version
                // guard.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    ClipData clipData = data.getClipData();
                    if (clipData != null) {
                        Uri[] results = new Uri[clipData.getItemCount()];
                        for (int i = 0; i < clipData.getItemCount(); i++) {
                            results[i] = clipData.getItemAt(i).getUri();
                        }
                        return results;
                    }
                }
            } else {
                return new Uri[]{result};
            }
            return null;
        }

        public abstract String[] getAcceptTypes();

        public abstract int getMode();

        public abstract String getFilenameHint();

        public abstract Intent createIntent();

        public abstract boolean isCaptureEnabled();

        public abstract CharSequence getTitle();
    }

    public void getVisitedHistory(ValueCallback<String[]> callback) {
    }

    public void onCloseWindow(WebView window) {
    }

    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        return false;
    }

    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        return false;
    }

    public Bitmap getDefaultVideoPoster() {
        return null;
    }

    public View getVideoLoadingProgressView() {
        return null;
    }

    public void onGeolocationPermissionsHidePrompt() {
    }

    /**
     * callback is the GeolocationPermissions callback type that an override uses to answer the
     * prompt.
     */
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.GeolocationPermissionsCallback callback) {
    }

    public void onHideCustomView() {
    }

    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return false;
    }

    public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
        return false;
    }

    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        return false;
    }

    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        return false;
    }

    public void onProgressChanged(WebView view, int newProgress) {
    }

    public void onReceivedIcon(WebView view, Bitmap icon) {
    }

    public void onReceivedTitle(WebView view, String title) {
    }

    public void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed) {
    }

    public void onRequestFocus(WebView view) {
    }

    public void onShowCustomView(View view, CustomViewCallback callback) {
    }

    @Deprecated
    public void openFileChooser(ValueCallback<Uri> uploadMsg) {
        // Completes the request right away with no file, so offering a picker requires an
        // override.
        uploadMsg.onReceiveValue(null);
        return;
    }

    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        return false;
    }

}
