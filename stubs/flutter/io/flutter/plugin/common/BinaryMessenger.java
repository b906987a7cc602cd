package io.flutter.plugin.common;

/** Stand-in for Flutter's embedding (io.flutter), which no registry here serves: only the members that gem_kit calls, plain. */
public interface BinaryMessenger {
}
