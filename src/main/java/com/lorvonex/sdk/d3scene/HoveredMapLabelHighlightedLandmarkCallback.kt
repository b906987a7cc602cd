package com.lorvonex.sdk.d3scene

import com.lorvonex.sdk.places.Landmark

/**
 * This class is used to adapt a function with the signature (Landmark) -> Unit to a kotlin SAM interface: () -> Unit.
 */
internal class HoveredMapLabelHighlightedLandmarkCallback(
    val callback: (Landmark) -> Unit,
    private val value: Landmark
) :
    () -> Unit {
    /**
     * Each invoke passes the landmark bound at construction, never a new one.
     */
    override fun invoke() {
        callback(value)
    }
}
