package com.lorvonex.sdk.routesandnavigation

import com.lorvonex.sdk.core.Image
import com.lorvonex.sdk.core.Parameter
import com.lorvonex.sdk.core.ProgressListener
import com.lorvonex.sdk.core.RectangleGeographicArea
import com.lorvonex.sdk.core.Time
import com.lorvonex.sdk.places.Coordinates
import com.lorvonex.sdk.places.Landmark
import com.lorvonex.sdk.util.GemList

/**
 * This class contains advanced traffic event properties on a route,
 * in addition to those inherited from the TrafficEvent class.
 */
class RouteTrafficEvent : TrafficEvent {

    /**
     * Internal, so route traffic events reach callers only through SDK calls.
     */
    internal constructor() : super()

    /**
     * Wraps an existing native event at address.
     */
    internal constructor(address: Long) : super(address)

    /**
     * The overrides below replace TrafficEvent's native calls with this class's own external ones,
     * so each value is read from the route-specific native event.
     */
    override external fun nativeAlloc(): Long

    /**
     * Returns an event class accodring to it's affected traffic modes. See `EventClass`.
     */
    override external fun nEventClass(): Int

    /**
     * The total optimal bypass duration (current delay included) = JamLength / AvgTrafficSpeed from the current position
     */
    override external fun delay(): Int

    /**
     * Returns the event description.
     */
    override external fun description(): String

    /**
     * Returns the bounding box of the event.
     */
    override external fun boundingBox(): RectangleGeographicArea

    /**
     * Returns the event start time (time when the event began to impact the calculated route).
     */
    override external fun startTime(): Time

    /**
     * Returns the event end time (time when the event stopped to impact the calculated route).
     */
    override external fun endTime(): Time

    /**
     * Returns an event class accordingly to how severe the traffic jam situation is on the calculated route.
     * See `EventSeverity`.
     */
    override external fun nEventSeverity(): Int

    /**
     * Returns the number of traffic affected route instructions, where each jam segment starts and stops at a connector or an instruction that contains a jam.
     */
    override external fun length(): Int

    /**
     * Returns the reference point of the event.
     */
    override external fun referencePoint(): Coordinates

    /**
     * Overridden like the members around it, so the answer comes from this class's native code
     * rather than from TrafficEvent's.
     */
    override external fun hasOppositeSibling(): Boolean

    /**
     * Get the preview image of the event if one exists.
     */
    override external fun image(): Image

    /**
     * Get the preview url of the event.
     */
    override external fun previewUrl(): String

    /**
     * Asynchronously gets the preview data.
     * @param params: The preview parameters (width, height, foreground color, background color and image formats).
     * @param listener: The callback used for reporting progress.
     * @return The progress id.
     */
    override external fun getPreviewData(params: GemList<Parameter>, listener: ProgressListener?): Int

    /**
     * Asynchronously cancels a request to get the preview data.
     * @param listener: The callback used for reporting progress.
     */
    override external fun cancelGetPreviewData(listener: ProgressListener?)

    /**
     * Returns the affected transport modes. See `TransportMode`.
     */
    override external fun affectedTransportMode(): Int

    /**
     * Checks if the traffic event is a roadblock.
     */
    override external fun isRoadblock(): Boolean

    /**
     * Checks if this traffic event is a road block created by user.
     */
    override external fun isUserRoadblock(): Boolean

    /**
     * Returns the event coordinates from start position.
     */
    val from get() = from()

    /**
     * Declared after the property that uses it, which is allowed for class members. Each read of
     * from or to goes to native again, so a read made after asyncUpdateToFromData reports
     * completion asks native afresh.
     */
    private external fun from(): Coordinates

    /**
     * Returns the event coordinates to destination position.
     */
    val to get() = to()

    /**
     * Same live native read as from.
     */
    private external fun to(): Coordinates

    /**
     * Returns the nearest landmark to this event start location.
     * If a connector was found the landmark's cartographic location will be updated to match that connector.
     */
    val fromLandmark get() = fromLandmark()

    /**
     * fromLandmark exposes the whole Pair, so callers must take .first for the Landmark; the
     * Boolean travels alongside it.
     */
    private external fun fromLandmark(): Pair<Landmark, Boolean>

    /**
     * Returns the nearest landmark to this event end location.
     * If a connector was found the landmark's cartographic location will be updated to match that connector.
     */
    val toLandmark get() = toLandmark()

    /**
     * Same Pair shape as fromLandmark.
     */
    private external fun toLandmark(): Pair<Landmark, Boolean>

    /**
     * Get the distance (in meters) from the calculated route's origin position to `this` route event.
     */
    val distanceToDestination get() = distanceToDestination()

    /**
     * The Int is returned to the property without any unit conversion.
     */
    private external fun distanceToDestination(): Int

    /**
     * Warning
     * This method is still experimental. It may be subject to changes or should be used for specific/limited use cases.
     * Asyncronously refresh the route event from and to positions. The update will be reported on the traffic listeners. It will fail if there is no intention to refresh the traffic events for the calculated route.
     */
    external fun asyncUpdateToFromData(listener: ProgressListener)

    /**
     * The update method will cancel or early terminate the waiting update operations. Must be used together with the asyncUpdateToFromData method.
     */
    external fun cancelUpdate()
}
