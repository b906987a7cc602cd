/*
 * Holds a callback with an angle in degrees and three points, and passes all four unchanged, in
 * order, when invoked.
 */
package com.lorvonex.sdk.d3scene

import com.lorvonex.sdk.core.Xy

internal class OnShoveInvoker
    (
    private val callback: (pointersAngleDeg: Double, initial: Xy, start: Xy, end: Xy) -> Unit,
    private val pointersAngleDeg:Double,
    private val initial:Xy,
    private val start: Xy,
    private val end: Xy,
) : () -> Unit {
    override fun invoke() {
        callback(pointersAngleDeg, initial, start, end)
    }
}
