/*
 * Checks PermissionsHelper's permission checks, its requests and how it forwards the user's
 * answer, using a Robolectric activity. The activity's shadow records each request, and its
 * application grants permissions on demand. A listener counting in `told` is added to
 * `PermissionsHelper.instance` when each test instance is built and removed after the test. `told`
 * therefore counts only the notifications a test caused.
 */
package com.lorvonex.sdk.util

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.CAMERA
import android.app.Activity
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.content.pm.PackageManager.PERMISSION_GRANTED
import com.lorvonex.TestHost
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PermissionsHelperTest {
    @get:Rule
    val sdk = TestHost.StartedSdk()

    /**
     * JUnit builds a new instance for each test, so each test gets its own activity, taken through
     * create, start and resume by `setup()`.
     */
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private var told = 0
    private val listener = object : PermissionsListener() {
        override fun onPermissionsStatusChanged() {
            told++
        }
    }

    /**
     * The listener is added when the test instance is constructed, so every result the test feeds
     * in can reach it.
     */
    init {
        PermissionsHelper.instance!!.addListener(listener)
    }

    @After
    fun removeListener() {
        PermissionsHelper.instance!!.removeListener(listener)
    }

    @Test
    fun anAppChecksRequestsAndHearsOfTheUsersAnswer() {
        val both = arrayOf(ACCESS_FINE_LOCATION, CAMERA)
        assertFalse(PermissionsHelper.hasPermission(activity, ACCESS_FINE_LOCATION))
        assertTrue(PermissionsHelper.requestPermissions(7, activity, both))
        with(shadowOf(activity).lastRequestedPermission) {
            assertEquals(7, requestCode)
            assertArrayEquals(both, requestedPermissions)
        }

        // The user allows the location only.
        shadowOf(activity.application).grantPermissions(ACCESS_FINE_LOCATION)
        // The results line up with `both`: location granted and camera denied. One grant is enough
        // for a single notification.
        PermissionsHelper.onRequestPermissionsResult(activity, 7, intArrayOf(PERMISSION_GRANTED, PERMISSION_DENIED))
        assertEquals(1, told)
        assertTrue(PermissionsHelper.hasPermission(activity, ACCESS_FINE_LOCATION))
        // `hasPermissions` needs every permission by default. With `mustHaveAll = false`, any one
        // is enough.
        assertFalse(PermissionsHelper.hasPermissions(activity, both))
        assertTrue(PermissionsHelper.hasPermissions(activity, both, mustHaveAll = false))

        shadowOf(activity.application).grantPermissions(CAMERA)
        // With both permissions granted there is nothing to request, so the call returns false and
        // sends no request.
        assertFalse("nothing left to ask", Util.requestPermissions(8, activity, both))
        // The last recorded request is still the one with code 7, which shows no new request went
        // out.
        assertEquals(7, shadowOf(activity).lastRequestedPermission.requestCode)
    }

    @Test
    fun onlyAnAnswerThatGrantsSomethingIsForwarded() {
        // An empty result array is what a cancelled request delivers, and it notifies nobody.
        PermissionsHelper.onRequestPermissionsResult(activity, 7, intArrayOf())
        // This overload takes the granted list, then the denied list. Refusals alone do not
        // notify.
        PermissionsHelper.onRequestPermissionsResult(emptyList(), listOf(CAMERA))
        assertEquals("a cancelled request or only refusals", 0, told)
        // A single grant is enough to notify.
        PermissionsHelper.onRequestPermissionsResult(listOf(CAMERA), emptyList())
        assertEquals(1, told)
    }
}
