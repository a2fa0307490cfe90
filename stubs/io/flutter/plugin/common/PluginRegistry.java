// Stand-in for the Flutter embedding (io.flutter, served only by the Flutter SDK's own repository; the Dart side
// of this app is absent): the old (v1) plugin registry: whether a plugin
// key is taken, and claiming one.
package io.flutter.plugin.common;

import android.content.Context;

public interface PluginRegistry {

    boolean hasPlugin(String pluginKey);

    Registrar registrarFor(String pluginKey);

    interface Registrar {
        BinaryMessenger messenger();

        Context context();
    }
}
