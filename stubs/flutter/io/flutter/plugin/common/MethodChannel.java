package io.flutter.plugin.common;

/** Stand-in for Flutter's embedding (io.flutter), which no registry here serves: only the members that gem_kit calls, plain. */
public class MethodChannel {
    public MethodChannel(BinaryMessenger messenger, String name) {
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
    }

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    public interface Result {
        void success(Object result);
    }
}
