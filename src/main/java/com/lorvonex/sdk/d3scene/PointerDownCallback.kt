/*
 * Pairs a callback with a pointer id and a position, and passes both, id first, when invoked
 * without arguments.
 */
package com.lorvonex.sdk.d3scene

import com.lorvonex.sdk.core.Xy

internal class PointerDownCallback(val callback: (Long, Xy) -> Unit, private val ptrId: Long, private val pos: Xy) :
    () -> Unit {
    override fun invoke() {
        callback(ptrId, pos)
    }
}
