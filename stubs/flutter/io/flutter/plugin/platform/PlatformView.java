package io.flutter.plugin.platform;

import android.view.View;

/** Stand-in for Flutter's embedding (io.flutter), which no registry here serves: only the members that gem_kit calls, plain. */
public interface PlatformView {
    View getView();

    void dispose();
}
