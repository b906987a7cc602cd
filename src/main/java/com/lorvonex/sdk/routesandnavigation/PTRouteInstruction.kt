/*
 * Wraps one native public transport route instruction: turn and signpost details, follow-road
 * text, times and distances, stop name, platform code, and arrival and departure times. Every
 * property reads through a private external function of the same name on each access, and the has
 * and is checks are external functions called directly, so no value is cached in Kotlin.
 */
package com.lorvonex.sdk.routesandnavigation

import com.lorvonex.sdk.core.Image
import com.lorvonex.sdk.core.Time
import com.lorvonex.sdk.core.TimeDistance
import com.lorvonex.sdk.places.Coordinates
import com.lorvonex.sdk.util.GemNativeObj

class PTRouteInstruction : GemNativeObj {

    /**
     * Both constructors are internal, so only this module creates instructions; the address-only
     * form and the pointer-plus-flag form pass their arguments unchanged to GemNativeObj.
     */
    internal constructor(instAddr: Long) : super(instAddr)

    internal constructor(ptr: Long, isCopy: Boolean) : super(ptr, isCopy)

    external fun isCommon(): Boolean

    external fun hasFollowRoadInfo(): Boolean

    /**
     * The signpostDetails and signpostInstruction getters call native code no matter what this
     * returns, because the Kotlin code makes no check first.
     */
    external fun hasSignpostInfo(): Boolean

    val signpostDetails: SignpostDetails
        get() = signpostDetails()

    private external fun signpostDetails(): SignpostDetails

    val signpostInstruction: String
        get() = signpostInstruction()

    private external fun signpostInstruction(): String

    external fun isFerry(): Boolean

    external fun isTollRoad(): Boolean

    val realisticNextTurnImage: AbstractGeometryImage
        get() = realisticNextTurnImage()

    private external fun realisticNextTurnImage(): AbstractGeometryImage

    val timeDistanceToNextTurn: TimeDistance
        get() = timeDistanceToNextTurn()

    private external fun timeDistanceToNextTurn(): TimeDistance

    val remainingTravelTimeDistance: TimeDistance
        get() = remainingTravelTimeDistance()

    private external fun remainingTravelTimeDistance(): TimeDistance

    val remainingTravelTimeDistanceToNextWaypoint: TimeDistance
        get() = remainingTravelTimeDistanceToNextWaypoint()

    private external fun remainingTravelTimeDistanceToNextWaypoint(): TimeDistance

    val traveledTimeDistance: TimeDistance
        get() = traveledTimeDistance()

    private external fun traveledTimeDistance(): TimeDistance

    val countryCodeISO: String
        get() = countryCodeISO()

    private external fun countryCodeISO(): String

    val turnImage: Image
        get() = turnImage()

    private external fun turnImage(): Image

    /**
     * In the same way, the turnDetails, turnInstruction and turnImage getters never call
     * hasTurnInfo, so any such check is up to the caller.
     */
    external fun hasTurnInfo(): Boolean

    val turnDetails: TurnDetails
        get() = turnDetails()

    private external fun turnDetails(): TurnDetails

    val turnInstruction: String
        get() = turnInstruction()

    private external fun turnInstruction(): String

    val followRoadInstruction: String
        get() = followRoadInstruction()

    private external fun followRoadInstruction(): String

    val coordinates: Coordinates
        get() = coordinates()

    private external fun coordinates(): Coordinates

    val name: String
        get() = name()

    private external fun name(): String

    val platformCode: String
        get() = platformCode()

    private external fun platformCode(): String

    /**
     * arrivalTime and departureTime each return a Time object built by native code on every read.
     */
    val arrivalTime: Time
        get() = arrivalTime()

    private external fun arrivalTime(): Time

    val departureTime: Time
        get() = departureTime()

    private external fun departureTime(): Time

    external fun hasWheelchairSupport(): Boolean


    override external fun releaseNative(address: Long)

}
