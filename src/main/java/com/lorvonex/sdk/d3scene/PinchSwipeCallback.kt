/*
 * Defers a callback that takes a center pixel position and two speeds. Invoke passes the center,
 * then the zooming speed, then the rotating speed, as given at construction.
 */
package com.lorvonex.sdk.d3scene

import com.lorvonex.sdk.core.Xy

internal class PinchSwipeCallback(
    val callback: (Xy, Double, Double) -> Unit,
    private val centerPosInPix: Xy,
    private val zoomingSpeedInMMPerSec: Double, private val rotatingSpeedInMMPerSec: Double
) :
    () -> Unit {
    override fun invoke() {
        callback(centerPosInPix, zoomingSpeedInMMPerSec, rotatingSpeedInMMPerSec)
    }
}
