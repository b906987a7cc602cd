/*
 * Invoking this object calls the wrapped no-argument callback directly, adding nothing.
 */
package com.lorvonex.sdk.d3scene

internal class EnterTouchHandlerModifyFollowingPositionCallback(val callback: () -> Unit) : () -> Unit {
    override fun invoke() {
        callback()
    }
}
