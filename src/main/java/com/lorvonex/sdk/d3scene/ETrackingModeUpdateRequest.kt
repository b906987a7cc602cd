package com.lorvonex.sdk.d3scene

/**
 * Initiator of a request to exit the 'following position' feature.
 */
enum class ETrackingModeUpdateRequest(val value: Int) {
    Unknown(0);

    override fun toString(): String = value.toString()
}
