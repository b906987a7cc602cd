package com.lorvonex.sdk.routesandnavigation

import android.util.Log

import com.lorvonex.sdk.util.GemNativeObj

/**
 * Defines a surface section of the route.
 */
class SurfaceSection : GemNativeObj {
    /**
     * Default constructor.
     */
    constructor() : super()

    /**
     * The start distance goes straight to native, with no unit or range check here.
     */
    var startDistanceM: Int
        /**
         * Gets the distance where the SurfaceSection starts.
         * @return The distance where the SurfaceSection starts.
         */
        get() = startDistanceM()

        /**
         * Sets the distance where the SurfaceSection starts.
         * @param value The distance where the SurfaceSection starts.
         */
        set(value: Int) = nSetStartDistanceM(value)

    /**
     * The getter maps by parsing each constant's toString(), while the setter sends value.value. A
     * type only reads back unchanged when, for each constant, toString() gives the same number as
     * value.
     */
    var type: ESurfaceType
        /**
         * Gets the surface type of the road in this surface section.
         * @return The surface type of the road in this surface section.
         */
        get() {
            val value = nType()
            return try {
                ESurfaceType.values().first { it.toString().toInt() == value }
            } catch (e: Exception) {
                Log.e("GEMSDK", "EnumHelp.fromInt ERROR. Type: ${ESurfaceType::class}, value: $value  !!")
                null!!
            }
        }

        /**
         * Sets the surface type of the road in this surface section.
         * @param value The surface type of the road in this surface section.
         */
        set(value: ESurfaceType) = nSetType(value.value)

    /**
     * Get address of native object. Do not use directly, except for internal use to access Aggregators or for testing.
     */
    override external fun nativeAlloc(): Long

    /**
     * Release memory of native object. Do not use directly, except for internal use.
     */
    override external fun releaseNative(address: Long)

    /**
     * Wraps the native object at the given address.
     */
    constructor(address: Long) : super(address)

    private external fun nType(): Int
    private external fun nSetType(value: Int)
    private external fun nSetStartDistanceM(value: Int)
    private external fun startDistanceM(): Int
}
