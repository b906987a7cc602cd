package com.lorvonex.sdk.sensordatasource

import android.util.Log

/**
 * Properties below read through native calls on each access. Nothing is cached on the Kotlin side.
 */
class CompassData(data: SenseData) : SenseData(data) {

    private external fun heading(): Double

    val heading: Double
        get() = heading()

    private external fun nGetAccuracy(): Int

    enum class EAccuracy(val value: Int) {
        Unknown(0),
        Low(1),
        Medium(2),
        High(3);

        /**
         * The accuracy getter parses this string back to an Int to find the entry, so it must stay
         * the bare numeric value.
         */
        override fun toString(): String {
            return value.toString()
        }
    }

    val accuracy: EAccuracy
        get() {
            val value = nGetAccuracy()
            // Matches the native value against each entry's string form; an unknown value is logged and ends in a null failure.
            val result = try {
                EAccuracy.values().first { it.toString().toInt() == value }
            } catch (e: Exception) {
                Log.e("GEMSDK", "EnumHelp.fromInt ERROR. Type: ${EAccuracy::class}, value: $value  !!")
                null
            }
            return result!!
        }

}
