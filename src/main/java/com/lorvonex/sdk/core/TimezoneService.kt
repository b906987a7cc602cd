package com.lorvonex.sdk.core

import com.lorvonex.sdk.places.Coordinates

/**
 * Results are written into the passed TimezoneResult, and progress is reported through the
 * listener. The Int return is a status code, not the timezone. Only the coordinates variant
 * defaults accurateResult to false; the timezone-id variant must be given it.
 */
object TimezoneService {
    /**
     * Retrieves timezone information for a specified coordinates and time.
     *
     * @param timezoneResult A reference to a TimezoneResult object containing the list of available timezones
     * @param coordinates A reference to a Coordinates object instance
     * @param time A reference to a Time object instance
     * @param listener The callback that provides feedback on the progress of the task
     * @param accurateResult Whether an accurate result is requested
     *
     * @returns A success status code if the operation succeeds and the appropriate error code otherwise
     */
    external fun getTimezoneInfoWithCoordinates(
        timezoneResult: TimezoneResult,
        coordinates: Coordinates,
        time: Time,
        listener: ProgressListener,
        accurateResult: Boolean = false
    ): Int

    /**
     * Retrieves timezone information for a specified timezone id and time.
     * The TimezoneService handles the computing of the requests and sends the callback when the result is available
     *
     * @param timezoneResult A reference to a TimezoneResult object containing the list of available timezones
     * @param timezoneId The representation of the timezone id
     * @param time A reference to a Time object instance
     * @param listener The callback that provides feedback on the progress of the task
     * @param accurateResult Whether an accurate result is requested
     *
     * @returns A success status code if the operation succeeds and the appropriate error code otherwise
     */
    external fun getTimezoneInfoWithTimezoneId(
        timezoneResult: TimezoneResult,
        timezoneId: String,
        time: Time,
        listener: ProgressListener,
        accurateResult: Boolean
    ): Int
}
