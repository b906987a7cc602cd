package stubs.engine

import com.lorvonex.sdk.core.GemError
import com.lorvonex.sdk.core.INetworkListener
import com.lorvonex.sdk.core.Language
import com.lorvonex.sdk.core.NetworkProvider
import com.lorvonex.sdk.core.OffboardListener
import com.lorvonex.sdk.core.ProgressListener
import com.lorvonex.sdk.core.SdkSettings
import com.lorvonex.sdk.core.TransferStatistics
import com.lorvonex.sdk.util.GemCall
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Stands in for the native engine libGEM behind SdkSettings: it keeps the settings written to it
 * (app authorization, network provider, unit system, application name and version, language, map
 * language, separators, tiles space, the rules for extra charged networks, whether to connect) and
 * reads them back, and keeps a transfer statistics object per service group (nothing transferred).
 * It hands the provider the INetworkListener through which the engine learns of connection changes,
 * as the engine does; while connecting is allowed, a finished connection the provider reports
 * (ShadowINetworkListener) raises onConnectionStatusUpdated on the OffboardListener given with
 * allowConnection, and disallowing it raises the disconnection. It holds no languages. It accepts no
 * token: verifyAppAuthorization completes with GemError.AccessDenied and raises onApiTokenRejected.
 * It reaches no server. The engine's release forgets what it kept.
 */
@Implements(SdkSettings::class)
class ShadowSdkSettings {
    private var appAuthorization = ""
    private var networkProvider: NetworkProvider? = null
    private var unitSystem = 0
    private var applicationName = ""
    private var applicationVersion = arrayListOf(0, 0, 0)
    private var language: Language? = null
    private var mapLanguage = 0
    private var decimalSeparator = '\u0000'
    private var digitGroupSeparator = '\u0000'
    private var tilesMaxSpace = 0
    private val chargedNetworkAllowed = HashMap<Int, Boolean>()
    private val transferStatistics = HashMap<Int, TransferStatistics>()
    private var allowConnection = false
    private var connected = false

    /** The listener the engine gave the network provider. */
    var networkListener: INetworkListener? = null

    /** The listener given with allowConnection, which the engine's offboard events go to. */
    var offboardListener: OffboardListener? = null
        private set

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

    @Implementation fun nSetUnitSystem(unitSystem: Int) { this.unitSystem = unitSystem }
    @Implementation fun nGetUnitSystem(): Int = unitSystem
    @Implementation fun nSetApplicationName(name: String) { applicationName = name }
    @Implementation fun applicationName(): String = applicationName
    @Implementation fun setApplicationVersion(major: Int, minor: Int, micro: Int) { applicationVersion = arrayListOf(major, minor, micro) }
    @Implementation fun getApplicationVersion(): ArrayList<Int> = ArrayList(applicationVersion)
    @Implementation fun nSetLanguage(language: Language?) { this.language = language }
    @Implementation fun language(): Language? = language
    @Implementation fun languageList(): ArrayList<Language> = ArrayList()
    @Implementation fun nSetMapLanguage(language: Int) { mapLanguage = language }
    @Implementation fun mapLanguage(): Int = mapLanguage
    @Implementation fun nSetDecimalSeparator(separator: Char) { decimalSeparator = separator }
    @Implementation fun decimalSeparator(): Char = decimalSeparator
    @Implementation fun nSetDigitGroupSeparator(separator: Char) { digitGroupSeparator = separator }
    @Implementation fun digitGroupSeparator(): Char = digitGroupSeparator
    @Implementation fun nSetTilesMaxSpace(space: Int) { tilesMaxSpace = space }
    @Implementation fun tilesMaxSpace(): Int = tilesMaxSpace

    @Implementation
    fun nSetAllowOffboardServiceOnExtraChargedNetwork(type: Int, allow: Boolean) {
        chargedNetworkAllowed[type] = allow
    }

    @Implementation
    fun nGetAllowOffboardServiceOnExtraChargedNetwork(type: Int): Boolean = chargedNetworkAllowed[type] ?: false

    @Implementation
    fun nGetTransferStatistics(type: Int): TransferStatistics =
        transferStatistics.getOrPut(type) { TransferStatistics(Natives.newAddress(), false) }

    @Implementation
    fun nSetAllowConnection(allow: Boolean, listener: OffboardListener?) {
        if (!allow) connection(false)
        allowConnection = allow
        offboardListener = listener
    }

    @Implementation
    fun allowConnection(): Boolean = allowConnection

    /** The network provider reported a finished connection with [result]. */
    fun connectFinished(result: Int) {
        if (allowConnection) connection(result == GemError.NoError)
    }

    private fun connection(connected: Boolean) {
        val listener = offboardListener ?: return
        if (connected == this.connected) return
        this.connected = connected
        GemCall.postAsync { listener.onConnectionStatusUpdated(connected) }
    }

    @Implementation
    fun verifyAppAuthorization(token: String, listener: ProgressListener) {
        Engine.complete(listener, GemError.AccessDenied)
        offboardListener?.let { GemCall.postAsync { it.onApiTokenRejected() } }
    }

    fun clear() {
        appAuthorization = ""
        networkProvider = null
        networkListener = null
        offboardListener = null
        allowConnection = false
        connected = false
        unitSystem = 0
        applicationName = ""
        applicationVersion = arrayListOf(0, 0, 0)
        language = null
        mapLanguage = 0
        decimalSeparator = '\u0000'
        digitGroupSeparator = '\u0000'
        tilesMaxSpace = 0
        chargedNetworkAllowed.clear()
        transferStatistics.clear()
    }
}
