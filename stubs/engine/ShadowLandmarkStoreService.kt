package stubs.engine

import com.lorvonex.sdk.core.GemError
import com.lorvonex.sdk.places.LandmarkStore
import com.lorvonex.sdk.places.LandmarkStoreListener
import com.lorvonex.sdk.places.LandmarkStoreService
import com.lorvonex.sdk.util.GemCall
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.Resetter
import org.robolectric.shadow.api.Shadow

/**
 * Stands in for the native engine libGEM behind LandmarkStoreService: it keeps the stores the app
 * creates (by id and name) and the listeners it adds, and reports store and landmark events to
 * those listeners on the SDK thread, as the engine does.
 */
@Implements(LandmarkStoreService::class)
class ShadowLandmarkStoreService {
    companion object {
        private val stores = LinkedHashMap<Int, LandmarkStore>()
        private val listeners = ArrayList<LandmarkStoreListener>()
        private var nextId = 1

        @Resetter @JvmStatic
        fun reset() {
            stores.clear(); listeners.clear(); nextId = 1
        }

        /** Reports an event to the added listeners on the SDK thread. */
        fun report(event: (LandmarkStoreListener) -> Unit) {
            val targets = listeners.toList()
            GemCall.postAsync { targets.forEach(event) }
        }
    }

    @Implementation
    fun createLandmarkStore(name: String, zoom: Int, folder: String): Pair<LandmarkStore?, Int> {
        getLandmarkStoreByName(name)?.let { return Pair(it, GemError.Exist) }
        val id = nextId++
        val store = LandmarkStore(0L)
        Shadow.extract<ShadowLandmarkStore>(store).let { it.id = id; it.name = name }
        stores[id] = store
        report { it.onLandmarkStoreCreated(id) }
        return Pair(store, GemError.NoError)
    }

    @Implementation fun getLandmarkStoreByName(name: String) = stores.values.firstOrNull { it.name == name }
    @Implementation fun getLandmarkStoreById(landmarkStoreId: Int) = stores[landmarkStoreId]
    @Implementation fun landmarkStores() = ArrayList(stores.values)

    @Implementation
    fun removeLandmarkStore(landmarkStoreId: Int) {
        if (stores.remove(landmarkStoreId) != null) report { it.onLandmarkStoreRemoved(landmarkStoreId) }
    }

    @Implementation fun addListener(listener: LandmarkStoreListener) { listeners.add(listener) }
    @Implementation fun removeListener(listener: LandmarkStoreListener) { listeners.remove(listener) }
}
