/*
 * Holds callback interfaces through which native methods hand results back to Flutter.
 */
package com.zalletia.hobay.flutter;

/**
 * Flutter中原生方法的接口返回数据
 */
public interface FlutterCallbacks {
    interface StringCallback{
        void onResult(String result);
    }


}
