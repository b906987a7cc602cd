package com.lorvonex.sdk.core

import com.lorvonex.sdk.util.GemNativeObj

/**
 * Base class with no-op defaults. connect and disconnect return 0, setListener ignores its
 * argument, and connectionError does nothing.
 */
open class NetworkProvider : GemNativeObj {

    constructor() : super()
    constructor(address: Long) : super(address)

    open fun setListener(listener: INetworkListener?) {}

    /**
     *  Start connect to a network
     */
    open fun connect(): Int {
        return 0
    }

    /**
     * Stop connecting
     */
    open fun disconnect(): Int {
        return 0
    }

    open fun connectionError(host: String) {
    }

    /**
     * Used to receive the public IP of the machine.
     * @return String
     */
    open fun getPublicIp(): String? {
        // Unless overridden, this returns a fixed masked pattern rather than an actual address.
        return "xx.xx.xx.xx"
    }

    override external fun nativeAlloc(): Long
    override external fun releaseNative(address: Long)
}
