/*
 * Binds a swipe callback to x and y distances and a speed, and calls it with them when invoked.
 */
package com.lorvonex.sdk.d3scene

internal class OnSwipeInvoker
    (
    private val callback: (distanceX: Int, distanceY: Int, speedMMPerSec: Double) -> Unit,
    private val distX: Int,
    private val distY: Int,
    private val speedMMPerSec:Double
) : () -> Unit {
    override fun invoke() {
        callback(distX, distY, speedMMPerSec)
    }
}
