package com.lorvonex.sdk.core

/**
 * Network type of a connection. ExtraCharged is a network whose traffic is paid for (mobile data).
 */
enum class ENetworkType(val value: Int) {
    Free(0),
    ExtraCharged(1);

    override fun toString(): String = value.toString()
}
