/*
 * Turns a no-argument callback into a function object that runs on invoke.
 */
package com.lorvonex.sdk.d3scene

internal class OnViewPrepareRenderInvoker
    (
    private val callback: () -> Unit
) : () -> Unit {
    override fun invoke() {
        callback()
    }
}
