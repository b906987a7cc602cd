package com.lorvonex.sdk

import com.lorvonex.sdk.core.Time
import com.lorvonex.sdk.places.Coordinates
import com.lorvonex.sdk.util.GemNativeObj

/**
 * Forecast for one location: when it was last updated, where it applies, and its list of
 * Conditions. Every property access goes through native code.
 */
class LocationForecast : GemNativeObj {
    constructor() : super()
    constructor(internalObj: Long) : super(internalObj)

    /**
     * Gets the last time when the forecast
     * for the source's <class name="coordinates">Coordinates object</class> was updated.
     * @return The last time when the forecast was updated.
     */
    /**
     * Sets the last time when the forecast
     * for the source's <class name="coordinates">Coordinates object</class> was updated.
     * @param value The last time when the forecast was updated.
     */
    var updated: Time?
        get() = updated()
        set(value) = nSetUpdated(value)

    /**
     * Gets a <class name="coordinates">Coordinates object</class>
     * where the <class name="locationforecast">Location Forecast object</class> is valid.
     * @return The <class name="coordinates">Coordinates object</class>
     * , which the <class name="locationforecast">LocationForecast object</class> refers to.
     */
    /**
     * Sets a <class name="coordinates">Coordinates object</class>
     * where the <class name="locationforecast">Location Forecast object</class> is valid.
     * @param value The <class name="coordinates">Coordinates object</class>
     * , which the <class name="locationforecast">LocationForecast object</class> refers to.
     */
    var coordinates: Coordinates?
        get() = coord()
        set(value) = setCoord(value)

    /**
     * Gets a list of weather conditions (<class name="conditions">Conditions objects</class>)
     * for the requested <class name="coordinates">Coordinates</class>.
     * @return The list of weather conditions.
     */
    var forecast: ArrayList<Conditions>?
        get() = forecast()
        set(value) = nSetForecast(value)

    /**
     * These getters are declared non-null while the public properties are typed nullable. The
     * setters below accept null and pass it on unchanged.
     */
    private external fun updated(): Time

    private external fun coord(): Coordinates

    private external fun forecast(): ArrayList<Conditions>

    private external fun nSetUpdated(value: Time?)

    private external fun setCoord(coord: Coordinates?)

    private external  fun nSetForecast(forecast: ArrayList<Conditions>?)

    override external fun nativeAlloc(): Long
    override external fun releaseNative(mem: Long)
}
