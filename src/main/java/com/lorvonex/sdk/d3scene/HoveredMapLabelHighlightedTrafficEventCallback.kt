package com.lorvonex.sdk.d3scene

import com.lorvonex.sdk.routesandnavigation.TrafficEvent

/**
 * This class is used to adapt a function with the signature (TrafficEvent) -> Unit to a kotlin SAM interface: () -> Unit.
 */
internal class HoveredMapLabelHighlightedTrafficEventCallback(
    val callback: (TrafficEvent) -> Unit,
    private val value: TrafficEvent
) :
    () -> Unit {
    /**
     * Every invoke passes the traffic event stored at construction, uncopied.
     */
    override fun invoke() {
        callback(value)
    }
}
