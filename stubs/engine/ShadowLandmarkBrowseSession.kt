package stubs.engine

import com.lorvonex.sdk.places.Landmark
import com.lorvonex.sdk.places.LandmarkBrowseSession
import com.lorvonex.sdk.places.LandmarkBrowseSessionSettings
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Stands in for the native engine libGEM behind LandmarkBrowseSession: it keeps the settings it was
 * created with and the filtered, ordered landmarks its store gave it then.
 */
@Implements(LandmarkBrowseSession::class)
class ShadowLandmarkBrowseSession {
    companion object { private var nextId = 1 }

    private var id = 0
    private var storeId = 0
    private var landmarks = listOf<Landmark>()
    private var settings: LandmarkBrowseSessionSettings? = null

    internal fun start(storeId: Int, settings: LandmarkBrowseSessionSettings, landmarks: List<Landmark>) {
        id = nextId++; this.storeId = storeId; this.settings = settings; this.landmarks = landmarks
    }

    @Implementation fun id() = id
    @Implementation fun landmarkStoreId() = storeId
    @Implementation fun landmarksCount() = landmarks.size
    @Implementation fun settings() = settings
    @Implementation fun getLandmarkPos(lmkId: Int) = landmarks.indexOfFirst { it.id == lmkId }

    @Implementation
    fun getLandmarks(fromIndex: Int, toIndex: Int) =
        ArrayList(landmarks.subList(fromIndex.coerceIn(0, landmarks.size), toIndex.coerceIn(fromIndex.coerceIn(0, landmarks.size), landmarks.size)))
}
