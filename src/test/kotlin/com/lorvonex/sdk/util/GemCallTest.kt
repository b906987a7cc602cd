package com.lorvonex.sdk.util

import com.lorvonex.TestHost
import com.lorvonex.sdk.core.GemSdk
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GemCallTest {
    @After
    fun release() {
        GemSdk.release()
    }

    @Test
    fun executeRunsTheTaskOnTheSdkThreadAndRethrowsItsFailure() {
        TestHost.startSdk()
        assertEquals(SdkHandler.SdkThreadName, GemCall.execute { Thread.currentThread().name })
        val failure = assertThrows(Exception::class.java) { GemCall.execute<Unit> { throw IllegalStateException("no map") } }
        assertEquals("An error occurred, message = java.lang.IllegalStateException: no map", failure.message)
    }
}
