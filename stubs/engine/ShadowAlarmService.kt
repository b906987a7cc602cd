package stubs.engine

import com.lorvonex.sdk.routesandnavigation.AlarmListener
import com.lorvonex.sdk.routesandnavigation.AlarmService
import com.lorvonex.sdk.util.GemCall
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Stands in for the native engine libGEM behind AlarmService: it keeps the listener, the alarm
 * distance, the over-speed thresholds inside and outside built-up areas and whether to monitor
 * without a route. Turning that monitoring on or off reports
 * onMonitoringStateChanged to the listener on the SDK thread, as the engine does; with no
 * position and no map data nothing else is ever crossed or passed.
 */
@Implements(AlarmService::class)
class ShadowAlarmService {
    var listener: AlarmListener? = null
    private var alarmDistance = 0.0
    private var monitorWithoutRoute = false
    private val overSpeedThresholds = DoubleArray(2)

    @Implementation fun setAlarmListener(listener: AlarmListener) { this.listener = listener }
    @Implementation fun nSetAlarmDistance(distance: Double) { alarmDistance = distance }
    @Implementation fun alarmDistance() = alarmDistance
    @Implementation fun monitorWithoutRoute() = monitorWithoutRoute
    @Implementation fun getOverSpeedThreshold(insideCityArea: Boolean) = overSpeedThresholds[if (insideCityArea) 1 else 0]

    @Implementation
    fun setOverSpeedThreshold(threshold: Double, insideBuildUpAreas: Boolean) {
        overSpeedThresholds[if (insideBuildUpAreas) 1 else 0] = threshold
    }

    @Implementation
    fun nSetMonitorWithoutRoute(value: Boolean) {
        if (value == monitorWithoutRoute) return
        monitorWithoutRoute = value
        listener?.let { GemCall.postAsync { it.onMonitoringStateChanged(value) } }
    }
}
