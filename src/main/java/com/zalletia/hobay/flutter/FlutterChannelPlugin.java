/*
 * Opens a method channel, named by FlutterConstant, when the Flutter engine attaches, and routes
 * its calls to a new FlutterMethodCallHandler; on detach the handler is removed and the channel
 * dropped.
 */
package com.zalletia.hobay.flutter;

import android.content.Context;

import androidx.annotation.NonNull;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;

public class FlutterChannelPlugin implements FlutterPlugin {

    MethodChannel channel;

    @Override
    public void onAttachedToEngine(@NonNull FlutterPluginBinding binding) {
        setupChannel(binding.getBinaryMessenger(), binding.getApplicationContext());
    }

    @Override
    public void onDetachedFromEngine(@NonNull FlutterPluginBinding binding) {
        teardownChannel();
    }

    private void setupChannel(BinaryMessenger messenger, Context context) {
        channel = new MethodChannel(messenger, FlutterConstant.instance.getCALLBACK_CHANNEL_NAME());
        FlutterMethodCallHandler handler = new FlutterMethodCallHandler();

        channel.setMethodCallHandler(handler);
    }
    private void teardownChannel() {
        // Removing the handler before dropping the field stops further calls from reaching it;
        // teardown assumes setup already ran.
        channel.setMethodCallHandler(null);
        channel = null;
    }
}
