/*
 * Checks GemSdk startup and release against the engine shadows. The tests cover which folders and
 * files startup makes, which settings and defaults it installs, and how the token is chosen. They
 * also cover how missing resources are retried, and that repeated starts and a release leave one
 * working setup. ShadowGemSdk.resourceMissingAnswers sets how many startups the engine answers
 * with missing resources. @After resets it and releases, so each test begins with the SDK
 * released.
 */
package com.lorvonex.sdk.core

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import com.lorvonex.TestHost
import com.lorvonex.sdk.core.defaults.DefaultSoundSession
import com.lorvonex.sdk.core.defaults.network.DefaultNetworkProvider
import com.lorvonex.sdk.sensordatasource.PositionService
import com.lorvonex.sdk.util.GemCall
import com.lorvonex.sdk.util.Util
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.engine.ShadowGemSdk
import stubs.engine.ShadowINetworkListener
import stubs.engine.ShadowSdkSettings
import java.io.File

@RunWith(RobolectricTestRunner::class)
class GemSdkTest {
    private val context = TestHost.context
    /**
     * Reads the bundled asset on each use, to compare with the copy startup writes.
     */
    private val bundledStyle get() = context.assets.open("offlinestyles/example.style").reader().readText()

    @After
    fun release() {
        ShadowGemSdk.resourceMissingAnswers = 0
        GemSdk.release()
    }

    @Test
    fun startsWholeAndReleases() {
        assertTrue(TestHost.startSdk("app-token"))
        assertTrue(GemSdk.isInitialized())
        assertEquals(File(context.getDir("logs", Context.MODE_PRIVATE), "applog.txt").path, GemSdk.appLogPath)
        // internalStoragePath is the folder holding Data, not Data itself.
        val data = File(Util.getAppDirInternalPath(context), "Data")
        assertEquals(data.parent, GemSdk.internalStoragePath)
        // Startup copies these four resource folders into Data.
        assertEquals(setOf("Res", "Maps", "AudioRes", "SceneRes"), data.list()!!.toSet())
        assertEquals(bundledStyle, File(data, "SceneRes/example.style").readText())
        assertEquals("app-token", SdkSettings.appAuthorization)
        // Kept so its address can be checked after release.
        val source = PositionService.dataSource!!
        assertTrue(DefaultSoundSession.isInitialized())
        assertSame(DefaultNetworkProvider, SdkSettings.networkProvider)

        // A connectivity change reaches the listener the engine gave the provider.
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED)
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).networkCallbacks.forEach { it.onCapabilitiesChanged(ShadowNetwork.newInstance(1), capabilities) }
        val engineListener = Shadow.extract<ShadowSdkSettings>(SdkSettings).networkListener
        val connection = Shadow.extract<ShadowINetworkListener>(engineListener)
        assertEquals(GemError.NoError, connection.connectResult)
        assertEquals(ENetworkType.Free.value, connection.networkType)

        GemSdk.release()
        assertFalse(GemSdk.isInitialized())
        // After release the data source's engine address reads 0, on the SDK thread.
        assertEquals(0L, GemCall.runSynced { source.address })
    }

    @Test
    fun aNetworkChangeAfterSeveralStartsReachesTheProviderOnce() {
        // Three full start and release cycles come before the fourth start; one report means
        // callbacks from earlier starts no longer reach the provider.
        repeat(3) { assertTrue(TestHost.startSdk()); GemSdk.release() }
        assertTrue(TestHost.startSdk())
        var reports = 0
        DefaultNetworkProvider.setListener(object : NetworkListener() {
            override fun onConnectFinished(connectResult: Int, networkType: ENetworkType, https: ProxyDetails, http: ProxyDetails) { reports++ }
        })
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).networkCallbacks.forEach { it.onCapabilitiesChanged(ShadowNetwork.newInstance(1), ShadowNetworkCapabilities.newInstance()) }
        assertEquals(1, reports)
    }

    @Test
    fun bothPathsEmptyAreRefused() {
        // With both paths empty, initialize returns -15 and the SDK stays uninitialized.
        assertEquals(-15, GemSdk.initialize(context, null, internalPath = "", externalPath = ""))
        assertFalse(GemSdk.isInitialized())
    }

    @Test
    fun missingResourcesAreCopiedAgainWithForceAndRetriedOnce() {
        // A stale file is kept by a normal start. One missing-resource answer makes startup copy
        // again with force and overwrite it, and two answers make the start fail, so the retry
        // happens once.
        val style = File(Util.getAppDirInternalPath(context), "Data/SceneRes/example.style")
        style.parentFile!!.mkdirs()
        style.writeText("stale")
        assertTrue(TestHost.startSdk())
        assertEquals("stale", style.readText())
        GemSdk.release()

        ShadowGemSdk.resourceMissingAnswers = 1
        assertTrue(TestHost.startSdk())
        assertEquals(bundledStyle, style.readText())
        GemSdk.release()

        ShadowGemSdk.resourceMissingAnswers = 2
        assertFalse(TestHost.startSdk())
    }

    @Test
    fun tokenComesFromTheArgumentElseTheManifestAndThePlaceholderIsIgnored() {
        // Writes the manifest token into the app's meta-data, starts, and returns the token in
        // use, releasing before the next case.
        fun start(token: String?, manifestToken: String): String? {
            val app = shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName).applicationInfo!!
            app.metaData = Bundle().apply { putString("com.lorvonex.sdk.token", manifestToken) }
            assertTrue(TestHost.startSdk(token))
            return SdkSettings.appAuthorization.also { GemSdk.release() }
        }
        // The argument wins over the manifest. The placeholder "YOUR_TOKEN" as argument falls back
        // to the manifest, and a null argument with the placeholder in the manifest gives an empty
        // token.
        assertEquals("app-token", start("app-token", "manifest-token"))
        assertEquals("manifest-token", start("YOUR_TOKEN", "manifest-token"))
        assertEquals("", start(null, "YOUR_TOKEN"))
    }

    @Test
    fun secondStartReturnsAtOnceAndReleasedSdkStartsAgain() {
        assertTrue(TestHost.startSdk("first"))
        // A second start while running returns true but keeps the first token; only after release
        // does a new token apply.
        assertTrue(TestHost.startSdk("second"))
        assertEquals("first", SdkSettings.appAuthorization)
        GemSdk.release()
        assertTrue(TestHost.startSdk("again"))
        assertTrue(GemSdk.isInitialized())
        assertEquals("again", SdkSettings.appAuthorization)
    }
}
