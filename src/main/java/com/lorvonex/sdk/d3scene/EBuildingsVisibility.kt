package com.lorvonex.sdk.d3scene

/**
 * Buildings visibility on the map.
 */
enum class EBuildingsVisibility(val value: Int) {
    Default(0);

    override fun toString(): String = value.toString()
}
