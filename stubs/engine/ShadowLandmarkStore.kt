package stubs.engine

import com.lorvonex.sdk.core.DataBuffer
import com.lorvonex.sdk.core.GemError
import com.lorvonex.sdk.core.Image
import com.lorvonex.sdk.core.ProgressListener
import com.lorvonex.sdk.places.Landmark
import com.lorvonex.sdk.places.LandmarkBrowseSession
import com.lorvonex.sdk.places.LandmarkBrowseSessionSettings
import com.lorvonex.sdk.places.LandmarkStore
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import java.io.File

/**
 * Stands in for the native engine libGEM behind LandmarkStore: it keeps the store's id, name and the
 * landmarks added to it (with their category), gives each landmark an id and reports its addition
 * and removal to the service's listeners. It reads no landmark file format: an import completes
 * with GemError.NotFound for a missing file, GemError.NotSupported otherwise (GemError.Cancel when
 * cancelled first).
 */
@Implements(LandmarkStore::class)
class ShadowLandmarkStore {
    var id = 0
    var name = ""
    private val landmarks = LinkedHashMap<Int, Pair<Landmark, Int>>()
    private var nextLandmarkId = 1
    private var importing: ProgressListener? = null

    @Implementation fun id() = id
    @Implementation fun name() = name

    @Implementation
    fun addLandmark(value: Landmark, categoryId: Int) {
        val lmkId = nextLandmarkId++
        Shadow.extract<ShadowLandmark>(value).let { it.id = lmkId; it.storeId = id }
        landmarks[lmkId] = Pair(value, categoryId)
        ShadowLandmarkStoreService.report { it.onLandmarkCreated(id, lmkId) }
    }

    @Implementation
    fun removeLandmark(landmarkId: Int) {
        if (landmarks.remove(landmarkId) != null)
            ShadowLandmarkStoreService.report { it.onLandmarkRemoved(id, landmarkId) }
    }

    @Implementation fun getLandmark(landmarkId: Int) = landmarks[landmarkId]?.first
    @Implementation fun getLandmarkCount(categoryId: Int) = getLandmarks(categoryId).size

    @Implementation
    fun getLandmarks(categoryId: Int) = ArrayList(landmarks.values.filter {
        categoryId == LandmarkBrowseSessionSettings.InvalidLandmarkCategId || it.second == categoryId
    }.map { it.first })

    /** A session lists all the store's landmarks ordered by name, the one order there is; it filters nothing. */
    @Implementation
    fun createLandmarkBrowseSession(settings: LandmarkBrowseSessionSettings) = LandmarkBrowseSession(0L).also {
        Shadow.extract<ShadowLandmarkBrowseSession>(it).start(id, getLandmarks(LandmarkBrowseSessionSettings.InvalidLandmarkCategId).sortedBy { l -> l.name })
    }

    @Implementation
    fun nImportLandmarks(path: String, format: Int, image: Image, listener: ProgressListener): Int {
        importing = listener
        Engine.completeCancellable(listener, if (File(path).exists()) GemError.NotSupported else GemError.NotFound)
        return GemError.NoError
    }

    @Implementation
    fun nImportLandmarksBuffer(buffer: DataBuffer, format: Int, image: Image, listener: ProgressListener): Int {
        importing = listener
        Engine.completeCancellable(listener, GemError.NotSupported)
        return GemError.NoError
    }

    @Implementation fun cancelImportLandmarks() = Engine.cancel(importing)
}
