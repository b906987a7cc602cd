package com.lorvonex.sdk.core

import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class GemErrorTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun messageComesFromTheStringResourcesWhenTheEngineGivesNoText() {
        assertEquals("The requested item was not found.", GemError.getMessage(GemError.NotFound, context))
    }
}
