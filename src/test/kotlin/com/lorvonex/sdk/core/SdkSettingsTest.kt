/*
 * Tests SdkSettings' stored settings, its API token check, and how network state and the engine's
 * road map status drive connection callbacks, map-data readiness and automatic road map updates.
 * The engine side is driven through Robolectric shadows. engineReports calls the offboard listener
 * SdkSettings registered, on the SDK thread. ShadowContentStore records the content checks and
 * updaters the code creates. Every callback appends to heard, so assertions check both which
 * callbacks ran and in what order. The app lambdas and the auto-update flag are static and are
 * reset after each test.
 */
package com.lorvonex.sdk.core

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import com.lorvonex.TestHost
import com.lorvonex.sdk.content.EContentType
import com.lorvonex.sdk.content.EContentUpdaterStatus
import com.lorvonex.sdk.util.GemCall
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import stubs.engine.ShadowContentStore
import stubs.engine.ShadowContentUpdater
import stubs.engine.ShadowSdkSettings

@RunWith(RobolectricTestRunner::class)
class SdkSettingsTest {
    @get:Rule val sdk = TestHost.StartedSdk()
    private val heard = ArrayList<String>()
    /**
     * True when the caller runs on the main looper. Callbacks record it to show they are delivered
     * on main.
     */
    private val onMain get() = Looper.getMainLooper().isCurrentThread
    /**
     * Records when each road map update starts and the code it completes with, so their order
     * against the other callbacks shows in heard.
     */
    private val updateListener = ProgressListener.create(onStarted = { heard += "update started" },
        onCompleted = { code, _ -> heard += "update $code" })

    @After
    fun forgetTheAppsLambdas() {
        // These are static, so a test's recording lambdas and a disabled auto-update would
        // otherwise carry over into the next test.
        SdkSettings.onConnectionStatusUpdated = {}
        SdkSettings.onConnected = {}
        SdkSettings.onMapDataReady = {}
        SdkSettings.onApiTokenRejected = {}
        SdkSettings.setAllowAutoMapUpdate(true)
    }

    /** The engine reports the road map's state to the listener SdkSettings gave it, on its own thread. */
    private fun engineReports(state: EOffboardListenerStatus) = GemCall.execute {
        // The shadow keeps the listener SdkSettings handed to the engine. Its status method is not
        // reachable directly, so it is invoked by reflection, with the enum's int value as a
        // primitive int.
        val listener = Shadow.extract<ShadowSdkSettings>(SdkSettings).offboardListener
        ReflectionHelpers.callInstanceMethod<Unit>(OffboardListener::class.java, listener, "onWorldwideRoadMapSupportStatusInt",
            ClassParameter.from(Int::class.javaPrimitiveType, state.value))
    }

    /** Runs what the SDK thread's work posts to it in turn, then the main thread's. */
    private fun settleAll() = repeat(2) { TestHost.settle() }

    @Test
    fun settingsWrittenAreReadBackAndKeptPerServiceGroupAndInSettingsServices() {
        // Each setter below is read back through its getter. The language must come back as the
        // same instance, not an equal copy.
        SdkSettings.unitSystem = EUnitSystem.ImperialUk
        SdkSettings.applicationName = "Atlas"
        SdkSettings.setApplicationVersion(2, 1, 0)
        val language = Language()
        SdkSettings.language = language
        SdkSettings.decimalSeparator = ','
        SdkSettings.setAllowOffboardServiceOnExtraChargedNetwork(EServiceGroupType.MapData, true)
        assertEquals(EUnitSystem.ImperialUk, SdkSettings.unitSystem)
        assertEquals("Atlas", SdkSettings.applicationName)
        assertEquals(listOf(2, 1, 0), SdkSettings.getApplicationVersion())
        assertSame(language, SdkSettings.language)
        assertEquals(',', SdkSettings.decimalSeparator)
        assertTrue(SdkSettings.getAllowOffboardServiceOnExtraChargedNetwork(EServiceGroupType.MapData))
        // Nothing has been transferred yet, so the MapData download count is zero.
        assertEquals(0L, SdkSettings.getTransferStatistics(EServiceGroupType.MapData).download)
        // The engine's languages come with its resources, which the stand-in does not hold.
        assertEquals(emptyList<Language>(), SdkSettings.getLanguagesList())

        // An integer set inside group "map" is stored under the key "map/zoom". Reading the bare
        // "zoom" therefore misses and returns the given default of -1, while "map/zoom" returns
        // 12.
        val store = SettingsService.produce("app.ini")
        store.beginGroup("map")
        store.setIntValue("zoom", 12)
        store.endGroup()
        assertEquals(listOf(-1, 12), listOf(store.getIntValue("zoom", -1), store.getIntValue("map/zoom")))
    }

