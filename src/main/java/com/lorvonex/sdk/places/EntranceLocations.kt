package com.lorvonex.sdk.places

import android.util.Log
import com.lorvonex.sdk.util.GemNativeObj

class EntranceLocations : GemNativeObj {
    constructor() : super()
    constructor(address: Long) : super(address)
    constructor(address: Long, isRef: Boolean) : super(address, isRef)

    /**
     * The number of entrance locations.
     */
    val count: Int
        get() = count()
    
    /**
     * Read from native code on each access. Indices passed to getType and getCoordinates are meant
     * to lie in 0 until this count.
     */
    private external fun count(): Int

    /**
     * Returns the type of the entrance location at the corresponding index in the internal list
     * of entrance locations
     * from the EntranceLocations object.
     * @param index the index of the desired entrance location info.
     */
    fun getType(index: Int): EEntranceLocationType? {
        val value = nGetType(index)
        var result: EEntranceLocationType? = null
        try {
            // Parses toString() back to the Int. first() throws NoSuchElementException when
            // nothing matches, and the catch below turns that into a log entry only.
            result = EEntranceLocationType.values().first { it.toString().toInt() == value }
        } catch (e: Exception) {
            Log.e("GEMSDK", "EnumHelp.fromInt ERROR. Type: ${EEntranceLocationType::class}, value: $value  !!")
        }
        // An unknown native value ends in a NullPointerException after logging.
        return result!!
    }

    /**
     * The index is forwarded unchecked to native code.
     */
    private external fun nGetType(index: Int): Int

    /**
     * Gets the coordinates of the entrance location specified by index from the internal list of
     * entrance
     * locations.
     * @param index - the index of the entrance location to get the coordinates of.
     * @return Returns the coordinates of the entrance location or an invalid set of coordinates
     * if
     * the type of the specified index doesn't exist.
     */
    external fun getCoordinates(index: Int): Coordinates

    /**
     * Adds the entrance location specified by type (EEntranceLocationType) and coords to the
     * list of entrance
     * location of the object (could be multiple entrances add for a single location type).
     * @param type - the type of the entrance location to add to the list.
     * @param coords - the coordinates of the entrance location to add to the list.
     * @return Returns true on success and false otherwise.
     */
    fun addEntranceLocation(type: EEntranceLocationType, coords: Coordinates): Boolean =
        nAddEntranceLocation(type.value, coords)

    /**
     * The type travels as EEntranceLocationType.value. The Boolean result is the only sign of a
     * failed add, so callers need to check it.
     */
    private external fun nAddEntranceLocation(type: Int, coords: Coordinates): Boolean

    /**
     * Assigns the entrance location values with the values from the specified other entrance
     * location object.
     * @param entrances - another entrance location object from which to assign from.
     */
    external fun assign(entrances: EntranceLocations)

    override external fun nativeAlloc(): Long
    override external fun releaseNative(address: Long)
}
