package com.lorvonex.sdk.core

import com.lorvonex.sdk.content.ContentStore
import com.lorvonex.sdk.content.ContentUpdater
import com.lorvonex.sdk.content.EContentType
import com.lorvonex.sdk.content.EContentUpdaterStatus
import com.lorvonex.sdk.util.EnumHelp
import com.lorvonex.sdk.util.GEMLog
import com.lorvonex.sdk.util.GemCall
import com.lorvonex.sdk.util.GemNativeObj
import com.lorvonex.sdk.util.Util.postOnMain

/**
 * The singleton class SdkSettings is responsible with the following general SDK user
 * agent configuration actions:
 *
 *  1. Setting the application authorization token.
 *  2. Setting the application's name.
 *  3. Setting/getting the unit system.
 *  4. Setting/getting the application GUI language.
 *  5. Getting the array of supported languages on the current platform.
 *  6. Setting/getting the application voice.
 *  7. Setting/getting the decimal separator character.
 *  8. Setting/getting the digits group separator character.
 *  9. Enabling/disabling connection and activating/deactivating the worldwide roadmap maps
 *     support.
 * 10. Enabling/disabling the offboard services on extra charged networks.
 * 11. Asynchronously verifying the application authorization token.
 * 12. Setting the application version.
 * 13. Getting the application version.
 */
object SdkSettings : GemNativeObj() {
    // Callbacks
    var onConnectionStatusUpdated: (Boolean) -> Unit = {}
    /**
     * Posted to main after onConnectionStatusUpdated(true), so both fire in that order for one
     * connection.
     */
    var onConnected: () -> Unit = {}
    var onWorldwideRoadMapSupportDisabled: (EOffboardListenerReason) -> Unit = {}
    var onWorldwideRoadMapSupportEnabled: () -> Unit = {}
    var onWorldwideRoadMapSupportStatus: (EOffboardListenerStatus) -> Unit = {}
    var onResourcesReadyToDeploy: () -> Unit = {}
    /**
     * Invoked on the offboard listener's thread, unlike the other callbacks, which are posted to
     * main. The default allows every resource update.
     */
    var isResourcesUpdateAllowed: () -> Boolean = { true }
    var onOnlineCacheSizeChange: (Int) -> Unit = {}
    var onWorldwideRoadMapVersionUpdated: () -> Unit = {}
    var onWorldwideRoadMapUnsupportedCapabilities: () -> Unit = {}

    /**
     * Notifies when the token is rejected.
     */
    var onApiTokenRejected: () -> Unit = {}

    /**
     * Notifies when the new token information has been received within the update response.
     */
    var onApiTokenUpdated: () -> Unit = {}
    /**
     * Receives false on OldData or ExpiredData and true on UpToDate, always on the main thread.
     */
    var onMapDataReady: (Boolean) -> Unit = {}

    /**
     * This single listener is handed to native code through allowConnection. It also carries the
     * auto-update settings and the connection and map-ready flags that the public getters read.
     */
    private val lambdaOffboardListener =
        object : OffboardListener() {
            var isConnected: Boolean = false
            // Configuration for auto updating the map.
            var allowRoadMapAutoUpdate: Boolean = true
            var allowRoadMapUpdateChargeNetwork: Boolean = true
            var isMapDataReady: Boolean = false
            var roadMapAutoUpdateListener: ProgressListener? = null
            // keep this reference to put mapUpdater on null when update is finished
            var mapUpdater: ContentUpdater? = null

            override fun onConnectionStatusUpdated(connected: Boolean) {
                // Stored before posting, so isConnected() already reflects the new state when the
                // posted callback runs.
                this.isConnected = connected
                // Every public callback is posted to the main thread, so user code never runs on
                // the native listener thread.
                postOnMain { SdkSettings.onConnectionStatusUpdated(connected) }
                if (connected) {
                    postOnMain(onConnected)
                    // Every transition to connected triggers a road map update check off the main
                    // thread.
                    GemCall.postAsync {
                        ContentStore().checkForUpdate(EContentType.RoadMap)
                    }
                }
            }

