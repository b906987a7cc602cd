package com.lorvonex.sdk.d3scene

/**
 * This class is used to adapt a function with the signature (OverlayItem) -> Unit to a kotlin SAM interface: () -> Unit.
 */
internal class HoveredMapLabelHighlightedOverlayItemCallback(
    val callback: (OverlayItem) -> Unit,
    private val value: OverlayItem
) :
    () -> Unit {
    /**
     * The overlay item given to the constructor is passed on every invoke.
     */
    override fun invoke() {
        callback(value)
    }
}
