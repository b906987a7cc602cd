/*
 * Bundles a position with its callback so that the call can run later.
 */
package com.lorvonex.sdk.d3scene

import com.lorvonex.sdk.core.Xy

internal class OnTwoTouchesInvoker
    (
    private val callback: (Xy) -> Unit,
    private val pos: Xy
) : () -> Unit {
    override fun invoke() {
        callback(pos)
    }
}