    @Test
    fun theTokenCheckRefusesAndTheAppHearsTheTokenWasRejectedOnMain() {
        SdkSettings.onApiTokenRejected = { heard += "token rejected on main $onMain" }
        // The check ends with AccessDenied through the progress listener first. Only then does the
        // app's rejection lambda run, on the main thread.
        SdkSettings.verifyAppAuthorization("app-token", ProgressListener.create(onCompleted = { code, _ -> heard += "verified $code" }))
        TestHost.settle()
        assertEquals(listOf("verified ${GemError.AccessDenied}", "token rejected on main true"), heard)
    }

    @Test
    fun aConnectionChecksForARoadMapUpdateAndOldDataUpdatesItUntilUpToDate() {
        SdkSettings.onConnectionStatusUpdated = { heard += "connected $it on main $onMain" }
        SdkSettings.onConnected = { heard += "onConnected" }
        SdkSettings.onMapDataReady = { heard += "map data ready $it" }
        // Auto-update is on, with updateListener attached, so update start and completion appear
        // in heard.
        SdkSettings.setAllowAutoMapUpdate(true, roadMapAutoUpdateListener = updateListener)
        // Earlier checks are counted so that only this test's checks are compared.
        val checks = ShadowContentStore.checks.size

        // The device's network comes up, as Android reports it.
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED)
        val connectivity = TestHost.context.getSystemService(ConnectivityManager::class.java)
        // Every registered connectivity callback, including the SDK's, is told that network 1 is
        // not metered.
        shadowOf(connectivity).networkCallbacks.forEach { it.onCapabilitiesChanged(ShadowNetwork.newInstance(1), capabilities) }
        settleAll()
        assertTrue(SdkSettings.isConnected())
        // Coming online triggers exactly one content check, for the RoadMap type.
        assertEquals(listOf(EContentType.RoadMap.value), ShadowContentStore.checks.drop(checks))

        // OldData reports the map data as not ready and starts an update. With no connection, that
        // update completes with NoConnection.
        engineReports(EOffboardListenerStatus.OldData)
        settleAll()
        engineReports(EOffboardListenerStatus.UpToDate)
        TestHost.settle()
        assertTrue(SdkSettings.isMapDataReady())
        // UpToDate then flips readiness to true, after the failed update's completion.
        assertEquals(listOf("connected true on main true", "onConnected", "map data ready false", "update started",
            "update ${GemError.NoConnection}", "map data ready true"), heard)

        // Data that grows old again is no longer ready.
        engineReports(EOffboardListenerStatus.ExpiredData)
        settleAll()
        assertFalse(SdkSettings.isMapDataReady())
    }

    @Test
    fun oneRoadMapUpdateRunsAtATimeIsAppliedWhenReadyAndAFinishedOneMakesRoomForTheNext() {
        SdkSettings.setAllowAutoMapUpdate(true, roadMapAutoUpdateListener = updateListener)
        val made = ShadowContentStore.updaters.size
        // Lists only the updaters created in this test, as their shadows.
        fun updaters() = ShadowContentStore.updaters.drop(made).map { Shadow.extract<ShadowContentUpdater>(it) }

        // On the SDK thread, before the engine answers the updates started.
        val whileRunning = GemCall.execute {
            // These steps run inside one SDK-thread call, so no queued work runs between them. The
            // first OldData creates updater 0. ExpiredData creates none while it runs, so busy is
            // 1. PartiallyReady makes updater 0 apply once. The next OldData then creates a second
            // updater, giving [1, 1, 2].
            engineReports(EOffboardListenerStatus.OldData)
            engineReports(EOffboardListenerStatus.ExpiredData) // Busy: the first update still runs
            val busy = updaters().size
            updaters()[0].listener!!.notifyStatusChanged(EContentUpdaterStatus.PartiallyReady.value)
            engineReports(EOffboardListenerStatus.OldData)
            listOf(busy, updaters()[0].applied, updaters().size)
        }
        assertEquals(listOf(1, 1, 2), whileRunning)
        // Both updaters end with NoConnection here, which frees the slot for the next one.
        settleAll()

        // Both ended without their content (GemError.NoConnection): the next old data starts a new one.
        engineReports(EOffboardListenerStatus.ExpiredData)
        // engineReports returns after its SDK-thread call, so the third updater already exists.
        assertEquals(3, updaters().size)
        settleAll()

        // With auto-update off, OldData creates no updater and only reports the data as not ready.
        SdkSettings.setAllowAutoMapUpdate(false)
        SdkSettings.onMapDataReady = { heard += "map data ready $it" }
        engineReports(EOffboardListenerStatus.OldData)
        TestHost.settle()
        assertEquals(3, updaters().size)
        assertEquals("map data ready false", heard.last())
    }
}
