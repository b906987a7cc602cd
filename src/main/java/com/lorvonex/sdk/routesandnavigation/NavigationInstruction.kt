package com.lorvonex.sdk.routesandnavigation

import com.lorvonex.sdk.core.DataBuffer
import com.lorvonex.sdk.core.EPathFileFormat
import com.lorvonex.sdk.core.Image
import com.lorvonex.sdk.core.TimeDistance
import com.lorvonex.sdk.sensordatasource.PositionData
import com.lorvonex.sdk.util.EnumHelp
import com.lorvonex.sdk.util.GemNativeObj

/**
 * Describes a single navigation instruction object.
 * In order to successfully navigate, the data should be fed continuously while at the same time analysing the response.
 * Note: This class gives access to information that hasn't been checked against memory leaks so it is
 * forbidden to save them externally.
 * This class is used to have real-time navigation information on route. This includes current position and remaining route details,
 * traveled route details, current road information and upcoming road information, the next turn details and the second next turn details.
 */
class NavigationInstruction : GemNativeObj {
    /**
     * Allocates a new native instruction through the nativeAlloc below. The address-based
     * constructors wrap one that already exists instead.
     */
    constructor() : super()

    constructor(address: Long) : super(address)

    /**
     * isRef is forwarded unchanged to the base class.
     */
    constructor(address: Long, isRef: Boolean) : super(address, isRef)

    override external fun nativeAlloc(): Long
    override external fun releaseNative(address: Long)

    /**
     * Gets the signpost details
     */
    val signpostDetails
        get() = signpostDetails()

    /**
     * None of these properties has a backing field. Every read calls into native code and returns
     * the state at that moment, so read a value once into a local when several uses must agree.
     */
    private external fun signpostDetails(): SignpostDetails

    /**
     * Gets the signpost instruction
     */
    val signpostInstruction
        get() = signpostInstruction()

    /**
     * Check hasSignpostInfo() before relying on this value or signpostDetails.
     */
    private external fun signpostInstruction(): String

    /**
     * Gets the time and distance to the first waypoint ahead of the current position along the route.
     */
    val timeDistanceToNextTurn
        get() = timeDistanceToNextTurn()

    private external fun timeDistanceToNextTurn(): TimeDistance

    /**
     * Gets the remaining time and distance to destination
     */
    val remainingTravelTimeDistance
        get() = remainingTravelTimeDistance()

    private external fun remainingTravelTimeDistance(): TimeDistance

    /**
     * Gets the remaining time and distance to next waypoint
     */
    val remainingTravelTimeDistanceToNextWaypoint
        get() = remainingTravelTimeDistanceToNextWaypoint()

    private external fun remainingTravelTimeDistanceToNextWaypoint(): TimeDistance

    /**
     * Gets the traveled time and distance
     */
    val traveledTimeDistance
        get() = traveledTimeDistance()

    private external fun traveledTimeDistance(): TimeDistance

    /**
     * Gets the navigation status
     */
    val navigationStatus
        get() = EnumHelp.fromInt<ENavigationStatus>(nNavigationStatus())

    /**
     * Native code reports the status as an int, and EnumHelp.fromInt turns it into
     * ENavigationStatus on every read.
     */
    private external fun nNavigationStatus(): Int

    /**
     * Gets the current country ISO
     */
    val currentCountryCodeISO
        get() = currentCountryCodeISO()

    private external fun currentCountryCodeISO(): String

    /**
     * Gets the current street speed limit
     */
    val currentStreetSpeedLimit
        get() = currentStreetSpeedLimit()

    private external fun currentStreetSpeedLimit(): Double

    /**
     * Gets the current street name
     */
    val currentStreetName
        get() = currentStreetName()

    private external fun currentStreetName(): String

    /**
     * Gets the current road information
     */
    val currentRoadInformation
        get() = currentRoadInformation()

    /**
     * This is the kind of list getRoadInfoImage takes. nextRoadInformation returns the same kind
     * of list for the upcoming road.
     */
    private external fun currentRoadInformation(): ArrayList<RoadInfo>

