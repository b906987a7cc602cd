package com.lorvonex.sdk

import android.util.Log
import com.lorvonex.sdk.core.Image
import com.lorvonex.sdk.core.Time
import com.lorvonex.sdk.util.GemNativeObj

/**
 * All state lives on the native side. Each property read or write calls into native code, and
 * nothing is cached in Kotlin fields.
 */
class Conditions : GemNativeObj {
    constructor() : super()
    constructor(internalObj: Long) : super(internalObj)

    /**
     * Gets weather forecast type.
     * @return The weather forecast type.
     */
    /**
     * Sets weather forecast type.
     * @param value The weather forecast type.
     */
    var type: String?
        get() = type()
        set(value) = nSetType(value ?: "")

    /**Detailed description*/
    var description: String?
        get() = description()
        set(value) = nSetDescription(value ?: "")

    /**Gets forecast / weather condition timestamp.
     * @return The forecast / weather condition timestamp.
     */
    /**Sets forecast / weather condition timestamp.
     * @param value The forecast / weather condition timestamp.
     */
    var timestamp: Time?
        get() = timestamp()
        set(value) = nSetTimestamp(value)

    /**
     * Gets weather condition icon.
     */
    /**
     * Sets weather condition icon.
     * @param value The icon.
     */
    var image: Image?
        get() = image()
        set(value) = nSetImage(value)

    /**
     * Gets a list of weather parameters
     * (weather type, weather type value, weather name, weather parameter unit).
     * @return The list of weather parameters.
     */
    /**
     * Sets a list of weather parameters
     * (weather type, weather type value, weather name, weather parameter unit).
     * @param value The list of weather parameters.
     */
    var parameters: ArrayList<WeatherParameter>?
        get() = parameters()
        set(value) = nSetParameters(value)

    /**
     * Gets the day light flag.
     * @return The day light flag.
     */
    /**
     * Sets the day light flag.
     * @param value The day light flag.
     */
    var daylight: EDaylight
        get() {
            val nValue = nDaylight()
            // Maps the native integer to the entry whose string form holds the same number.
            val result: EDaylight? = try {
                // Matching relies on every EDaylight entry printing as a plain number. A
                // non-numeric string makes toInt throw, and the catch below handles that too.
                EDaylight.values().first { it.toString().toInt() == nValue }
            } catch (e: Exception) {
                Log.e("GEMSDK", "EnumHelp.fromInt ERROR. Type: ${EDaylight::class}, value: $nValue  !!")
                null
            }
            // When nothing matched, result is null, so this assertion throws NullPointerException
            // right after the log line. The getter never falls back to a default entry.
            return result!!
        }
        set(value) = nSetDaylight(value.value)


    private external fun type(): String
    private external fun description(): String
    private external fun timestamp(): Time
    private external fun image(): Image
    private external fun parameters(): ArrayList<WeatherParameter>
    private external fun nDaylight(): Int


    /**
     * The type and description setters turn null into an empty string before reaching here.
     * Reading back after setting null gives empty text, not null.
     */
    private external fun nSetType(type: String)
    private external fun nSetDescription(desc: String)
    /**
     * Unlike the string setters, the timestamp, image and parameters setters pass null straight
     * through.
     */
    private external fun nSetTimestamp(timestamp: Time?)
    private external fun nSetImage(image: Image?)
    private external fun nSetParameters(parameters: ArrayList<WeatherParameter>?)
    /**
     * The setter sends value.value while the getter matches on toString(). A round trip works only
     * when both give the same number.
     */
    private external fun nSetDaylight(daylight: Int)

    override external fun nativeAlloc(): Long
    override external fun releaseNative(mem: Long)
}
