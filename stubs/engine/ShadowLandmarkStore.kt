package stubs.engine

import com.lorvonex.sdk.core.DataBuffer
import com.lorvonex.sdk.core.GemError
import com.lorvonex.sdk.core.Image
import com.lorvonex.sdk.core.ProgressListener
import com.lorvonex.sdk.places.Landmark
import com.lorvonex.sdk.places.LandmarkBrowseSession
import com.lorvonex.sdk.places.LandmarkBrowseSessionSettings
import com.lorvonex.sdk.places.LandmarkCategory
import com.lorvonex.sdk.places.LandmarkStore
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import java.io.File

/**
 * Stands in for the native engine libGEM behind LandmarkStore: it keeps the store's id, name, a copy
 * of each category and landmark added or updated (with its category) and hands out copies, gives
 * each an id and reports their changes to the service's listeners. It reads no landmark file
 * format: an import completes with GemError.NotFound for a missing file, GemError.NotSupported
 * otherwise (GemError.Cancel when cancelled first).
 */
@Implements(LandmarkStore::class)
class ShadowLandmarkStore {
    internal var id = 0
    internal var name = ""
    private val landmarks = LinkedHashMap<Int, Pair<Landmark, Int>>()
    private var nextLandmarkId = 1
    private val categories = LinkedHashMap<Int, LandmarkCategory>()
    private var nextCategoryId = 1
    private var importing: ProgressListener? = null

    @Implementation fun id() = id
    @Implementation fun name() = name

    @Implementation
    fun addCategory(value: LandmarkCategory) {
        val categoryId = nextCategoryId++
        categories[categoryId] = Shadow.extract<ShadowLandmarkCategory>(value).also { it.id = categoryId; it.storeId = id }.copy()
        ShadowLandmarkStoreService.report { it.onCategoryCreated(id, categoryId) }
    }

    @Implementation fun categories() = ArrayList(categories.values.map { Shadow.extract<ShadowLandmarkCategory>(it).copy() })
    @Implementation
    fun getCategoryById(categoryId: Int) = categories[categoryId]?.let { Shadow.extract<ShadowLandmarkCategory>(it).copy() } ?: LandmarkCategory()

    @Implementation
    fun addLandmark(value: Landmark, categoryId: Int) {
        val lmkId = nextLandmarkId++
        Shadow.extract<ShadowLandmark>(value).let { it.id = lmkId; it.storeId = id }
        landmarks[lmkId] = Pair(copy(value), categoryId)
        ShadowLandmarkStoreService.report { it.onLandmarkCreated(id, lmkId) }
    }

    @Implementation
    fun updateLandmark(value: Landmark) {
        val categoryId = landmarks[value.id]?.second ?: return
        landmarks[value.id] = Pair(copy(value), categoryId)
        ShadowLandmarkStoreService.report { it.onLandmarkUpdated(id, value.id) }
    }

    @Implementation
    fun removeLandmark(landmarkId: Int) {
        if (landmarks.remove(landmarkId) != null)
            ShadowLandmarkStoreService.report { it.onLandmarkRemoved(id, landmarkId) }
    }

    @Implementation fun getLandmark(landmarkId: Int) = landmarks[landmarkId]?.first?.let(::copy)
    @Implementation fun getLandmarkCount(categoryId: Int) = getLandmarks(categoryId).size

    @Implementation
    fun getLandmarks(categoryId: Int) = ArrayList(landmarks.values.filter {
        categoryId == LandmarkBrowseSessionSettings.InvalidLandmarkCategId || it.second == categoryId
    }.map { copy(it.first) })

    /** A session lists its category's landmarks whose name holds its name filter, ordered by name, the one order there is. */
    @Implementation
    fun createLandmarkBrowseSession(settings: LandmarkBrowseSessionSettings) = LandmarkBrowseSession(0L).also {
        val listed = getLandmarks(settings.categoryIdFilter).filter { l -> l.name!!.contains(settings.nameFilter!!, ignoreCase = true) }
            .sortedBy { l -> l.name!!.lowercase() }
        Shadow.extract<ShadowLandmarkBrowseSession>(it).start(id, settings, if (settings.descendingOrder) listed.reversed() else listed)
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

    private fun copy(landmark: Landmark) = Shadow.extract<ShadowLandmark>(landmark).copy()
}