            override fun onWorldwideRoadMapSupportDisabled(reason: EOffboardListenerReason) {
                postOnMain { SdkSettings.onWorldwideRoadMapSupportDisabled(reason) }
            }

            override fun onWorldwideRoadMapSupportEnabled() {
                postOnMain { SdkSettings.onWorldwideRoadMapSupportEnabled() }
            }

            override fun onWorldwideRoadMapSupportStatus(state: EOffboardListenerStatus) {
                postOnMain { SdkSettings.onWorldwideRoadMapSupportStatus(state) }
                when(state) {
                    EOffboardListenerStatus.OldData,
                    EOffboardListenerStatus.ExpiredData -> {
                        // Listeners learn that data is not ready before the auto update is tried,
                        // even when auto update is off.
                        isMapDataReady = false
                        postOnMain { onMapDataReady(false) }
                        if (allowRoadMapAutoUpdate) {
                            val error = updateRoadMap(
                                allowRoadMapUpdateChargeNetwork,
                                roadMapAutoUpdateListener
                            )

                            // An auto-update failure is only logged; roadMapAutoUpdateListener is
                            // not told about it.
                            if (error != GemError.NoError) {
                                GEMLog.error(this, "onWorldwideRoadMapSupportStatus(): error = ${GemError.getMessage(error)}")
                            }
                        }
                    }
                    EOffboardListenerStatus.UpToDate -> {
                        // Only UpToDate sets this flag to true; isMapDataReady() reads it.
                        isMapDataReady = true
                        postOnMain { onMapDataReady(true) }
                    }
                    else -> { }
                }
            }

            override fun onResourcesReadyToDeploy() {
                postOnMain { SdkSettings.onResourcesReadyToDeploy() }
            }

            override fun isResourcesUpdateAllowed(): Boolean {
                // Called directly rather than posted, because the native side needs the answer
                // now. The user lambda therefore runs on the listener's calling thread, not on
                // main.
                return SdkSettings.isResourcesUpdateAllowed()
            }

            override fun onOnlineCacheSizeChange(size: Int) {
                postOnMain { SdkSettings.onOnlineCacheSizeChange(size) }
            }

            override fun onWorldwideRoadMapVersionUpdated() {
                postOnMain { SdkSettings.onWorldwideRoadMapVersionUpdated() }
                // A new road map version also triggers an update check, just as reconnecting does.
                GemCall.postAsync {
                    ContentStore().checkForUpdate(EContentType.RoadMap)
                }
            }

            override fun onWorldwideRoadMapUnsupportedCapabilities() {
                postOnMain { SdkSettings.onWorldwideRoadMapUnsupportedCapabilities() }
            }

            override fun onApiTokenRejected() {
                postOnMain { SdkSettings.onApiTokenRejected() }
            }

            override fun onApiTokenUpdated() {
                postOnMain { SdkSettings.onApiTokenUpdated() }
            }

