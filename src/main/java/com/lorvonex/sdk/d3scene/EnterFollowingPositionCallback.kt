/*
 * Wraps a no-argument callback as a function object that runs it when invoked.
 */
package com.lorvonex.sdk.d3scene

internal class EnterFollowingPositionCallback(val callback: () -> Unit) : () -> Unit {
    override fun invoke() {
        callback()
    }
}
