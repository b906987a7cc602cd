package stubs.engine

import com.lorvonex.sdk.core.GemError
import com.lorvonex.sdk.core.Path
import com.lorvonex.sdk.places.Landmark
import com.lorvonex.sdk.routesandnavigation.RouteBookmarks
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.Resetter
import java.util.WeakHashMap

/**
 * Stands in for the native engine libGEM behind RouteBookmarks' companion: produce gives a new,
 * empty bookmarks object, and the track data set on a waypoint landmark is kept with it.
 */
@Implements(RouteBookmarks.Companion::class)
class ShadowRouteBookmarksCompanion {
    companion object {
        private val tracks = WeakHashMap<Landmark, Path>()

        @Resetter @JvmStatic
        fun reset() = tracks.clear()
    }

    @Implementation fun produce(name: String, dir: String?) = RouteBookmarks(0L)

    @Implementation
    fun setWaypointTrackData(lmk: Landmark?, track: Path?): Int {
        lmk ?: return GemError.InvalidInput
        if (track == null) tracks.remove(lmk) else tracks[lmk] = track
        return GemError.NoError
    }

    @Implementation fun getWaypointTrackData(lmk: Landmark?) = tracks[lmk]
    @Implementation fun waypointHasTrackData(lmk: Landmark?) = tracks.containsKey(lmk)
}
