package com.lorvonex.sdk.core

/**
 * Group of offboard services, for the extra charged network settings and transfer statistics.
 */
enum class EServiceGroupType(val value: Int) {
    MapData(0);

    override fun toString(): String = value.toString()
}
