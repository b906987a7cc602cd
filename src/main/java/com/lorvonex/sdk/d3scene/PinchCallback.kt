/*
 * Packs five positions with a callback for a later call without arguments, which passes them as
 * start1, start2, end1, end2, center.
 */
package com.lorvonex.sdk.d3scene

import com.lorvonex.sdk.core.Xy

internal class PinchCallback(
    val callback: (Xy, Xy, Xy, Xy, Xy) -> Unit,
    private val start1: Xy,
    private val start2: Xy, private val end1: Xy, private val end2: Xy, private val center: Xy
) :
    () -> Unit {
    override fun invoke() {
        callback(start1, start2, end1, end2, center)
    }
}
