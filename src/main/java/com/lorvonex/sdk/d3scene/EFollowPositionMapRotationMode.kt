package com.lorvonex.sdk.d3scene

/**
 * Map rotation mode while following the position.
 */
enum class EFollowPositionMapRotationMode(val value: Int) {
    FixAngle(0);

    override fun toString(): String = value.toString()
}
