/*
 * Adapts a no-argument render callback into a plain function object.
 */
package com.lorvonex.sdk.d3scene

internal class OnRenderInvoker
    (
    private val callback: () -> Unit
) : () -> Unit {
    override fun invoke() {
        callback()
    }
}
