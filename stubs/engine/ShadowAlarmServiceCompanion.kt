package stubs.engine

import com.lorvonex.sdk.routesandnavigation.AlarmListener
import com.lorvonex.sdk.routesandnavigation.AlarmService
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow

/**
 * Stands in for the native engine libGEM behind AlarmService's companion: produce gives a new alarm
 * service that reports to the listener it was handed.
 */
@Implements(AlarmService.Companion::class)
class ShadowAlarmServiceCompanion {
    @Implementation
    fun produce(listener: AlarmListener) = AlarmService(0L).also { Shadow.extract<ShadowAlarmService>(it).listener = listener }
}
