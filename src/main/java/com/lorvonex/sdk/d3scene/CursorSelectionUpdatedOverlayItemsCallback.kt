package com.lorvonex.sdk.d3scene

import java.util.ArrayList

/**
 * This class is used to adapt a function with the signature (ArrayList<OverlayItem>) -> Unit to a kotlin SAM interface: () -> Unit.
 */
internal class CursorSelectionUpdatedOverlayItemsCallback(
    val callback: (ArrayList<OverlayItem>) -> Unit,
    private val list: ArrayList<OverlayItem>
) :
    () -> Unit {
    /**
     * Repeated invokes pass the same list reference, not a fresh copy.
     */
    override fun invoke() {
        callback(list)
    }
}
