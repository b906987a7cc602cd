/*
 * Checks that the SDK's timer ticks the engine's timer listener on the SDK thread and stops after
 * release. Each 25 ms of advanced clock, followed by settling, must add exactly one tick. After
 * GemSdk.release, no more ticks arrive.
 */
package com.lorvonex.sdk.core.defaults

import com.lorvonex.TestHost
import com.lorvonex.sdk.core.GemSdk
import com.lorvonex.sdk.util.SdkHandler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowSystemClock
import stubs.engine.ShadowGemSdk
import stubs.engine.ShadowITimerListener
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class DefaultTimerServiceTest {
    @After
    fun release() {
        GemSdk.release()
    }

    @Test
    fun ticksTheEnginesListenerOnTheSdkThreadUntilRelease() {
        TestHost.startSdk()
        // The timer listener registered with GemSdk, read through shadows. It counts ticks and
        // records the thread of the last one.
        val listener = Shadow.extract<ShadowITimerListener>(Shadow.extract<ShadowGemSdk>(GemSdk).timerListener)
        TestHost.settle()
        // Ticks are counted from here, so any that ran during startup are ignored.
        val first = listener.ticks
        repeat(3) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(25))
            TestHost.settle()
        }
        // Three 25 ms steps give exactly three more ticks, all on the SDK thread.
        assertEquals(first + 3, listener.ticks)
        assertEquals(SdkHandler.SdkThreadName, listener.tickThread)

        GemSdk.release()
        val stopped = listener.ticks
        ShadowSystemClock.advanceBy(Duration.ofMillis(100))
        // A real pause gives any remaining timer work time to run before the count is compared.
        Thread.sleep(100)
        assertEquals(stopped, listener.ticks)
    }
}
