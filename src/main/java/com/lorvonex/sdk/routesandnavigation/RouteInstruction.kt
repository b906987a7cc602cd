package com.lorvonex.sdk.routesandnavigation

import com.lorvonex.sdk.core.Image
import com.lorvonex.sdk.core.TimeDistance
import com.lorvonex.sdk.places.Coordinates
import com.lorvonex.sdk.util.GemNativeObj

/**
 * The class stores information about route instructions.
 */
class RouteInstruction : GemNativeObj {
    /**
     * The only constructor that passes no address; it goes with the nativeAlloc override below.
     */
    constructor() : super()
    internal constructor(address: Long, isRef: Boolean) : super(address, isRef)
    internal constructor(address: Long) : super(address)

    /**
     * Gets the signposts details string.
     */
    private external fun signpostInstruction(): String
    /**
     * Declared non-null; hasSignpostInfo tells whether it carries any signpost data.
     */
    fun getSignpostInstruction(): String = signpostInstruction()

    /**
     * Gets information about the signposts details of a route.
     * Signposts are the traffic directions indicated on signs along the route
     */
    fun getSignpostDetails(): SignpostDetails = signpostDetails()
    private external fun signpostDetails(): SignpostDetails

    /**
     * Gets the turn image bitmap of the instruction.
     */
    private external fun turnImage(): Image
    fun getTurnImage(): Image = turnImage()

    /**
     * Get realistic next turn image for instructions at signpost index having details available.
     */
    private external fun realisticNextTurnImage(): AbstractGeometryImage
    /**
     * Declared non-null even though the image depends on signpost details being present.
     */
    fun getRealisticNextTurnImage(): AbstractGeometryImage = realisticNextTurnImage()

    /**
     * Gets the remaining time and distance to the next turn.
     */
    private external fun timeDistanceToNextTurn(): TimeDistance
    fun getTimeDistanceToNextTurn(): TimeDistance = timeDistanceToNextTurn()

    /**
     * Gets the remaining time and distance to the last waypoint.
     */
    private external fun remainingTravelTimeDistance(): TimeDistance
    fun getRemainingTravelTimeDistance(): TimeDistance = remainingTravelTimeDistance()

    /**
     * Gets the remaining time and distance to the next WayPoint.
     */
    private external fun remainingTravelTimeDistanceToNextWaypoint(): TimeDistance
    /**
     * Measured to the next waypoint, while getRemainingTravelTimeDistance is measured to the last
     * one.
     */
    fun getRemainingTravelTimeDistanceToNextWaypoint(): TimeDistance = remainingTravelTimeDistanceToNextWaypoint()

    /**
     * Gets the traveled time and distance.
     */
    private external fun traveledTimeDistance(): TimeDistance
    fun getTraveledTimeDistance(): TimeDistance = traveledTimeDistance()

    /**
     * Gets the country ISO 3166 code.
     */
    private external fun countryCodeISO(): String?
    fun getCountryCodeISO(): String? = countryCodeISO()

    /**
     * Checks whether the instruction has follow road info.
     */
    external fun hasFollowRoadInfo(): Boolean

    /**
     * Checks whether the instruction has signpost info.
     */
    external fun hasSignpostInfo(): Boolean

    /**
     *	Checks whether the instruction has turn info.
     */
    external fun hasTurnInfo(): Boolean

    /**
     * Gets the details of the turn instruction.
     */
    private external fun turnDetails(): TurnDetails?
    fun getTurnDetails(): TurnDetails? = turnDetails()

    /**
     * Gets the turn instruction string.
     */
    private external fun turnInstruction(): String?
    fun getTurnInstruction(): String? = turnInstruction()

    /**
     * Gets the road name instruction.
     *
     */
    private external fun followRoadInstruction(): String?
    fun getFollowRoadInstruction(): String? = followRoadInstruction()

    /**
     * Gets the coordinates of the road segment that is related to the instruction.
     *
     */
    private external fun coordinates(): Coordinates
    fun getCoordinates(): Coordinates = coordinates()

    /**
     * Checks whether the road segment is a ferry.
     */
    external fun isFerry(): Boolean

    /**
     * Checks whether the road segment is toll road.
     */
    external fun isTollRoad(): Boolean

    /**
     * Checks whether the road segment is common road.
     */
    external fun isCommon(): Boolean

    /**
     * Cast from generic instruction to public transport instruction.
     */
    external fun toPTRouteInstruction(): PTRouteInstruction?

    /**
     * Checks whether the road segment has road info.
     */
    private external fun hasRoadInfo(): Boolean
    /**
     * Kept as a separate check from getRoadInfo, which always returns a non-null list.
     */
    fun getHasRoadInfo(): Boolean = hasRoadInfo()

    /**
     * Gets the road info.
     */
    private external fun roadInfo(): ArrayList<RoadInfo>
    fun getRoadInfo(): ArrayList<RoadInfo> = roadInfo()

    /**
     * Get the road info image.
     */
    fun getRoadInfoImage(): RoadInfoImage = roadInfoImage()
    private external fun roadInfoImage(): RoadInfoImage

    /**
     * Native allocation used by the no-argument constructor.
     */
    protected external override fun nativeAlloc(): Long
    protected external override fun releaseNative(address: Long)
}
