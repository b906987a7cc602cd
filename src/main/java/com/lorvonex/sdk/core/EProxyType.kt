package com.lorvonex.sdk.core

/**
 * Type of a proxy.
 */
enum class EProxyType(val value: Int) {
    Http(0);

    override fun toString(): String = value.toString()
}
