package com.lorvonex.sdk.core.defaults.network

import com.lorvonex.sdk.core.ENetworkType
import com.lorvonex.sdk.core.GemError
import com.lorvonex.sdk.core.INetworkListener
import com.lorvonex.sdk.core.NetworkProvider
import com.lorvonex.sdk.core.ProxyDetails

/**
 * The network provider GemSdk sets by default. It keeps the listener the engine gives it and
 * passes each connection type change that DefaultNetworkManager reports on to it as a finished
 * connection.
 */
object DefaultNetworkProvider : NetworkProvider() {
    private var listener: INetworkListener? = null

    override fun setListener(listener: INetworkListener?) {
        this.listener = listener
    }

    fun onNetworkConnectionTypeChanged(type: ENetworkType, https: ProxyDetails, http: ProxyDetails) {
        listener?.onConnectFinished(GemError.NoError, type, https, http)
    }
}
