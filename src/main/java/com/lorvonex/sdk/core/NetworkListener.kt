/*
 * Gives INetworkListener empty default handlers, so subclasses override only the network events
 * they need.
 */
package com.lorvonex.sdk.core

open class NetworkListener : INetworkListener() {
    override fun onNetworkFailed(errorCode: Int) {
    }

    override fun onConnectFinished(
        connectResult: Int,
        networkType: ENetworkType,
        https: ProxyDetails,
        http: ProxyDetails
    ) {
    }

    override fun onMobileCountryCodeChanged(mcc: Int) {
    }

    override external fun nativeAlloc(): Long
}
