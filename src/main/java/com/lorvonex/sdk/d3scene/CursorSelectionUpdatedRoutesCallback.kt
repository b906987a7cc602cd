package com.lorvonex.sdk.d3scene

import com.lorvonex.sdk.routesandnavigation.Route
import java.util.ArrayList

/**
 * This class is used to adapt a function with the signature (ArrayList<Route>) -> Unit to a kotlin SAM interface: () -> Unit.
 */
internal class CursorSelectionUpdatedRoutesCallback(val callback: (ArrayList<Route>) -> Unit, private val list: ArrayList<Route>) :
    () -> Unit {
    /**
     * The routes list is stored by reference; invoke forwards that exact list each time.
     */
    override fun invoke() {
        callback(list)
    }
}
