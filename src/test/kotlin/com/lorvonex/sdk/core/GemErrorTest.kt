/*
 * Checks GemError's message lookup and its error test. Without engine text, the message comes from
 * the app's string resources when a context is given and is empty without one. After a start that
 * fails for missing resources, the message is the engine's text naming the data folder. @After
 * resets the shadow's counter and releases the SDK.
 */
package com.lorvonex.sdk.core

import android.content.Context
import com.lorvonex.TestHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.engine.ShadowGemSdk

@RunWith(RobolectricTestRunner::class)
class GemErrorTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @After
    fun release() {
        // Reset so a later test's engine does not answer with missing resources.
        ShadowGemSdk.resourceMissingAnswers = 0
        GemSdk.release()
    }

    @Test
    fun messageComesFromTheStringResourcesWhenTheEngineGivesNoText() {
        assertEquals("The requested item was not found.", GemError.getMessage(GemError.NotFound, context))
        assertEquals("", GemError.getMessage(GemError.NotFound))
    }

    @Test
    fun messageIsTheEnginesTextWhenItHasOne() {
        // Two missing-resource answers make startup fail even after its one retry, leaving the
        // engine's text behind.
        ShadowGemSdk.resourceMissingAnswers = 2
        assertFalse(TestHost.startSdk())
        val details = "Resource packages missing in ${GemSdk.internalStoragePath}/Data"
        assertEquals(details, GemError.getMessage(GemError.ResourceMissing, context))
    }

    @Test
    fun onlyNegativeCodesOtherThanCancelAreErrors() {
        assertTrue(GemError.isError(GemError.NotFound))
        assertFalse(GemError.isError(GemError.Cancel))
        assertFalse(GemError.isError(GemError.NoError))
        assertFalse(GemError.isError(5))
    }
}
