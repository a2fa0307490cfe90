// Stand-in for the Flutter embedding (io.flutter, served only by the Flutter SDK's own repository; the Dart side
// of this app is absent): the view that renders a Flutter UI; here an empty frame, kept
// for its RenderMode setting.
package io.flutter.embedding.android;

import android.content.Context;
import android.widget.FrameLayout;

public class FlutterView extends FrameLayout {

    public enum RenderMode {
        surface,
        texture,
        image
    }

    public FlutterView(Context context) {
        super(context);
    }
}
