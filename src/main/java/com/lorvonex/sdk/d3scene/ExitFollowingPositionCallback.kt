/*
 * Adapts a no-argument callback into a function object whose invoke forwards to it.
 */
package com.lorvonex.sdk.d3scene

internal class ExitFollowingPositionCallback(val callback: () -> Unit) : () -> Unit {
    override fun invoke() {
        callback()
    }
}
