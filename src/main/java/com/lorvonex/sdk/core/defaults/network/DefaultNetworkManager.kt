package com.lorvonex.sdk.core.defaults.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities
import android.net.ProxyInfo
import com.lorvonex.sdk.core.ENetworkType
import com.lorvonex.sdk.core.EProxyType
import com.lorvonex.sdk.core.ProxyDetails

/**
 * Watches the default network through its own ConnectivityManager callback, registered at
 * construction, and reports the network type (Free unless metered) with the https and http proxy
 * whenever they change. Android has one proxy for both, so both carry it; without one they are
 * default ProxyDetails.
 */
class DefaultNetworkManager(applicationContext: Context) {
    var onConnectionTypeChangedCallback: ((type: ENetworkType, https: ProxyDetails, http: ProxyDetails) -> Unit)? = null

    private var capabilities: NetworkCapabilities? = null
    private var linkProperties: LinkProperties? = null
    /**
     * The last reported type and proxy; capability updates that change neither are not reported.
     */
    private var lastReported: Pair<ENetworkType, ProxyInfo?>? = null

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
            capabilities = networkCapabilities
            report()
        }

        override fun onLinkPropertiesChanged(network: Network, linkProperties: LinkProperties) {
            this@DefaultNetworkManager.linkProperties = linkProperties
            report()
        }

        // The next network is reported even if it has the same type and proxy.
        override fun onLost(network: Network) {
            capabilities = null
            linkProperties = null
            lastReported = null
        }
    }

    init {
        val connectivityManager = applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        registeredCallback?.let { connectivityManager.unregisterNetworkCallback(it) }
        connectivityManager.registerDefaultNetworkCallback(networkCallback)
        registeredCallback = networkCallback
    }

    private fun report() {
        val capabilities = capabilities ?: return
        val type = if (capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED))
            ENetworkType.Free else ENetworkType.ExtraCharged
        val proxy = linkProperties?.httpProxy

        if (lastReported == Pair(type, proxy)) return
        lastReported = Pair(type, proxy)

        onConnectionTypeChangedCallback?.invoke(type, proxyDetails(proxy), proxyDetails(proxy))
    }

    private fun proxyDetails(proxy: ProxyInfo?): ProxyDetails {
        val host = proxy?.host ?: return ProxyDetails()
        return ProxyDetails(EProxyType.Http, host, proxy.port)
    }

    private companion object {
        /**
         * One callback stays registered across SDK starts: each new manager's replaces the previous one.
         */
        var registeredCallback: ConnectivityManager.NetworkCallback? = null
    }
}
