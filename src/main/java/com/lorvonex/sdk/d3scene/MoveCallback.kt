/*
 * Captures a start and an end position with a callback, so that a later invoke calls the callback
 * with start first, then end.
 */
package com.lorvonex.sdk.d3scene

import com.lorvonex.sdk.core.Xy

internal class MoveCallback(val callback: (Xy, Xy) -> Unit, private val start: Xy, private val end: Xy) :
    () -> Unit {
    override fun invoke() {
        callback(start, end)
    }
}
