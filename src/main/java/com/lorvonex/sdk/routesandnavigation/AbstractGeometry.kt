/*
 * Wraps a native abstract geometry: its shape items, driving side, anchor type and intermediate
 * turn counts. Each property reads native state on every access. The two enum properties turn a
 * native Int into an entry by finding the entry whose string form parses to that number.
 */
package com.lorvonex.sdk.routesandnavigation

import android.util.Log
import com.lorvonex.sdk.util.GemNativeObj

//-----------------------------------------------------------------------------
class AbstractGeometry : GemNativeObj
//-----------------------------------------------------------------------------
{
    val items: ArrayList<AbstractGeometryItem>
        get() = items()

    // The enum entry is matched by the numeric form of its string representation
    val driveSide: EDriveSide
        get() {
            val value = nGetDriveSide()
            var result: EDriveSide? = null
            try {
                // If no entry matches, or an entry's string is not numeric, first or toInt throws.
                // The catch only logs, so result stays null and the !! below throws a
                // NullPointerException.
                result = EDriveSide.values().first { it.toString().toInt() == value }
            } catch (e: Exception) {
                Log.e("GEMSDK", "EnumHelp.fromInt ERROR. Type: ${EDriveSide::class}, value: $value  !!")
            }
            return result!!
        }

    val leftIntermediateTurns: Int
        get() = leftIntermediateTurns()

    val rightIntermediateTurns: Int
        get() = rightIntermediateTurns()

    val anchorType: EAnchorType
        get() {
            val value = nGetAnchorType()
            var result: EAnchorType? = null
            try {
                // This uses the same lookup as driveSide, so an unmatched value also ends in the
                // NullPointerException from !!.
                result = EAnchorType.values().first { it.toString().toInt() == value }
            } catch (e: Exception) {
                Log.e("GEMSDK", "EnumHelp.fromInt ERROR. Type: ${EAnchorType::class}, value: $value  !!")
            }
            return result!!
        }

    // Default constructor
    constructor() : super()

    // Constructor
    constructor(ref: Long, keepRef:Boolean) : super(ref, keepRef) {}

    private external fun items(): ArrayList<AbstractGeometryItem>

    private external fun nGetDriveSide(): Int

    private external fun nGetAnchorType(): Int

    private external fun leftIntermediateTurns(): Int

    private external fun rightIntermediateTurns(): Int

    protected external override fun releaseNative(ref: Long)

    protected external override fun nativeAlloc(): Long
}
