package com.lorvonex.sdk.routesandnavigation

import android.util.Log

import com.lorvonex.sdk.util.GemNativeObj

/**
 * Defines the traffic preferences.
 */
open class TrafficPreferences(address: Long, isRef: Boolean) : GemNativeObj(address, isRef) {

    /**
     * The getter maps the native number by parsing each ETrafficUsage constant's toString() as an
     * Int. The setter sends value.value, so the two must agree for a value to read back unchanged.
     */
    var useTraffic: ETrafficUsage
        /**
         * Returns whether the application takes into account traffic events.
         *
         *  @return The value from ETrafficUsage type indicating whether the application takes into account traffic events.
         */
        get() {
            val value = nGetUseTraffic()
            return try {
                ETrafficUsage.values().first { it.toString().toInt() == value }
            } catch (e: Exception) {
                Log.e("GEMSDK", "EnumHelp.fromInt ERROR. Type: ${ETrafficUsage::class}, value: $value  !!")
                null!!
            }
        }

        /**
         * Sets whether the application takes into account traffic events.
         *
         * @param value Receives a value from ETrafficUsage indicating whether the application takes into account traffic events.
         */
        set(value) = nSetUseTraffic(value.value)

    /**
     * Protected open, so a subclass can redirect where usage is read and written while useTraffic
     * keeps the enum mapping.
     */
    protected open external fun nGetUseTraffic(): Int
    protected open external fun nSetUseTraffic(usage: Int)

    /**
     * Release memory of native object. Do not use directly, except for internal use.
     */
    override external fun releaseNative(address: Long)
}
