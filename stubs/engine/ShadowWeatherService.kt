package stubs.engine

import com.lorvonex.sdk.LocationForecast
import com.lorvonex.sdk.WeatherService
import com.lorvonex.sdk.core.GemError
import com.lorvonex.sdk.core.ProgressListener
import com.lorvonex.sdk.core.TimeDistanceCoordinate
import com.lorvonex.sdk.places.Coordinates
import com.lorvonex.sdk.util.GemCall
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.util.Collections

/**
 * Stands in for the native engine libGEM behind WeatherService. Forecasts come from the weather
 * server, which it never reaches: each request starts (NoError, an empty list) and completes
 * through its listener with NoConnection, or with Cancel when cancel(listener) comes first.
 */
@Implements(WeatherService::class)
class ShadowWeatherService {
    private val pending = Collections.synchronizedSet(HashSet<ProgressListener>())

    private fun request(listener: ProgressListener?): Pair<Int, ArrayList<LocationForecast>> {
        if (listener != null) {
            pending.add(listener)
            GemCall.postAsync {
                if (pending.remove(listener)) {
                    listener.notifyStart(false)
                    listener.notifyComplete(GemError.NoConnection, "")
                }
            }
        }
        return Pair(GemError.NoError, ArrayList())
    }

    @Implementation
    fun getForecast(coords: ArrayList<TimeDistanceCoordinate>?, listener: ProgressListener?) = request(listener)

    @Implementation
    fun getHourlyForecast(hours: Int, coords: ArrayList<Coordinates>?, listener: ProgressListener?) = request(listener)

    @Implementation
    fun getDailyForecast(days: Int, coords: ArrayList<Coordinates>?, listener: ProgressListener?) = request(listener)

    @Implementation
    fun getCurrent(coords: ArrayList<Coordinates>?, listener: ProgressListener?) = request(listener)

    @Implementation
    fun cancel(listener: ProgressListener?) {
        if (listener != null && pending.remove(listener)) Engine.complete(listener, GemError.Cancel)
    }
}
