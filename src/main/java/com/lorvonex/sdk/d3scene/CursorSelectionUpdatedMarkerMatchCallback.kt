package com.lorvonex.sdk.d3scene

import java.util.ArrayList

/**
 * This class is used to adapt a function with the signature (ArrayList<MarkerMatch>) -> Unit to a kotlin SAM interface: () -> Unit.
 */
internal class CursorSelectionUpdatedMarkerMatchCallback(
    val callback: (ArrayList<MarkerMatch>) -> Unit,
    private val list: ArrayList<MarkerMatch>
) :
    () -> Unit {
    /**
     * The list is kept as given, so each invoke sees its current contents.
     */
    override fun invoke() {
        callback(list)
    }
}
