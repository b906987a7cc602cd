package com.lorvonex.sdk.d3scene

import com.lorvonex.sdk.routesandnavigation.TrafficEvent
import java.util.ArrayList

/**
 * This class is used to adapt a function with the signature (ArrayList<TrafficEvent>) -> Unit to a kotlin SAM interface: () -> Unit.
 */
internal class CursorSelectionUpdatedTrafficEventsCallback(
    val callback: (ArrayList<TrafficEvent>) -> Unit,
    private val list: ArrayList<TrafficEvent>
) :
    () -> Unit {
    /**
     * No copying happens here: the callback receives the very list given to the constructor.
     */
    override fun invoke() {
        callback(list)
    }
}
