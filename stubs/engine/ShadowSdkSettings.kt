package stubs.engine

import com.lorvonex.sdk.core.INetworkListener
import com.lorvonex.sdk.core.NetworkProvider
import com.lorvonex.sdk.core.SdkSettings
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Stands in for the native engine libGEM behind SdkSettings: it keeps the app authorization and
 * the network provider written to it and reads them back, and hands the provider the
 * INetworkListener through which the engine learns of connection changes, as the engine does.
 * The engine's release forgets them. It accepts no token and reaches no server.
 */
@Implements(SdkSettings::class)
class ShadowSdkSettings {
    private var appAuthorization = ""
    private var networkProvider: NetworkProvider? = null

    /** The listener the engine gave the network provider. */
    var networkListener: INetworkListener? = null

    @Implementation
    fun nSetAppAuthorization(text: String) {
        appAuthorization = text
    }

    @Implementation
    fun appAuthorization(): String = appAuthorization

    @Implementation
    fun nSetNetworkProvider(provider: NetworkProvider?) {
        networkProvider = provider
        networkListener = provider?.let { INetworkListener() }
        provider?.setListener(networkListener)
    }

    @Implementation
    fun networkProvider(): NetworkProvider? = networkProvider

    fun clear() {
        appAuthorization = ""
        networkProvider = null
        networkListener = null
    }
}
