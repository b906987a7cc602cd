/*
 * Defers a single-position callback until invoked, then passes it the stored position.
 */
package com.lorvonex.sdk.d3scene

import com.lorvonex.sdk.core.Xy

internal class OnTwoDoubleTouchesInvoker
    (
    private val callback: (Xy) -> Unit,
    private val pos: Xy
) : () -> Unit {
    override fun invoke() {
        callback(pos)
    }
}
