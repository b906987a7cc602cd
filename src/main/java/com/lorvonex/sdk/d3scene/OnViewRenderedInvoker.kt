/*
 * Stores data and camera transition statuses with a callback, and passes both, in that order, when
 * invoked.
 */
package com.lorvonex.sdk.d3scene

internal class OnViewRenderedInvoker
    (
    private val callback: (tivStatus: EViewDataTransitionStatus, camStatus: EViewCameraTransitionStatus) -> Unit,
    private val tivStatus:EViewDataTransitionStatus,
    private val camStatus:EViewCameraTransitionStatus,
) : () -> Unit {
    override fun invoke() {
        callback(tivStatus, camStatus)
    }
}
