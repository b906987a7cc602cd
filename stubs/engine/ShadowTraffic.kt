package stubs.engine

import com.lorvonex.sdk.core.Time
import com.lorvonex.sdk.places.Coordinates
import com.lorvonex.sdk.routesandnavigation.PersistentRoadblockListener
import com.lorvonex.sdk.routesandnavigation.RouteTrafficEvent
import com.lorvonex.sdk.routesandnavigation.Traffic
import com.lorvonex.sdk.routesandnavigation.TrafficEvent
import com.lorvonex.sdk.util.GemCall
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Stands in for the native engine libGEM behind Traffic: it keeps the persistent roadblocks added
 * (one traffic event each, with its coordinates) until removed, and the roadblock listener. It keeps
 * no clock: a roadblock is active as soon as it is added, reported to the listener on the SDK
 * thread, and none ever expires.
 */
@Implements(Traffic::class)
class ShadowTraffic {
    private val roadblocks = LinkedHashMap<RouteTrafficEvent, List<Coordinates>>()
    private var listener: PersistentRoadblockListener? = null

    @Implementation fun setPersistentRoadblockListener(listener: PersistentRoadblockListener) { this.listener = listener }

    @Implementation
    fun addPersistentRoadblock(coords: ArrayList<Coordinates>, startUTC: Time, expireUTC: Time, transportMode: Int): TrafficEvent {
        val event = RouteTrafficEvent()
        roadblocks[event] = coords.toList()
        listener?.let { GemCall.postAsync { it.onRoadblocksActivated(arrayListOf(event)) } }
        return event
    }

    @Implementation fun persistentRoadblocks() = ArrayList(roadblocks.keys)
    @Implementation fun removeAllPersistentRoadblocks() = roadblocks.clear()
    @Implementation fun removeUserRoadblock(ev: TrafficEvent) { roadblocks.remove(ev) }

    @Implementation
    fun removePersistentRoadblock(coords: Coordinates) {
        roadblocks.values.removeAll { it.any { c -> c.latitude == coords.latitude && c.longitude == coords.longitude } }
    }
}
