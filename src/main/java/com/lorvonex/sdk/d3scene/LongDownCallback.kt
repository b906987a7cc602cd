/*
 * Stores a callback with one position, so that a later call without arguments delivers that
 * position.
 */
package com.lorvonex.sdk.d3scene

import com.lorvonex.sdk.core.Xy

internal class LongDownCallback(val callback: (Xy) -> Unit, private val pos: Xy) :
    () -> Unit {
    override fun invoke() {
        callback(pos)
    }
}
