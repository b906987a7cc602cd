package com.lorvonex.sdk.routesandnavigation

import android.util.Log
import com.lorvonex.sdk.util.GemNativeObj

/**
 * This class holds details regarding a turn in the route.
 */
class TurnDetails internal constructor(address: Long, isRef: Boolean) : GemNativeObj(address, isRef) {

    /**
     *  The turn exit number in case of a roundabout.
     */
    fun getRoundaboutExitNumber(): Int {
        return this.roundaboutExitNumber()
    }

    /**
     * The event type for this turn.
     */
    fun getEvent(): ETurnEvent {
        val value = nGetEvent()
        // Matches the native value against the enum's string form.
        val result: ETurnEvent? = try {
            ETurnEvent.values().first { it.toString().toInt() == value }
        } catch (e: Exception) {
            Log.e("GEMSDK", "EnumHelp.fromInt ERROR. Type: ${ETurnEvent::class}, value: $value  !!")
            null
        }
        return result!!
    }

    /**
     * Returns the best abstract geometry representation for the turn.
     */
    fun getAbstractGeometry(): AbstractGeometry {
        return this.abstractGeometry()
    }

    /**
     * Returns the best abstract geometry image representation for the turn.
     */
    fun getAbstractGeometryImage(): AbstractGeometryImage {
        return this.abstractGeometryImage()
    }

    private external fun nGetEvent(): Int
    private external fun roundaboutExitNumber(): Int
    private external fun abstractGeometry(): AbstractGeometry
    private external fun abstractGeometryImage(): AbstractGeometryImage

    override external fun releaseNative(address: Long)
}
