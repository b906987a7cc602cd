package com.lorvonex.sdk.d3scene

/**
 * Camera transition status reported by [MapViewListener.onViewRendered].
 */
enum class EViewCameraTransitionStatus(val value: Int) {
    Unknown(0);

    override fun toString(): String = value.toString()
}