            // Starts updating the road map; the updater is applied once it is ready.
            private fun updateRoadMap(allowChargedNetwork: Boolean, listener: ProgressListener?): Int {
                if (mapUpdater != null) {
                    // Only one road map update runs at a time. While an updater is held, this code
                    // is returned and no second update starts.
                    return GemError.Busy
                }

                // createContentUpdater may return no pair at all; that case, and a pair with a
                // null updater but no error, both give -1.
                val (updater, error) = ContentStore().createContentUpdater(EContentType.RoadMap)
                    ?: return GemError.General
                if (error != GemError.NoError) {
                    return error
                }
                if (updater == null) {
                    return GemError.General
                }
                // Stored before update() is called, so a status callback arriving during the
                // update hits the guard above instead of creating another updater.
                mapUpdater = updater

                val lambdaOnComplete: (Int, String) -> Unit = { errorCode, hint ->
                    // An update that ended without its content is finished too: the next OldData
                    // or ExpiredData status starts a fresh one.
                    if (errorCode != GemError.NoError && mapUpdater === updater) mapUpdater = null
                    listener?.notifyComplete(errorCode, hint)
                }

                val lambdaOnStart: (Boolean) -> Unit = { hasProgress -> listener?.notifyStart(hasProgress) }

                val lambdaOnProgress: (Int) -> Unit = { percentage ->
                    listener?.notifyProgress(percentage)
                }

                val lambdaUpdateStateChanged: (Int) -> Unit = { state ->
                    when(EnumHelp.fromInt<EContentUpdaterStatus>(state)) {
                        EContentUpdaterStatus.FullyReady,
                        EContentUpdaterStatus.PartiallyReady -> {
                            // The updater is applied as soon as it is fully or partially ready.
                            // Clearing it afterwards lets the next OldData or ExpiredData status
                            // start a fresh update.
                            mapUpdater?.apply()
                            mapUpdater = null
                        }
                        else -> { }
                    }

                }

                val lambdaListener = ProgressListener.create(
                    lambdaOnStart,
                    lambdaOnProgress,
                    lambdaOnComplete,
                    lambdaUpdateStateChanged,
                    false
                )
                // Returns the result of update(), or -1 if mapUpdater has already been cleared.
                return mapUpdater?.update(allowChargedNetwork, lambdaListener) ?: GemError.General
            }
        }

    // Set the language based on the ISO codes.
    external fun setLanguageBasedOnIsoCodes(lang: String, region: String, script: String, variant: Int = 0)

    // Get the best match language given the iso codes.
    external fun getBestLanguageMatch(
        lang: String,
        region: String,
        script: String,
        variant: Int = 0
    ): Language?

    // Get the best matching voices given the language and region codes.
    external fun getBestVoiceMatch(
        lang: String,
        region: String
    ): ArrayList<Voice>?

    // Set the language by its name.
    external fun setLanguageAsString(languageName: String)

    // Set the voice based on a file path.
    external fun setVoiceByPath(filepath: String)

    // Sets the application version.
    external fun setApplicationVersion(versionMajor: Int, versionMinor: Int, versionMicro: Int)

    // Gets the application version.
    external fun getApplicationVersion(): ArrayList<Int>

    // NATIVE METHODS
    // Authorization
    external fun verifyAppAuthorization(token: String, listener: ProgressListener)

    // Offboard services and transfer statistics
    fun setAllowOffboardServiceOnExtraChargedNetwork(type: EServiceGroupType, allow: Boolean) {
        return nSetAllowOffboardServiceOnExtraChargedNetwork(type.value, allow)
    }

    fun getAllowOffboardServiceOnExtraChargedNetwork(type: EServiceGroupType): Boolean {
        return nGetAllowOffboardServiceOnExtraChargedNetwork(type.value)
    }

    fun getTransferStatistics(type: EServiceGroupType): TransferStatistics {
        return nGetTransferStatistics(type.value)
    }

    /**
     * The native side stores an Int; the getter maps it back through EnumHelp.
     */
    var unitSystem: EUnitSystem
        get() = EnumHelp.fromInt<EUnitSystem>(nGetUnitSystem())
        set(value) = nSetUnitSystem(value.value)

    // Set the user agent authorization token.
    var appAuthorization: String?
        set(value) = nSetAppAuthorization(value ?: "")
        get() = appAuthorization()

    // Set the user agent application name.
    var applicationName: String?
        set(value) = nSetApplicationName(value ?: "")
        get() = applicationName()

    // Set the user agent device name.
    var deviceName: String?
        set(value) = nSetDeviceName(value ?: "")
        get() = deviceName()

    // Set the user agent device model.
    var deviceModel: String?
        set(value) = nSetDeviceModel(value ?: "")
        get() = deviceModel()

    // Set the language based on a language definition object.
    var language: Language?
        set(value) = nSetLanguage(value)
        get() = language()

    // Return a list of the supported languages on current platform.
    fun getLanguagesList(): ArrayList<Language> {
        return languageList()
    }

