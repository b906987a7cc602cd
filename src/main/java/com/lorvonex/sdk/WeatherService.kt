package com.lorvonex.sdk

import com.lorvonex.sdk.core.ProgressListener
import com.lorvonex.sdk.core.TimeDistanceCoordinate
import com.lorvonex.sdk.core.TransferStatistics
import com.lorvonex.sdk.places.Coordinates
import com.lorvonex.sdk.util.GemNativeObj

/**
 * Request methods return a Pair of an operation result code and the LocationForecast list. To stop
 * a request, pass the same ProgressListener instance to cancel, so keep a reference to it.
 */
class WeatherService : GemNativeObj() {
    /**
     * Each limit below is read from native code on every access. Longer coordinate lists have to
     * be split across requests: with a limit of 50, 120 points take three requests of 50, 50 and
     * 20.
     */
    private external fun maxCoordinatesPerRequest(): Int

    /**
     * Gets the max number of coordinates per request that the service can handle.
     * @return The max number of coordinates.
     */
    val maxCoordinatesPerRequest: Int
        get() = maxCoordinatesPerRequest()

    /**
     * Upper bound for the days argument of getDailyForecast.
     */
    private external fun maxDayForDailyForecast(): Int

    /**
     * Gets the max number of days for which daily forecast can be requested.
     * @return The maximum number of days.
     */
    val maxDayForDailyForecast: Int
        get() = maxDayForDailyForecast()

    /**
     * Upper bound for the hours argument of getHourlyForecast.
     */
    private external fun maxHoursForHourlyForecast(): Int

    /**
     * Gets the max number of hours for which hourly forecast can be requested.
     * @return The maximum number of hours.
     */
    val maxHoursForHourlyForecast: Int
        get() = maxHoursForHourlyForecast()

    /**
     * May return null, which the property passes on unchanged.
     */
    private external fun transferStatistics(): TransferStatistics?

    /**
     * Gets the transfer statistics (the number of bytes received and sent) for the current operations.
     * @return The additional data for the current transfer.
     */
    val transferStatistics: TransferStatistics?
        get() = transferStatistics()

    /**
     * Gets the list of conditions at the requested timestamps,
     * represented in the form of [LocationForecast] objects.
     * @param coords A list of points at which the forecast is desired.
     * @param listener A listener given to observe the operation result.
     * @return  A [Pair] which contains the operation result and a list of [LocationForecast] objects.
     */
    external fun getForecast(
        coords: ArrayList<TimeDistanceCoordinate>?,
        listener: ProgressListener?
    ): Pair<Int, ArrayList<LocationForecast>>

    /**
     * Gets the hourly forecast at the requested coordinates,
     * represented in the form of [LocationForecast] objects.
     * @param hours The number of hours for which hourly forecast is desired.
     * @param coords A list of points at which the forecast is desired.
     * @param listener A listener given to observe the operation result.
     * @return A [Pair] which contains the operation result and a list of [LocationForecast] objects.
     */
    external fun getHourlyForecast(
        hours: Int,
        coords: ArrayList<Coordinates>?,
        listener: ProgressListener?
    ): Pair<Int, ArrayList<LocationForecast>>

    /**
     * Gets the daily forecast at the requested coordinates,
     * represented in the form of [LocationForecast] objects.
     * @param days The number of days for which daily forecast is desired.
     * @param coords A list of points at which the forecast is desired.
     * @param listener A listener given to observe the operation result.
     * @return A [Pair] which contains the operation result and a list of [LocationForecast] objects.
     */
    external fun getDailyForecast(
        days: Int,
        coords: ArrayList<Coordinates>?,
        listener: ProgressListener?
    ): Pair<Int, ArrayList<LocationForecast>>

    /**
     * Gets the list of conditions at the requested coordinates, at current timestamp,
     * represented in the form of LocationForecast objects.
     * @param coords points at which the forecast is desired.
     * @param listener A listener given to observe the operation result.
     * @return A [Pair] which contains the operation result and a list of [LocationForecast] objects.
     */
    external fun getCurrent(
        coords: ArrayList<Coordinates>?,
        listener: ProgressListener?
    ): Pair<Int, ArrayList<LocationForecast>>

    /**
     * Sends a cancel request to the currently running operation.
     * @param listener The listener used to start the operation that will be canceled.
     */
    external fun cancel(listener: ProgressListener?)

    override external fun nativeAlloc(): Long
    override external fun releaseNative(mem: Long)
}
