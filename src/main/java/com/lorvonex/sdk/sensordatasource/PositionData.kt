package com.lorvonex.sdk.sensordatasource

import android.util.Log

import com.lorvonex.sdk.places.Coordinates

/**
 * Position data information.
 *
 * @constructor Create a new object with [SenseData] constructor.
 * @param data A new object of [SenseData] used for parameter.
 */
open class PositionData(data: SenseData) : SenseData(data) {

    /**
     * Enum provider which provides information for multiple position providers: GPS, GSM, Network etc.
     * Extend this enum when implementing external position sources.
     *
     * @property value The value.
     */
    enum class EProvider(val value: Int) {
        /**
         * Values must match the native provider codes. The lookup goes through toString and not
         * the ordinal, so entries can be reordered but not renumbered.
         */
        Gps(0),
        Network(1),
        Other(2);

        /**
         * The provider lookup matches on toString().toInt(), so toString must keep returning the
         * number. Returning the name would make every lookup fail.
         */
        override fun toString(): String {
            return value.toString()
        }
    }


    /**
     * Enum fix quality of the position data.
     *
     * @property value The value.
     */
    enum class EFixQuality(val value: Int) {
        /**
         * produceMockPosition sends these numbers to native code, so they must match the native
         * fix codes.
         */
        Invalid(0),
        Inertial(1),
        Low(2),
        High(3);

        /**
         * Returns the number, for the same toString-based lookup used by fixQuality.
         */
        override fun toString(): String {
            return value.toString()
        }
    }

    /**
     * A function to produce a position data object.
     *
     * @param latitude Latitude in degrees.
     * @param longitude Longitude in degrees.
     * @param altitude (optionally) Altitude in meters.
     * @param speed (optionally) Speed in meters per second.
     * @param course (optionally) Direction of movement expressed in degrees in range (0-359).
     * @param fix (optionally) Quality of fix.
     */
    companion object {
        /**
         * Every argument is nullable, so an omitted value reaches native code as null instead of
         * as a sentinel such as -1. The result is null when native code produces nothing.
         */
        private external fun produceMockPositionSenseData(
            latitude: Double? = null,
            longitude: Double? = null,
            altitude: Double? = null,
            speed: Double? = null,
            course: Double? = null,
            fix: Int? = null
        ): SenseData?

        fun produceMockPosition(
            latitude: Double? = null,
            longitude: Double? = null,
            altitude: Double? = null,
            speed: Double? = null,
            course: Double? = null,
            fix: EFixQuality? = null
        ): PositionData? {
            // fix is mapped to its integer value, and a null fix stays null. A null SenseData
            // skips the let block, so no PositionData is built and null is returned.
            return produceMockPositionSenseData(
                latitude,
                longitude,
                altitude,
                speed,
                course,
                fix?.value
            )?.let {
                // The produced data is wrapped as a plain PositionData, never as
                // ImprovedPositionData.
                PositionData(
                    it
                )
            }
        }
    }

    /**
     * The satellite UTC time in seconds. Will exist only if the received position data received from a SensorDataSource which provides time.
     * Otherwise, the result will be 0.
     */
    val satelliteTime: Long
        get() = satelliteTime()

    /**
     * The positioning provider.
     */
    val provider: EProvider
        get() {
            // nGetProvider is open, so on an ImprovedPositionData this reads that class's native
            // value.
            val value = nGetProvider()
            var result: EProvider? = null
            // Matches the native value against the string form of each entry.
            try {
                result = EProvider.values().first { it.toString().toInt() == value }
            } catch (e: Exception) {
                Log.e("GEMSDK", "EnumHelp.fromInt ERROR. Type: ${EProvider::class}, value: $value  !!")
            }
            // An unmatched provider code is logged and then the !! throws a NullPointerException.
            // A provider code added natively therefore needs a matching entry here.
            return result!!
        }


    /**
     * The latitude in degrees.
     */
    val latitude: Double
        get() = latitude()

