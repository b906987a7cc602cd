package com.lorvonex.sdk.d3scene

/**
 * Online service category of a [MapView]'s transfer statistics.
 */
enum class EViewOnlineServiceType(val value: Int) {
    Unknown(0);

    override fun toString(): String = value.toString()
}
