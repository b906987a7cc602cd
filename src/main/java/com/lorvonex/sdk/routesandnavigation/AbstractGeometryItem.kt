/*
 * Describes one shape of an abstract geometry: its type, form, arrow type, restriction, begin and
 * end slots with their HD forms, slot allocation and the arrow direction at each end. Each
 * property fetches a native Int on every read. Enum properties turn it into an entry by matching
 * the entry whose string form parses to that Int. Slot properties pick the normal or HD value with
 * a Boolean flag.
 */
package com.lorvonex.sdk.routesandnavigation

import android.util.Log
import com.lorvonex.sdk.util.GemNativeObj

//-----------------------------------------------------------------------------
class AbstractGeometryItem : GemNativeObj
//-----------------------------------------------------------------------------
{

    // The enum entries are matched by the numeric form of their string representation
    val shapeType: EShapeType
        get() {
            val value = nGetShapeType()
            var result: EShapeType? = null
            try {
                // If nothing matches, or an entry's string is not numeric, the exception is logged
                // and the !! below throws a NullPointerException. All six enum getters in this
                // class work the same way.
                result = EShapeType.values().first { it.toString().toInt() == value }
            } catch (e: Exception) {
                Log.e("GEMSDK", "EnumHelp.fromInt ERROR. Type: ${EShapeType::class}, value: $value  !!")
            }
            return result!!
        }

    val shapeForm: EShapeForm
        get() {
            val value = nGetShapeForm()
            var result: EShapeForm? = null
            try {
                result = EShapeForm.values().first { it.toString().toInt() == value }
            } catch (e: Exception) {
                Log.e("GEMSDK", "EnumHelp.fromInt ERROR. Type: ${EShapeForm::class}, value: $value  !!")
            }
            return result!!
        }

    val arrowType: EArrowType
        get() {
            val value = nGetArrowType()
            var result: EArrowType? = null
            try {
                // arrowType decodes into EArrowType, which is separate from the EArrowDirection
                // used for the slot ends.
                result = EArrowType.values().first { it.toString().toInt() == value }
            } catch (e: Exception) {
                Log.e("GEMSDK", "EnumHelp.fromInt ERROR. Type: ${EArrowType::class}, value: $value  !!")
            }
            return result!!
        }

    val restrictionType: ERestrictionType
        get() {
            val value = nGetRestrictionType()
            var result: ERestrictionType? = null
            try {
                result = ERestrictionType.values().first { it.toString().toInt() == value }
            } catch (e: Exception) {
                Log.e("GEMSDK", "EnumHelp.fromInt ERROR. Type: ${ERestrictionType::class}, value: $value  !!")
            }
            return result!!
        }

    // Passes hd as false; beginSlotHd below makes the same call with true.
    val beginSlot: Int
        get() = getBeginSlot(false)

    val beginSlotHd: Int
        get() = getBeginSlot(true)

    // Read from native on each access; nothing is cached.
    val slotAllocation: Int
        get() = slotAllocation()

    val beginArrowDirection: EArrowDirection
        get() {
            val value = nGetBeginArrowDirection()
            var result: EArrowDirection? = null
            try {
                result = EArrowDirection.values().first { it.toString().toInt() == value }
            } catch (e: Exception) {
                Log.e("GEMSDK", "EnumHelp.fromInt ERROR. Type: ${EArrowDirection::class}, value: $value  !!")
            }
            return result!!
        }

    // endSlot and endSlotHd mirror the begin pair, calling getEndSlot with false and true.
    val endSlot: Int
        get() = getEndSlot(false)

    val endSlotHd: Int
        get() = getEndSlot(true)

    // Uses the same EArrowDirection lookup as beginArrowDirection, but reads
    // nGetEndArrowDirection.
    val endArrowDirection: EArrowDirection
        get() {
            val value = nGetEndArrowDirection()
            var result: EArrowDirection? = null
            try {
                result = EArrowDirection.values().first { it.toString().toInt() == value }
            } catch (e: Exception) {
                Log.e("GEMSDK", "EnumHelp.fromInt ERROR. Type: ${EArrowDirection::class}, value: $value  !!")
            }
            return result!!
        }

    // Default constructor
    constructor() : super()

    // Constructor
    constructor(ref: Long)
            : super(ref) {}


    private external fun slotAllocation(): Int

    // The default of false matches the non-HD slot properties, and every caller in this class
    // passes the flag explicitly.
    private external fun getBeginSlot(hd: Boolean = false): Int

    private external fun getEndSlot(hd: Boolean = false): Int

    private external fun nGetBeginArrowDirection(): Int

    private external fun nGetEndArrowDirection(): Int

    private external fun nGetShapeType(): Int

    private external fun nGetShapeForm(): Int

    private external fun nGetArrowType(): Int

    private external fun nGetRestrictionType(): Int

    protected external override fun releaseNative(ref: Long)

    protected external override fun nativeAlloc(): Long
}
