// Stand-in for the UC U4 WebView SDK's @Keep (the SDK is not served by any registry): marks SDK
// classes whose names must survive shrinking. No behaviour.
package com.uc.webview.export.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface Keep {
}
