// Flutter engine stand-in: a method channel; with no Dart side, each call is answered notImplemented and nothing calls in.
package io.flutter.plugin.common;

import android.os.Handler;
import android.os.Looper;

public class MethodChannel {
    public interface Result {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void notImplemented();
    }

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    public MethodChannel(BinaryMessenger messenger, String name) {
    }

    public void invokeMethod(String method, Object arguments) {
        invokeMethod(method, arguments, null);
    }

    public void invokeMethod(String method, Object arguments, Result callback) {
        if (callback != null) new Handler(Looper.getMainLooper()).post(callback::notImplemented);
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
    }
}
