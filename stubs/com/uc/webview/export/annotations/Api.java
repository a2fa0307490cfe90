// Stand-in for the UC U4 WebView SDK's @Api (not served by any registry): marks members that are
// part of the SDK's public API. No behaviour.
package com.uc.webview.export.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface Api {
}
