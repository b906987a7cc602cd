/*
 * Wraps a no-argument callback as a function object whose invoke simply calls it.
 */
package com.lorvonex.sdk.d3scene

internal class AllTouchesUpCallback(val callback: () -> Unit) : () -> Unit {
    override fun invoke() {
        callback()
    }
}
