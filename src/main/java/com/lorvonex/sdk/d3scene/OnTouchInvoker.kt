/*
 * Captures one position and a callback, and calls the callback with that position later.
 */
package com.lorvonex.sdk.d3scene

import com.lorvonex.sdk.core.Xy

internal class OnTouchInvoker
    (
    private val callback: (Xy) -> Unit,
    private val pos: Xy
) : () -> Unit {
    override fun invoke() {
        callback(pos)
    }
}
