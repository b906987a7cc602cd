/*
 * Holds a rectangle and a callback, and calls the callback with the rectangle when invoked.
 */
package com.lorvonex.sdk.d3scene

import com.lorvonex.sdk.core.Rect

internal class OnViewportResizedInvoker
    (
    private val callback: (Rect) -> Unit,
    private val rect: Rect
) : () -> Unit {
    override fun invoke() {
        callback(rect)
    }
}
