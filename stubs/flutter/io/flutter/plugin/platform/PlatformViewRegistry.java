package io.flutter.plugin.platform;

/** Stand-in for Flutter's embedding (io.flutter), which no registry here serves: only the members that gem_kit calls, plain. */
public interface PlatformViewRegistry {
    boolean registerViewFactory(String viewTypeId, PlatformViewFactory factory);
}
