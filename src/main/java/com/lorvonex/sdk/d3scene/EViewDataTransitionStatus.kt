package com.lorvonex.sdk.d3scene

/**
 * Data transition status reported by [MapViewListener.onViewRendered].
 */
enum class EViewDataTransitionStatus(val value: Int) {
    Unknown(0);

    override fun toString(): String = value.toString()
}
