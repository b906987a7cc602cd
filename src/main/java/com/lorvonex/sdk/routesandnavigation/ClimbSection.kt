/*
 * Describes a climb section of an itinerary stored natively: the start and end distances in
 * meters, the slope and the grade are each read and written through private external functions,
 * with the grade passed across as its Int code.
 */
package com.lorvonex.sdk.routesandnavigation

import com.lorvonex.sdk.util.EnumHelp
import com.lorvonex.sdk.util.GemNativeObj

/**
 * ClimbSection describes an itinerary section characterized by a slope and a grade.
 */
class ClimbSection : GemNativeObj {

    constructor() : super()

    constructor(address: Long) : super(address)

    // Start distance in meters
    var startDistanceM: Int
        get() = startDistanceM()
        set(value) = nSetStartDistanceM(value)

    var endDistanceM: Int
        get() = endDistanceM()
        set(value) = nSetEndDistanceM(value)

    /**
     * Reads the raw Int and maps it to EGrade through EnumHelp.fromInt; the setter sends the
     * enum's value back.
     */
    var grade: EGrade
        get() = EnumHelp.fromInt(nGrade())
        set(type) = nSetGrade(type.value)

    var slope: Float
        get() = slope()
        set(value) = nSetSlope(value)

    private external fun nGrade(): Int

    private external fun nSetGrade(type: Int)

    private external fun endDistanceM(): Int

    private external fun nSetEndDistanceM(value: Int)

    private external fun nSetSlope(value: Float)

    private external fun nSetStartDistanceM(value: Int)

    private external fun slope(): Float

    private external fun startDistanceM(): Int

    external override fun nativeAlloc(): Long

    external override fun releaseNative(address: Long)
}
