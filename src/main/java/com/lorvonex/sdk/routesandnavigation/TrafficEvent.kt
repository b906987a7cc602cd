package com.lorvonex.sdk.routesandnavigation

import android.util.Log

import com.lorvonex.sdk.core.Image
import com.lorvonex.sdk.core.Parameter
import com.lorvonex.sdk.core.ProgressListener
import com.lorvonex.sdk.core.RectangleGeographicArea
import com.lorvonex.sdk.core.Time
import com.lorvonex.sdk.places.Coordinates
import com.lorvonex.sdk.util.GemList
import com.lorvonex.sdk.util.GemNativeObj

/**
 * Defines an event such as an incident which has an impact on traffic and implicitly on navigation.
 */
open class TrafficEvent : GemNativeObj {
    /**
     * Default constructor.
     */
    constructor() : super()

    /**
     * Gets the expected delay caused by the traffic event, in seconds.
     * @return The expected delay caused by the traffic event, in seconds.
     */
    open external fun delay(): Int

    /**
     * delay is in seconds and length in meters; neither is converted here. Each val calls the open
     * function of the same name, so a subclass that overrides delay() or length() changes what the
     * property returns.
     */
    val delay: Int
        get() = delay()

    /**
     * Gets the length of the route section affected by the traffic event.
     * @return The length of the route section affected by the traffic event, in meters.
     */
    open external fun length(): Int

    val length: Int
        get() = length()

    /**
     * Gets the reference point of the event, for matching it to a position in the route.
     * @return A coordinate that should be used as a reference point. Returns an invalid coordinate if this information is not available.
     */
    open external fun referencePoint(): Coordinates

    /**
     * When unavailable, this is an invalid Coordinates, not null. Check validity before matching
     * it to a position in the route.
     */
    val referencePoint: Coordinates
        get() = referencePoint()

    /**
     * Gets the bounding box of the traffic event.
     * @return The bounding box of the traffic event.
     */
    open external fun boundingBox(): RectangleGeographicArea

    /**
     * Like the other properties, this is read through the open native function on every access.
     */
    val boundingBox: RectangleGeographicArea
        get() = boundingBox()

    /**
     * Gets the description of the traffic event.
     * @return The description of the traffic event.
     */
    open external fun description(): String

    val description: String
        get() = description()

    /**
     * Gets the class of the traffic event.
     * @return The class of the event, according to ETrafficEventClass.
     */
    protected open external fun nEventClass(): Int

    /**
     * nEventClass is protected open, so a subclass can supply the raw number while this getter
     * still maps it by parsing each constant's toString() as an Int.
     */
    val eventClass: ETrafficEventClass?
        get() {
            val value = nEventClass()
            return try {
                ETrafficEventClass.values().first { it.toString().toInt() == value }
            } catch (e: Exception) {
                Log.e("GEMSDK", "EnumHelp.fromInt ERROR. Type: ${ETrafficEventClass::class}, value: $value  !!")
                // The log records the enum type and the raw value before the catch ends.
                null
            }
        }

    /**
     * Gets the severity of the traffic event.
     * @return The severity of the traffic event, according to ETrafficEventSeverity.
     */
    protected open external fun nEventSeverity(): Int

    /**
     * Same mapping as eventClass, applied to ETrafficEventSeverity through the protected open
     * nEventSeverity().
     */
    val eventSeverity: ETrafficEventSeverity?
        get() {
            val value = nEventSeverity()
            return try {
                ETrafficEventSeverity.values().first { it.toString().toInt() == value }
            } catch (e: Exception) {
                Log.e("GEMSDK", "EnumHelp.fromInt ERROR. Type: ${ETrafficEventSeverity::class}, value: $value  !!")
                null
            }
        }

    /**
     * Gets the image of the traffic event.
     * @return The image of the traffic event.
     */
    open external fun image(): Image

    val image: Image
        get() = image()

    /**
     * Gets the real address of a URL where preview data for the event is present.
     * Preview data can be an image or another file containing the snapshot of the traffic event.
     * It can be used to access data so that you can display it in your application.
     * @return The real address of a URL where preview data for the event is present.
     * Returns an empty string if this information is not available.
     */
    open external fun previewUrl(): String

    /**
     * An empty string, not null, when no preview exists. getPreviewData fetches the data itself
     * asynchronously and returns a request ID.
     */
    val previewUrl: String
        get() = previewUrl()

    /**
     * Gets the mode of transport that the traffic affects.
     * @return The transport mode for which the event has a relevance. The returned type can be interpreted as an ETransportMode value.
     * @see ETransportMode
     */
    open external fun affectedTransportMode(): Int

    /**
     * Kept as a raw Int, to be read as an ETransportMode value. No enum mapping is done here,
     * unlike eventClass.
     */
    val affectedTransportMode: Int
        get() = affectedTransportMode()

    /**
     * Gets the starting time of the traffic event.
     * @return The starting time of the traffic event.
     */
    open external fun startTime(): Time

    /**
     * startTime and endTime come from separate native calls.
     */
    val startTime: Time
        get() = startTime()

    /**
     * Gets the end time of the traffic event.
     * @return The end time of the traffic event.
     */
    open external fun endTime(): Time

    val endTime: Time
        get() = endTime()

    /**
     * Checks if the event represents a roadblock or not.
     * @return True if the traffic event is a roadblock, otherwise false.
     */
    open external fun isRoadblock(): Boolean

    /**
     * Checks if the event represents a user roadblock or not.
     * @return True if the traffic event is a user roadblock, otherwise false.
     */
    open external fun isUserRoadblock(): Boolean

    /**
     * Checks if the event has an opposite sibling or not.
     * @return True if the traffic event has an opposite sibling, otherwise false.
     */
    open external fun hasOppositeSibling(): Boolean

    /**
     * Asynchronously gets preview data from an url specified by that event.
     * Preview data can be an image, or a file containing the snapshot of the traffic event.
     * @param params The binary data associated with the listener.
     * @param listener Defines the callback that will be used to announce the result of the operation.
     * @return A unique request ID which can be used to cancel the request.
     * @see cancelGetPreviewData(ProgressListener)
     */
    open external fun getPreviewData(params: GemList<Parameter>, listener: ProgressListener?): Int

    /**
     * Cancel get preview data if this request was not already being processed.
     * @param listener Defines the callback that will be used to announce the result of the operation.
     */
    open external fun cancelGetPreviewData(listener: ProgressListener?)

    /**
     * Get address of native object. Do not use directly, except for internal use to access Aggregators or for testing.
     */
    override external fun nativeAlloc(): Long

    /**
     * Release memory of native object. Do not use directly, except for internal use.
     */
    override external fun releaseNative(address: Long)
    /**
     * Wraps an existing native address. The class is open, so subclasses can reuse this
     * constructor.
     */
    constructor(address: Long) : super(address)
}
