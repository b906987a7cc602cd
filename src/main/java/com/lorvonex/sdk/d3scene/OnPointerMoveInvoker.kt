/*
 * Binds a callback to a pointer id and position, so it can run later without arguments.
 */
package com.lorvonex.sdk.d3scene

import com.lorvonex.sdk.core.Xy

internal class OnPointerMoveInvoker
    (
    private val callback: (ptrId:Long, pos:Xy) -> Unit,
    private val ptrId:Long,
    private val pos:Xy
) : () -> Unit {
    override fun invoke() {
        callback(ptrId, pos)
    }
}