    /**
     * As with unitSystem, the enum travels to native code as its Int value.
     */
    var mapLanguage: EMapLanguage
        set(value) = nSetMapLanguage(value.value)
        get() = EnumHelp.fromInt<EMapLanguage>(mapLanguage())

    // Set the voice based on a voice definition object.
    var voice: Voice?
        set(value) = nSetVoice(value)
        get() = voice()

    // Set the user agent provider.
    var networkProvider: NetworkProvider?
        set(value) = nSetNetworkProvider(value)
        get() = networkProvider()

    // Maximum space for tiles.
    var tilesMaxSpace: Int
        set(value) = nSetTilesMaxSpace(value)
        get() = tilesMaxSpace()

    // Set the user agent decimal separator character.
    var decimalSeparator: Char
        set(value) = nSetDecimalSeparator(value)
        get() = decimalSeparator()

    // Set the user agent digits group separator character.
    var digitGroupSeparator: Char
        set(value) = nSetDigitGroupSeparator(value)
        get() = digitGroupSeparator()

    // Enable / disable the connection; the offboard listener receives the Worldwide Roadmap events.
    var allowConnection: Boolean
        set(value) = nSetAllowConnection(value, lambdaOffboardListener)
        get() = allowConnection()

    /**
     * This is false until the first connection status callback and then holds the last reported
     * state.
     */
    fun isConnected(): Boolean {
        return lambdaOffboardListener.isConnected
    }

    /**
     * The new settings are read only when the next OldData or ExpiredData status arrives; an
     * update already in progress keeps its original network choice and listener.
     */
    fun setAllowAutoMapUpdate(
        value: Boolean,
        allowChargeNetwork: Boolean = true,
        roadMapAutoUpdateListener: ProgressListener? = null
    ) {
        lambdaOffboardListener.apply {
            allowRoadMapAutoUpdate = value
            allowRoadMapUpdateChargeNetwork = allowChargeNetwork
            this.roadMapAutoUpdateListener = roadMapAutoUpdateListener
        }
    }

    /**
     * This is false until an UpToDate status has been received.
     */
    fun isMapDataReady(): Boolean {
        return lambdaOffboardListener.isMapDataReady
    }

    // NATIVE METHODS
    private external fun nSetAllowOffboardServiceOnExtraChargedNetwork(
        type: Int,
        allow: Boolean
    )

    private external fun nGetAllowOffboardServiceOnExtraChargedNetwork(type: Int): Boolean
    private external fun nGetTransferStatistics(type: Int): TransferStatistics

    private external fun nSetUnitSystem(unitSystem: Int)
    private external fun nGetUnitSystem(): Int

    private external fun nSetAppAuthorization(text: String)
    private external fun appAuthorization(): String

    private external fun nSetApplicationName(name: String)
    private external fun applicationName(): String

    private external fun nSetDeviceName(name: String)
    private external fun deviceName(): String

    private external fun nSetDeviceModel(deviceModel: String)
    private external fun deviceModel(): String

    private external fun nSetLanguage(language: Language?)
    private external fun language(): Language?

    private external fun languageList(): ArrayList<Language>

    private external fun nSetMapLanguage(language: Int)
    private external fun mapLanguage(): Int

    private external fun nSetVoice(voice: Voice?)
    private external fun voice(): Voice?

    private external fun nSetNetworkProvider(networkProvider: NetworkProvider?)
    private external fun networkProvider(): NetworkProvider?

    private external fun nSetTilesMaxSpace(space: Int)
    private external  fun tilesMaxSpace(): Int

    private external fun nSetDecimalSeparator(separator: Char)
    private external fun decimalSeparator(): Char

    private external fun nSetDigitGroupSeparator(separator: Char)
    private external fun digitGroupSeparator(): Char

    private external fun nSetAllowConnection(allow: Boolean, listener: OffboardListener?)
    private external fun allowConnection(): Boolean

    override external fun nativeAlloc(): Long
    override external fun releaseNative(address: Long)
}
