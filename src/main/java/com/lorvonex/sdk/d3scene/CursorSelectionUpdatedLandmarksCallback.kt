package com.lorvonex.sdk.d3scene

import com.lorvonex.sdk.places.Landmark
import java.util.ArrayList

/**
 * This class is used to adapt a function with the signature (ArrayList<Landmark>) -> Unit to a kotlin SAM interface: () -> Unit.
 */
internal class CursorSelectionUpdatedLandmarksCallback(val callback: (ArrayList<Landmark>) -> Unit, private val list: ArrayList<Landmark>) :
    () -> Unit {
    /**
     * Hands over the stored list itself; this class never copies it.
     */
    override fun invoke() {
        callback(list)
    }
}
