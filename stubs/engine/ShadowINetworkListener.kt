package stubs.engine

import com.lorvonex.sdk.core.INetworkListener
import com.lorvonex.sdk.core.ProxyDetails
import com.lorvonex.sdk.core.SdkSettings
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow

/**
 * Stands in for the native engine libGEM behind the INetworkListener it hands a network provider:
 * it keeps the last connection result and network type it was told of, and tells the settings
 * (ShadowSdkSettings) of the finished connection. It reaches no server.
 */
@Implements(INetworkListener::class)
class ShadowINetworkListener {
    var connectResult: Int? = null
    var networkType: Int? = null

    @Implementation
    fun nOnConnectFinished(connectResult: Int, networkType: Int, https: ProxyDetails, http: ProxyDetails) {
        this.connectResult = connectResult
        this.networkType = networkType
        Shadow.extract<ShadowSdkSettings>(SdkSettings).connectFinished(connectResult)
    }
}
