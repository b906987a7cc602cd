package com.lorvonex.sdk.driverbehaviour

import android.util.Log

import com.lorvonex.sdk.core.Time
import com.lorvonex.sdk.util.GemNativeObj

/**
 * The Internal structure when you receive information about the significant driving events that are affecting driving style and reduced safety margins.
 * Every type of actual driving event has side effects in reducing the scores. This algorithm does not track context such as if there were vehicles around an acceleration or swerving event, and uses a layer of logic in order to interpret ideal user behaviors.
 *
 */
class MappedDrivingEvent : GemNativeObj
{
    /**
     * @see **gem_base_object.h** :: gss_alloc_object
     *
     * @return Native [gem object][GemNativeObj].
     */
    @Override
    override external fun nativeAlloc(): Long

    /**
     * Constructor override.
     */
    constructor()

    constructor(address: Long) : super(address)

    private external fun time(): Time

    /**
     * @property **gem_driver_behaviour.h** :: gss_mapped_driving_event_get_time
     *
     * @return [Time]
     */
    val time: Time
        get() = time()

    private external fun latitudeDeg(): Double

    /**
     * @property **gem_driver_behaviour.h** :: gss_mapped_driving_event_get_latitude_deg
     *
     * @return double
     */
    val latitudeDeg: Double
        get() = latitudeDeg()

    private external fun longitudeDeg(): Double

    /**
     * @property **gem_driver_behaviour.h** :: gss_mapped_driving_event_get_longitude_deg
     *
     * @return double
     */
    val longitudeDeg: Double
        get() = longitudeDeg()

    private external fun eventType(): Int

    /**
     * @property **gem_driver_behaviour.h** :: gss_mapped_driving_event_get_type
     *
     * Type of driving event.
     *
     * @return type of driving event
     */
    val eventType : EDrivingEvent?
    get()
    {
        // Read once, so the value logged on failure is the same one that was matched.
        val value = eventType()
        // This is a linear scan over every constant on each read. A constant whose string is not
        // numeric (NumberFormatException from toInt) and a value with no match
        // (NoSuchElementException from first) both land in the catch.
        return try
        {
            // The native value matches the enum constant's string form.
            EDrivingEvent.values().first { it.toString().toInt() == value }
        }
        catch (e: Exception)
        {
            Log.e("GEMSDK", "EnumHelp.fromInt ERROR. Type: ${EDrivingEvent::class}, value: $value  !!")
            // The declared type is nullable, yet this getter never returns null. An unknown value
            // is logged and then thrown as NullPointerException, so callers must catch rather than
            // null-check.
            throw NullPointerException()
        }
    }

    /**
     * @see **gem_base_object.h** :: gss_release_object
     */
    @Override
    override external fun releaseNative(address: Long)
}
