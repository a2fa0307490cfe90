// Stand-in for the Flutter embedding (io.flutter, served only by the Flutter SDK's own repository; the Dart side
// of this app is absent): the plugins of one FlutterEngine.
package io.flutter.embedding.engine.plugins;

public interface PluginRegistry {

    /** Attaches the plugin to the engine (once per plugin class). */
    void add(FlutterPlugin plugin);

    boolean has(Class<? extends FlutterPlugin> pluginClass);

    FlutterPlugin get(Class<? extends FlutterPlugin> pluginClass);

    void remove(Class<? extends FlutterPlugin> pluginClass);

    void removeAll();
}
