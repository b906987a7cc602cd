package com.lorvonex.sdk.core

import com.lorvonex.sdk.util.EnumHelp
import com.lorvonex.sdk.util.GemNativeObj

@Suppress("KotlinJniMissingFunction")
open class INetworkListener : GemNativeObj {
    constructor() : super()
    constructor(address: Long) : super(address)
    constructor(address: Long, isRef: Boolean) : super(address, isRef)

    /**
     * This function is called to notify that a network connection was established.
     * @param connectResult an error code when using a network operation.
     * @param networkType the network type that was established. Assumed to be ENT_FREE by default.
     * @param https represents the https proxy details if we use a proxy
     * for the established connection. Assumed to be a default instance of the ProxyDetails class by default.
     * @param http represents the http proxy details if we use a proxy
     * for the established connection. Assumed to be a default instance of the ProxyDetails class by default.
     */
    private external fun nOnConnectFinished(connectResult: Int, networkType: Int, https : ProxyDetails, http : ProxyDetails)
    /**
     * When arguments are omitted, networkType defaults to Free and each proxy argument gets a
     * fresh ProxyDetails instance for that call.
     */
    open fun onConnectFinished(connectResult: Int, networkType: ENetworkType = ENetworkType.Free, https : ProxyDetails = ProxyDetails(), http : ProxyDetails = ProxyDetails()) {
        nOnConnectFinished(connectResult, networkType.value, https, http)
    }
    // Converts the raw network type to an enum and forwards the call.
    fun onConnectFinished(connectResult: Int, networkType: Int, https : ProxyDetails, http : ProxyDetails) {
        // The type argument picks the enum overload above. The !! throws NullPointerException if the
        // raw network type has no enum value, and subclass overrides of the enum form still
        // receive the call.
        onConnectFinished(
            connectResult = connectResult,
            networkType = EnumHelp.fromInt<ENetworkType>(networkType)!!,
            https = https,
            http = http
        )
    }
    /**
     * This function is called to notify that a failure on the network module arose when trying to establish a connection.
     * @param errorCode details of the error that occurred.
     */
    open external fun onNetworkFailed(errorCode: Int)

    /**
     * This function is called to notify that the mobile network country code has been changed. Mobile network
     * country code is changed if roaming is occurred.
     * @param mcc the mobile country code. Mobile Country Code uniquely identifies the country of operation
     * of a mobile telephone network.
     */
    open external fun onMobileCountryCodeChanged(mcc: Int)

    override external fun releaseNative(address: Long)
}
