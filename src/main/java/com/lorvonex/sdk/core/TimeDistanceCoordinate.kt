package com.lorvonex.sdk.core

import com.lorvonex.sdk.places.Coordinates
import com.lorvonex.sdk.util.GemNativeObj

/**
 * One sample along a path: a position, a timestamp in milliseconds since 1970-01-01 and a distance
 * in meters. Each property reads or writes native state directly.
 */
class TimeDistanceCoordinate : GemNativeObj {
    /**
     * Creates a default [TimeDistanceCoordinate].
     */
    constructor() : super()

    /**
     * Creates a [TimeDistanceCoordinate] based on another reference.
     */
    constructor(address: Long) : super(address)

    /**
     * Instance's coordinates represented by the [Coordinates] object.
     */
    var coordinates: Coordinates
        get() = coordinates()
        set(value) = nSetCoordinates(value)

    /**
     * Instance's timestamp expressed as milliseconds elapsed from 1970 01.01.
     */
    var timestamp: Long
        get() = timestamp()
        set(value) = nSetTimestamp(value)

    /**
     * Instance's distance expressed as meters unit.
     */
    var distance: Long
        get() = distance()
        set(value) = nSetDistance(value)

    private external fun coordinates(): Coordinates

    private external fun distance(): Long

    /**
     * The n prefix avoids a JVM clash with setCoordinates, setDistance and setTimestamp, which the
     * vars already generate.
     */
    private external fun nSetCoordinates(value: Coordinates)

    private external fun nSetDistance(value: Long)

    private external fun nSetTimestamp(value: Long)

    private external fun timestamp(): Long

    external override fun nativeAlloc(): Long

    external override fun releaseNative(address: Long)
}
