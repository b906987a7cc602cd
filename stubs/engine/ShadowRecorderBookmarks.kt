package stubs.engine

import com.lorvonex.sdk.dashcam.RecorderBookmarks
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Stands in for the native engine libGEM behind RecorderBookmarks (and its companion's produce,
 * below). The stand-in records no logs (see ShadowRecorder), so the lists of logs are empty.
 */
@Implements(RecorderBookmarks::class)
class ShadowRecorderBookmarks {
    @Implementation fun logsList(): ArrayList<String> = ArrayList()
    @Implementation fun protectedLogsList(): ArrayList<String> = ArrayList()
}

@Implements(RecorderBookmarks.Companion::class)
class ShadowRecorderBookmarksCompanion {
    @Implementation fun produce(path: String): RecorderBookmarks = RecorderBookmarks(Natives.newAddress())
}
