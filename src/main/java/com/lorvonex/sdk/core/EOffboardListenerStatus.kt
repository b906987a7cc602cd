package com.lorvonex.sdk.core

/**
 * State of the offboard data (the worldwide road map and content updates).
 */
enum class EOffboardListenerStatus(val value: Int) {
    OldData(0),
    ExpiredData(1),
    UpToDate(2);

    override fun toString(): String = value.toString()
}
