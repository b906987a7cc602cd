/*
 * Stores a pointer-up callback with its pointer id and position, and replays them when invoked.
 */
package com.lorvonex.sdk.d3scene

import com.lorvonex.sdk.core.Xy

internal class OnPointerUpInvoker
    (
    private val callback: (ptrId:Long, pos:Xy) -> Unit,
    private val ptrId:Long,
    private val pos:Xy
) : () -> Unit {
    override fun invoke() {
        callback(ptrId, pos)
    }
}
