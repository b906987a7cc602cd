package com.lorvonex.sdk.places

import com.lorvonex.sdk.util.GemNativeObj

/**
 * Coordinates class is used to store latitude and longitude (and altitude) values for designating points on the map.
 */
class Coordinates : GemNativeObj {
    constructor() : super()
    constructor(address: Long) : super(address)
    constructor(address: Long, isReference: Boolean) : super(address, isReference)

    /**
     * Initialize coordinates from latitude, longitude and altitude without validation checks.
     */
    constructor(
        latitude: Double,
        longitude: Double,
        altitude: Double = 0.0,
        parentSceneObject: Int = EMainSceneObjects.Earth.value
    ) : this() {
        // Runs after the delegated no-argument constructor, so all four values are written into
        // the object it set up in a single native call, with no range check.
        assignValues(latitude, longitude, altitude, parentSceneObject)
    }

    /**
     * Sets or gets/returns the value of the latitude for this coordinate.
     * The setter does not verify that the new latitude is valid.
     */
    var latitude
        get() = latitude()
        set(value) = nSetLatitude(value)
    /**
     * No range check is done here. Call valid() afterwards when the latitude comes from unchecked
     * input.
     */
    private external fun nSetLatitude(newValue: Double)
    /**
     * Each property read crosses into native code, so hold the value in a local when reading it
     * repeatedly.
     */
    private external fun latitude(): Double


    /**
     * Sets or gets/returns the value of the longitude for this coordinate.
     * The setter does not verify that the new longitude is valid.
     */
    var longitude
        get() = longitude()
        set(value) = nSetLongitude(value)
    /**
     * Like the latitude setter, this accepts any Double. Only valid() reports whether the result
     * is usable.
     */
    private external fun nSetLongitude(newValue: Double)
    private external fun longitude(): Double

    /**
     * Sets or gets/returns the value of the altitude for this coordinate.
     * The setter does not verify that the new altitude is valid.
     */
    var altitude
        get() = altitude()
        set(value) = nSetAltitude(value)
    private external fun nSetAltitude(newValue: Double)
    private external fun altitude(): Double

    /**
     * Returns true if coordinates are valid and false otherwise.
     */
    external fun valid(): Boolean

    /**
     * Sets the value of the latitude, longitude, altitude and parent scene object
     * for this coordinate.
     * @param latitude the new value of the latitude
     * @param longitude the new value of the longitude
     * @param altitude the new value of the altitude
     * @param parentSceneObject the new value of the parent scene object
     */
    external fun assignValues(
        latitude: Double,
        longitude: Double,
        altitude: Double = 0.0,
        parentSceneObject: Int = EMainSceneObjects.Earth.value
    )

    /**
     *  Calculates the distance between two points
     *  (the current one and another given as parameter) on the globe.
     */
    external fun getDistance(point: Coordinates): Double

    /**
     *  Calculates the azimuth between two points
     *  (the current one and another given as parameter) on the globe.
     */
    external fun getAzimuth(point: Coordinates): Double

    /**
     * Returns the scene object in which this coordinate exists.
     */
    val sceneObject
        get() = sceneObject()
    /**
     * Returns the raw Int. Compare it with EMainSceneObjects values; Earth is the default used by
     * the constructor and by assignValues.
     */
    private external fun sceneObject(): Int

    override external fun nativeAlloc(): Long
    override external fun releaseNative(address: Long)
}
