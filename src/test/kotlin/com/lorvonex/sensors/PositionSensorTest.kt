/*
 * Runs PositionSensor under Robolectric against the shadowed LocationManager, with permissions
 * granted before each test and a Recorder catching every sample and state change. Each test builds
 * Location fixes with fix(), starts the sensor through started(), and pushes fixes through
 * simulate(). Both helpers drain the main looper, so work the sensor posted there has run before
 * the asserts. The tests cover the start preferences and the start-time fix, the cached fix, the
 * provider codes, and the invalid sample sent when providers go off. They also check how
 * permissions decide whether start is allowed.
 */
package com.lorvonex.sensors

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.app.Application
import android.location.Location
import android.location.LocationManager
import android.location.LocationManager.GPS_PROVIDER
import android.location.LocationManager.NETWORK_PROVIDER
import android.location.LocationManager.PASSIVE_PROVIDER
import android.os.Looper
import com.lorvonex.TestHost
import com.lorvonex.datatypes.GPPositionData
import com.lorvonex.internal.RunningObject.EState
import com.lorvonex.sensors.core.EErrorCode
import com.lorvonex.sensors.core.EPermissionStatus
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PositionSensorTest {
    /**
     * A getter, so each use looks the service up again from TestHost.context.
     */
    private val locationManager get() = TestHost.context.getSystemService(LocationManager::class.java)!!
    private val app get() = shadowOf(TestHost.context as Application)
    private val recorder = Recorder()
    /**
     * Counts the fixes made so far in one test; JUnit makes a new instance per test, so each
     * test's first fix is at 60 s.
     */
    private var fixes = 0

    /**
     * Grants both location permissions; the permission test takes them back itself.
     */
    @Before
    fun granted() = app.grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION)

    private fun fix(provider: String, lat: Double, lon: Double) = Location(provider).apply {
        latitude = lat; longitude = lon; altitude = 120.0; bearing = 90f; speed = 12.5f; accuracy = 4f
        verticalAccuracyMeters = 6f; speedAccuracyMetersPerSecond = 0.5f; bearingAccuracyDegrees = 3f
        // Fixes a minute apart, so LocationManager's minimum interval lets each one through.
        elapsedRealtimeNanos = 60_000_000_000L * ++fixes
        // Wall time follows elapsed time: the first fix has 60_000_000_000 ns, so 60_000 ms, so
        // time 1_700_000_060_000, which is the fixTime checked below.
        time = 1_700_000_000_000 + elapsedRealtimeNanos / 1_000_000
    }

    /**
     * Starts a sensor that reports to recorder and asserts the start succeeded, so every test
     * starts from a running sensor.
     */
    private fun started(preferences: Map<String, String> = emptyMap()) = PositionSensor(TestHost.context).also {
        it.setListener(recorder)
        assertEquals(EErrorCode.OperationSucceeded, it.start(preferences))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * A fix can be pushed on one provider's channel while carrying another provider's name; the
     * provider test relies on this.
     */
    private fun simulate(provider: String, location: Location) {
        shadowOf(locationManager).simulateLocation(provider, location)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun sendsTheLastKnownFixAtStartThenEachNewFixUntilStopped() {
        // Set before start, so the single sample seen right after start can only come from the
        // last known GPS fix.
        shadowOf(locationManager).setLastKnownLocation(GPS_PROVIDER, fix(GPS_PROVIDER, 48.85, 2.35))
        val sensor = started(mapOf("frequency" to "500", "pos_distance" to "2.5"))
        assertEquals(EState.Running, sensor.getState())
        with(recorder.data.single() as GPPositionData) {
            assertEquals(listOf(2, 48.85, 2.35, 120.0), listOf(provider, latitude, longitude, altitude))
            assertEquals(listOf(90.0, 12.5, 4.0, 6.0, 0.5, 3.0),
                listOf(bearing, speed, accuracy, verticalAccuracy, speedAccuracy, bearingAccuracy))
            assertEquals(1_700_000_060_000, fixTime)
        }
        // The preferences reach the GPS request: "500" becomes a 500 ms interval and "2.5" a 2.5 m
        // minimum distance.
        with(shadowOf(locationManager).getLocationRequests(GPS_PROVIDER).single()) {
            assertEquals(500L, intervalMillis)
            assertEquals(2.5f, minUpdateDistanceMeters)
        }

        // Network fixes are delivered too, with provider code 1 where GPS has 2.
        simulate(NETWORK_PROVIDER, fix(NETWORK_PROVIDER, 45.76, 4.83))
        with(recorder.last<GPPositionData>()) {
            assertEquals(listOf(1, 45.76, 4.83), listOf(provider, latitude, longitude))
        }

        // After stop, a new fix must not add a sample, and the states must run Starting, Running,
        // Stopping, Stopped.
        val count = recorder.data.size
        assertEquals(EErrorCode.OperationSucceeded, sensor.stop())
        simulate(GPS_PROVIDER, fix(GPS_PROVIDER, 1.0, 1.0))
        assertEquals(count, recorder.data.size)
        assertEquals(Recorder.startedAndStopped, recorder.states)
        // Without preferences: 1000 ms and no minimum distance.
        with(started().preferences) { assertEquals(listOf("1000", "0.0"), listOf(get("frequency"), get("pos_distance"))) }
    }

    @Test
    fun aStartWithoutAnyFixSendsTheFixCachedFromAnEarlierRun() {
        // The first run keeps its GPS fix; clearing every provider's last known fix leaves that
        // kept fix as the only source for the next start.
        started().also { simulate(GPS_PROVIDER, fix(GPS_PROVIDER, 40.4, -3.7)) }.stop()
        listOf(GPS_PROVIDER, NETWORK_PROVIDER, PASSIVE_PROVIDER).forEach {
            shadowOf(locationManager).setLastKnownLocation(it, null)
        }
        recorder.data.clear()
        started()
        with(recorder.data.single() as GPPositionData) {
            // The speed comes back as well, so the whole fix is kept, not only the position.
            assertEquals(listOf(2, 40.4, -3.7, 12.5), listOf(provider, latitude, longitude, speed))
        }
    }

    @Test
    fun providerCodesFollowTheFixesProvider() {
        started()
        // Every fix arrives on the GPS channel, so the codes 1, 2, 3, 4 and -1 show that the fix's
        // own provider name decides the code; "mock" is an unknown name and maps to -1.
        val codes = listOf(NETWORK_PROVIDER, GPS_PROVIDER, PASSIVE_PROVIDER, "fused", "mock").map {
            simulate(GPS_PROVIDER, fix(it, 1.0, 2.0))
            recorder.last<GPPositionData>().provider
        }
        assertEquals(listOf(1, 2, 3, 4, -1), codes)
    }

    @Test
    fun switchingOffGpsAndNetworkSendsTheInvalidPositionSample() {
        // Network is switched on first, so that turning GPS off alone leaves a provider on.
        shadowOf(locationManager).setProviderEnabled(NETWORK_PROVIDER, true)
        started()
        shadowOf(locationManager).setProviderEnabled(GPS_PROVIDER, false)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("network still on", 0, recorder.data.size)
        shadowOf(locationManager).setProviderEnabled(NETWORK_PROVIDER, false)
        shadowOf(Looper.getMainLooper()).idle()
        // With both off, one sample comes: provider -1, fixTime Long.MAX_VALUE and all nine
        // doubles Double.MAX_VALUE.
        with(recorder.data.single() as GPPositionData) {
            assertEquals(-1, provider)
            assertEquals(Long.MAX_VALUE, fixTime)
            assertEquals(List(9) { Double.MAX_VALUE }, listOf(latitude, longitude, altitude, bearing, speed, accuracy,
                verticalAccuracy, speedAccuracy, bearingAccuracy))
        }
    }

    @Test
    fun withoutLocationPermissionTheStartIsRefusedAndOneOfTwoIsEnough() {
        app.denyPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION)
        val sensor = PositionSensor(TestHost.context)
        sensor.setListener(recorder)
        // With neither permission, start reports NoPermission, goes from Starting straight to
        // Stopped, and registers no location listener.
        assertEquals(EPermissionStatus.PermissionDenied, sensor.getPermissionsStatus())
        assertEquals(EErrorCode.NoPermission, sensor.start(emptyMap()))
        assertEquals(listOf(EState.Starting, EState.Stopped), recorder.states)
        assertEquals(0, shadowOf(locationManager).getLocationUpdateListeners().size)

        // Coarse alone gives PermissionRestricted, and that is enough for start to succeed.
        app.grantPermissions(ACCESS_COARSE_LOCATION)
        assertEquals(EPermissionStatus.PermissionRestricted, sensor.getPermissionsStatus())
        assertEquals(EErrorCode.OperationSucceeded, sensor.start(emptyMap()))
    }
}
