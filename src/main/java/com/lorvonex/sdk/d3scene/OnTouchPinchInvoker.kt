/*
 * Binds a pinch callback to two start points and two end points, and passes them in that order
 * when invoked.
 */
package com.lorvonex.sdk.d3scene

import com.lorvonex.sdk.core.Xy

internal class OnTouchPinchInvoker
    (
    private val callback: (start1: Xy, start2: Xy, end1: Xy, end2: Xy) -> Unit,
    private val start1: Xy,
    private val start2: Xy,
    private val end1: Xy,
    private val end2: Xy
) : () -> Unit {
    override fun invoke() {
        callback(start1, start2, end1, end2)
    }
}
