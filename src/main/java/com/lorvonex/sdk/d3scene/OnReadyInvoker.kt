/*
 * Wraps a no-argument callback so that it runs when this object is invoked.
 */
package com.lorvonex.sdk.d3scene

internal class OnReadyInvoker
    (
    private val callback: () -> Unit
) : () -> Unit {
    override fun invoke() {
        callback()
    }
}