    /**
     * Gets the road information image or default GEM road image copy if no image exists in input data
     * @param list the road information list
     * @returns the road information image
     */
    external fun getRoadInfoImage(list: ArrayList<RoadInfo>): RoadInfoImage

    /**
     * Gets the next country ISO
     */
    val nextCountryCodeISO
        get() = nextCountryCodeISO()

    private external fun nextCountryCodeISO(): String

    /**
     * Gets the next street name
     */
    val nextStreetName
        get() = nextStreetName()

    private external fun nextStreetName(): String

    /**
     * Gets the next road information
     */
    val nextRoadInformation
        get() = nextRoadInformation()

    private external fun nextRoadInformation(): ArrayList<RoadInfo>

    /**
     * Gets the next turn image
     */
    val nextTurnImage
        get() = nextTurnImage()

    private external fun nextTurnImage(): Image

    /**
     * Gets the details about the next turn .
     */
    val nextTurnDetails
        get() = nextTurnDetails()

    /**
     * Check hasNextTurnInfo() before relying on the next-turn image, details, instruction or time
     * and distance.
     */
    private external fun nextTurnDetails(): TurnDetails

    /**
     * Gets the next turn instruction
     */
    val nextTurnInstruction
        get() = nextTurnInstruction()

    private external fun nextTurnInstruction(): String

    /**
     * Gets true if the next turn instruction exists.
     */
    external fun hasNextTurnInfo(): Boolean

    /**
     * Get true if the second turn instruction exists.
     */
    external fun hasNextNextTurnInfo(): Boolean

    /**
     * Gets signpost instruction existence.
     */
    external fun hasSignpostInfo(): Boolean

    /**
     * Gets the image of the second next turn instruction.
     */
    val nextNextTurnImage
        get() = nextNextTurnImage()

    private external fun nextNextTurnImage(): Image

    /**
     * Gets the lane image according to current vehicle trajectory if the information exists in the map.
     */
    val laneImage
        get() = laneImage()

    private external fun laneImage(): LaneImage

    /**
     * Gets the details about the second next turn.
     */
    val nextNextTurnDetails
        get() = nextNextTurnDetails()

    /**
     * Check hasNextNextTurnInfo() before relying on the second-next-turn image, details or time
     * and distance.
     */
    private external fun nextNextTurnDetails(): TurnDetails

    /**
     * Gets the distance and time until the second next turn.
     */
    val timeDistanceToNextNextTurn
        get() = timeDistanceToNextNextTurn()

    private external fun timeDistanceToNextNextTurn(): TimeDistance

    /**
     * Gets the current position
     */
    val currentPosition
        get() = currentPosition()

    private external fun currentPosition(): PositionData

    /**
     * @return [int] index of the segment on the route the vehicle is currently on (if segment cannot match the current position it returns -1).
     */
    val segmentIndex
        get() = segmentIndex()

    /**
     * -1 means the position could not be matched to a segment, so test for it before using the
     * value as an index.
     */
    private external fun segmentIndex(): Int

    /**
     * @return [int] index of the instruction (in the ordered list of instructions) that matches the current position of the vehicle (-1 if the current position doesn't match any instruction).
     */
    val instructionIndex
        get() = instructionIndex()

    /**
     * This is also -1 when no instruction matches the current position.
     */
    private external fun instructionIndex(): Int

    /**
     * Export as [EPathFileFormat].
     *
     * @param format The format.
     * @return The data buffer.
     */
    fun exportAs(format: EPathFileFormat) =
        exportAs(format.value)

    /**
     * The public overload passes format.value, which is an Int, so its call resolves to this
     * external function and not back to itself.
     */
    private external fun exportAs(format: Int): DataBuffer

    /**
     * @return the value of enum [EDriveSide]
     */
    val driveSide: EDriveSide
        get() = EnumHelp.fromInt<EDriveSide>(nGetDriveSide())

    /**
     * The native side returns an int, which is converted through EnumHelp on each read.
     */
    private external fun nGetDriveSide(): Int
}
