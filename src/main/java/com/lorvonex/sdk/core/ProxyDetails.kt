package com.lorvonex.sdk.core

import com.lorvonex.sdk.util.EnumHelp
import com.lorvonex.sdk.util.GemNativeObj

/**
 * This class describes the proxy that should be used.
 *
 * <p>
 * Create an object of this class, set the corresponding
 * properties and use it to set up a proxy.
 * </p>
 */
class ProxyDetails : GemNativeObj {
    /**
     * Constructor
     */
    constructor() : super()

    /**
     * Constructor
     *
     * @param address native address.
     */
    constructor(address: Long) : super(address)


    /**
     * Constructor
     *
     * @param type of proxy.
     * @param name of the server.
     * @param port of the server.
     */
    constructor(type: EProxyType, name: String, port: Int) : super() {
        // Each setter writes straight into the native object already allocated by super(), and
        // none of the values is checked on this side.
        setType(type)
        setName(name)
        setPort(port)
    }

    external override fun nativeAlloc(): Long

    /**
     * Returns the type of proxy that has been setup.
     *
     * @return the type of the proxy.
     */
    external private fun nType(): Int
    fun getType(): EProxyType {
        // The native int is mapped back through EnumHelp, so it has to match the value of one of
        // the EProxyType entries.
        return EnumHelp.fromInt<EProxyType>(nType())
    }

    /**
     * Sets the type of the proxy
     *
     * @param value type of the proxy.
     */
    external private fun nSetType(value: Int)
    fun setType(value: EProxyType) {
        // Sends the enum's value field, which is the inverse of the mapping that getType performs.
        nSetType(value.value)
    }

    /**
     * Returns the name (or IP address)
     * of the host that acts as a proxy.
     *
     * @return the name (or IP address)
     * of the host that acts as a proxy.
     */
    external private fun name(): String
    /**
     * Returns the native string unchanged, which can be a host name or an IP address.
     */
    fun getName(): String? {
        return name()
    }

    /**
     * Sets the name (or IP address)
     * of the host that acts as a proxy.
     *
     * @param value Name of the host that acts as a proxy.
     */
    external private fun nSetName(value: String)
    fun setName(value: String) {
        nSetName(value)
    }

    /**
     * Returns the port of the host that acts
     * as a proxy.
     *
     * @return port of the host that acts as a proxy.
     */
    external private fun port(): Int
    fun getPort(): Int {
        return port()
    }

    /**
     * Sets the port of the host that acts
     * as a proxy.
     *
     * @param value Port on which the host, that acts as a
     *            proxy, has the proxy service running.
     */
    external private fun nSetPort(value: Int)
    /**
     * Passed through as-is, so any range limits on the port are left to the native side.
     */
    fun setPort(value: Int) {
        nSetPort(value)
    }

    /**
     * Destroys the current JAVA instance.
     *
     * @param address reference to the native address.
     */
    external override fun releaseNative(address: Long)
}
