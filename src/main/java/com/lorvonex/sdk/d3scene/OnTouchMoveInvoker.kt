/*
 * Stores two positions and calls the callback with start, then end, when invoked.
 */
package com.lorvonex.sdk.d3scene

import com.lorvonex.sdk.core.Xy

internal class OnTouchMoveInvoker
    (
    private val callback: (pos1: Xy, pos2: Xy) -> Unit,
    private val start: Xy,
    private val end: Xy
) : () -> Unit {
    override fun invoke() {
        callback(start, end)
    }
}
