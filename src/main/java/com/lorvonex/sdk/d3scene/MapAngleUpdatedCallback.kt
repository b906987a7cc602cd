package com.lorvonex.sdk.d3scene

/**
 * This class is used to adapt a function with the signature (Double) -> Unit to a kotlin SAM interface: () -> Unit.
 */
internal class MapAngleUpdatedCallback(val callback: (Double) -> Unit, private val angle: Double) :
    () -> Unit {
    /**
     * The angle is captured as a value at construction and never changes.
     */
    override fun invoke() {
        callback(angle)
    }
}
