package com.lorvonex.sdk.d3scene

/**
 * Map details quality level.
 */
enum class EMapDetailsQualityLevel(val value: Int) {
    Low(0);

    override fun toString(): String = value.toString()
}
