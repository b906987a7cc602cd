package com.lorvonex.sdk.d3scene

import android.util.Log
import com.lorvonex.sdk.places.Coordinates
import com.lorvonex.sdk.util.GemNativeObj

/**
 * Read-only from Kotlin: no property has a setter. Each value is fetched from native whenever it
 * is read.
 */
class MarkerMatch : GemNativeObj {
    /**
     * Creates a wrapper around an existing native object.
     */
    constructor(address: Long) : super(address)

    /**
     * Public constructor
     */
    constructor() : super()

    /**
     * Nullable, so a match may carry no marker object even when markerIndex is readable.
     */
    val marker: Marker?
        get() = marker()

    /**
     * Get the marker index.
     *
     * @return The marker index.
     */
    val markerIndex: Int
        get() = markerIndex()


    val markerCollection: MarkerCollection?
        get() = markerCollection()

    /**
     * Get the marker match segment position.
     *
     * @return The marker match segment position.
     */
    val segment: Int
        get() = segment()

    /**
     * Get the marker match type.
     *
     * @return The marker match type.
     */
    val type: EMarkerMatchType
        get() {
            // The n prefix keeps this function apart from the type property.
            val value = nType()
            var result: EMarkerMatchType? = null
            try {
                // Enum entries are matched by their numeric string form
                result = EMarkerMatchType.values().first { it.toString().toInt() == value }
            } catch (e: Exception) {
                // Logged when no EMarkerMatchType entry matches the value or an entry's toString()
                // is not numeric.
                Log.e("GEMSDK", "EnumHelp.fromInt ERROR. Type: ${EMarkerMatchType::class}, value: $value  !!")
            }
            // After a failed match this throws a NullPointerException rather than returning a
            // default.
            return result!!
        }

    /**
     * Get the marker match distance.
     *
     * @return The marker match distance.
     */
    val distance: Int
        get() = distance()

    val coordinates: Coordinates?
        get() = coordinates()

    override external fun nativeAlloc(): Long

    private external fun coordinates(): Coordinates?

    private external fun marker(): Marker?

    private external fun markerCollection(): MarkerCollection?

    private external fun markerIndex(): Int

    private external fun segment(): Int

    private external fun nType(): Int

    private external fun distance(): Int

    override external fun releaseNative(address:Long)
}
