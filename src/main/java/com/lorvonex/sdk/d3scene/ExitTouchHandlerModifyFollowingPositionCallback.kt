/*
 * Holds a no-argument callback and runs it each time this object is invoked.
 */
package com.lorvonex.sdk.d3scene

internal class ExitTouchHandlerModifyFollowingPositionCallback(val callback: () -> Unit) : () -> Unit {
    override fun invoke() {
        callback()
    }
}