    /**
     * The longitude in degrees.
     */
    val longitude: Double
        get() = longitude()


    /**
     * The position data coordinates.
     */
    val coordinates: Coordinates
        get() = Coordinates(latitude, longitude)

    /**
     * The altitude in meters.
     */
    val altitude: Double
        get() = altitude()

    /**
     * The speed in meters per second.
     */
    val speed: Double
        get() = speed()

    /**
     * The speed accuracy in meters per second.
     */
    val speedAccuracy: Double
        get() = speedAccuracy()

    /**
     * The course in degrees, where 0 represents magnetic north.
     */
    val course: Double
        get() = course()

    /**
     * The course accuracy value.
     */
    val courseAccuracy: Double
        get() = courseAccuracy()

    /**
     * The horizontal accuracy, in meters.
     */
    val horizontalAccuracy: Double
        get() = horizontalAccuracy()

    /**
     * The vertical accuracy, in meters.
     */
    val verticalAccuracy: Double
        get() = verticalAccuracy()

    /**
     * The GPS quality.
     */
    val fixQuality: EFixQuality
        get() {
            // This uses the same string-based lookup as provider. A fix code outside 0 to 3
            // reaches the !! below and throws.
            val value = nGetFixQuality()
            var result: EFixQuality? = null
            // Matches the native value against the string form of each entry.
            try {
                result = EFixQuality.values().first { it.toString().toInt() == value }
            } catch (e: Exception) {
                Log.e("GEMSDK", "EnumHelp.fromInt ERROR. Type: ${EFixQuality::class}, value: $value  !!")
            }
            // This getter never returns null; an unknown code throws here instead.
            return result!!
        }


    /**
     * Checks if we have altitude information.
     *
     * @return True if class contains altitude information, False otherwise.
     */
    open external fun hasAltitude(): Boolean

    /**
     * Checks if we have course information.
     *
     * @return  True if class contains course information, False otherwise.
     */
    open external fun hasCourse(): Boolean

    /**
     * Checks if we have speed information.
     *
     * @return  True if class contains speed information, False otherwise.
     */
    open external fun hasSpeed(): Boolean

    /**
     * Checks if we have horizontal accuracy information.
     *
     * @return True if class contains horizontal accuracy information, False otherwise.
     */
    open external fun hasHorizontalAccuracy(): Boolean

    /**
     * Checks if we have course accuracy information.
     *
     * @return True if class contains course accuracy information, False otherwise.
     */
    open external fun hasCourseAccuracy(): Boolean

    /**
     * Checks if we have vertical accuracy information.
     *
     * @return True if class contains vertical accuracy information, False otherwise.
     */
    open external fun hasVerticalAccuracy(): Boolean

    /**
     * Checks if we have speed accuracy information.
     *
     * @return True if class contains speed accuracy information, False otherwise.
     */
    open external fun hasSpeedAccuracy(): Boolean


    /**
     * Checks if the position data exists and if we have altitude and course information.
     *
     * @return False if doesn't exist position data or altitude and course, otherwise True.
     */
    open external fun isValid(): Boolean

    /**
     * These protected open hooks back the public properties. Subclasses override them to read
     * their own native data, as ImprovedPositionData does.
     */
    protected open external fun nGetFixQuality(): Int

    protected open external fun satelliteTime(): Long

    protected open external fun nGetProvider(): Int

    /**
     * latitude and longitude are separate native calls. Each read of coordinates makes both calls
     * and builds a new Coordinates.
     */
    protected open external fun latitude(): Double

    protected open external fun longitude(): Double

    protected open external fun altitude(): Double

    protected open external fun speed(): Double

    protected open external fun speedAccuracy(): Double

    protected open external fun course(): Double

    protected open external fun courseAccuracy(): Double

    protected open external fun horizontalAccuracy(): Double

    protected open external fun verticalAccuracy(): Double

}
