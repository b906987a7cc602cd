/*
 * Wraps a no-argument callback so that invoking this object runs it unchanged.
 */
package com.lorvonex.sdk.d3scene

internal class CursorSelectionUpdatedCallback(val callback: () -> Unit) : () -> Unit {
    override fun invoke() {
        callback()
    }
}
