package stubs.engine

import com.lorvonex.sdk.routesandnavigation.AlarmListener
import com.lorvonex.sdk.routesandnavigation.AlarmService
import com.lorvonex.sdk.util.GemCall
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Stands in for the native engine libGEM behind AlarmService: it keeps the listener, the alarm
 * distance and whether to monitor without a route. Turning that monitoring on or off reports
 * onMonitoringStateChanged to the listener on the SDK thread, as the engine does; with no
 * position and no map data nothing else is ever crossed or passed.
 */
@Implements(AlarmService::class)
class ShadowAlarmService {
    var listener: AlarmListener? = null
    private var alarmDistance = 0.0
    private var monitorWithoutRoute = false

    @Implementation fun setAlarmListener(listener: AlarmListener) { this.listener = listener }
    @Implementation fun nSetAlarmDistance(distance: Double) { alarmDistance = distance }
    @Implementation fun alarmDistance() = alarmDistance
    @Implementation fun monitorWithoutRoute() = monitorWithoutRoute

    @Implementation
    fun nSetMonitorWithoutRoute(value: Boolean) {
        if (value == monitorWithoutRoute) return
        monitorWithoutRoute = value
        listener?.let { GemCall.postAsync { it.onMonitoringStateChanged(value) } }
    }
}
