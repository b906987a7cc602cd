/*
 * Binds a callback to a position given at construction, and each invoke passes that same position
 * to it.
 */
package com.lorvonex.sdk.d3scene

import com.lorvonex.sdk.core.Xy

internal class DoubleTouchCallback(val callback: (Xy) -> Unit, private val pos: Xy) :
    () -> Unit {
    override fun invoke() {
        callback(pos)
    }
}
