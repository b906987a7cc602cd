package com.lorvonex.sdk.sensordatasource

import android.util.Log

/**
 * Orientation data extracted from [AccelerometerData].
 *
 * @constructor Create an OrientationData object for a given SenseData object.
 *
 * @param data The [SenseData] object used for parameter.
 */
class OrientationData(data: SenseData) : SenseData(data) {

    /**
     * Enum orientation type which represents the device orientation.
     *
     * @property value The value.
     */
    enum class EOrientationType(val value: Int) {
        /**
         * The numbers must match the native codes from nGetDeviceOrientation. The lookup matches
         * on the number, so the order of the entries does not matter.
         */
        Unknown(0),
        Portrait(1),
        UpsideDown(2),
        LandscapeLeft(3),
        LandscapeRight(4);

        /**
         * The lookup below compares toString().toInt() with the native value, so toString must
         * keep returning the number and not the name.
         */
        override fun toString(): String {
            return value.toString()
        }
    }

    /**
     * Enum face type which refers to whether the device is face up or down.
     *
     * @property value The value
     */
    enum class EFaceType(val value: Int) {
        Unknown(0),
        FaceUp(1),
        FaceDown(2);

        override fun toString(): String {
            return value.toString()
        }
    }

    private external fun nGetDeviceOrientation(): Int
    private external fun nGetFaceType(): Int

    /**
     * Indicates the device orientation
     */
    val deviceOrientation: EOrientationType
        get() {
            val value = nGetDeviceOrientation()
            var result: EOrientationType? = null
            // Matches the native value against the string form of each entry.
            try {
                // first throws when no entry matches. The exception is caught and only logged,
                // which leaves result null.
                result = EOrientationType.values().first { it.toString().toInt() == value }
            } catch (e: Exception) {
                Log.e("GEMSDK", "EnumHelp.fromInt ERROR. Type: ${EOrientationType::class}, value: $value  !!")
            }
            // A value with no matching entry reaches this !! and throws a NullPointerException, so
            // this getter never returns null.
            return result!!
        }


    /**
     * Indicates whether the device is face up or down
     */
    val faceType: EFaceType
        get() {
            val value = nGetFaceType()
            var result: EFaceType? = null
            // Matches the native value against the string form of each entry.
            try {
                result = EFaceType.values().first { it.toString().toInt() == value }
            } catch (e: Exception) {
                Log.e("GEMSDK", "EnumHelp.fromInt ERROR. Type: ${EFaceType::class}, value: $value  !!")
            }
            // An unmatched face type code also ends in a NullPointerException here.
            return result!!
        }
}
