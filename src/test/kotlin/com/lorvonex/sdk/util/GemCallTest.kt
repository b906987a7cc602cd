/*
 * Checks GemCall's two ways of running work on the SDK thread. `execute` blocks and returns the
 * task's value, or throws an exception that wraps the task's failure. `postAsync` runs a task
 * later on the same thread. Each test starts the SDK through TestHost before calling GemCall.
 */
package com.lorvonex.sdk.util

import com.lorvonex.TestHost
import com.lorvonex.sdk.core.GemSdk
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class GemCallTest {
    @After
    fun release() {
        // Releasing the SDK after each test means the next test's `TestHost.startSdk()` begins
        // from a stopped SDK.
        GemSdk.release()
    }

    @Test
    fun executeRunsTheTaskOnTheSdkThreadAndRethrowsItsFailure() {
        TestHost.startSdk()
        // The task returns the name of the thread it ran on, so matching `SdkThreadName` shows
        // that `execute` moved the work off the test thread and back with its result.
        assertEquals(SdkHandler.SdkThreadName, GemCall.execute { Thread.currentThread().name })
        val failure = assertThrows(Exception::class.java) { GemCall.execute<Unit> { throw IllegalStateException("no map") } }
        // The rethrown message embeds the original exception's class and message after a fixed
        // prefix, so the caller can still see what failed.
        assertEquals("An error occurred, message = java.lang.IllegalStateException: no map", failure.message)
    }

    @Test
    fun aDelayedPostRunsOnTheSdkThreadAndLeavesNoThreadBehind() {
        TestHost.startSdk()
        // This snapshot of live threads lets the test tell which threads were created by the
        // delayed post.
        val before = Thread.getAllStackTraces().keys
        val ran = CountDownLatch(1)
        // The post writes this on the SDK thread and the test reads it after `await`. `countDown`
        // happens-before a successful `await` returns, so the write is visible here.
        var thread = ""
        GemCall.postAsync({ thread = Thread.currentThread().name; ran.countDown() }, 10)
        assertTrue(ran.await(5, TimeUnit.SECONDS))
        assertEquals(SdkHandler.SdkThreadName, thread)
        // New threads named "pool-…" follow the default naming of java.util.concurrent executors
        // and are taken as the delay's scheduler. Joining each one for up to 5 s and finding none
        // alive shows the scheduler shuts down once the task has fired.
        val scheduler = (Thread.getAllStackTraces().keys - before).filter { it.name.startsWith("pool-") }
        scheduler.forEach { it.join(5000) }
        assertFalse(scheduler.any { it.isAlive })
    }
}
