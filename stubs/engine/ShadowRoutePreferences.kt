package stubs.engine

import com.lorvonex.sdk.routesandnavigation.RoutePreferences
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Stands in for the native engine libGEM behind RoutePreferences: it keeps the transport mode and
 * the motorway and toll road avoidance written to the preferences.
 */
@Implements(RoutePreferences::class)
class ShadowRoutePreferences {
    /** Null until written; read back as the first mode then. */
    internal var transportMode: Int? = null
        private set
    private var avoidMotorways = false
    private var avoidTollRoads = false

    @Implementation fun nSetTransportMode(value: Int) { transportMode = value }
    @Implementation fun nTransportMode() = transportMode ?: 0
    @Implementation fun nSetAvoidMotorways(value: Boolean) { avoidMotorways = value }
    @Implementation fun avoidMotorways() = avoidMotorways
    @Implementation fun nSetAvoidTollRoads(value: Boolean) { avoidTollRoads = value }
    @Implementation fun avoidTollRoads() = avoidTollRoads
}
