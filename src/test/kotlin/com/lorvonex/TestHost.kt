package com.lorvonex

import android.content.Context
import android.os.Looper
import com.lorvonex.sdk.core.GemSdk
import com.lorvonex.sdk.util.GemCall
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * The host's part in tests: what a device gives an app and Robolectric leaves unset, and a way to
 * let the SDK thread and then the main thread run what was posted to them.
 */
object TestHost {
    val context: Context get() = RuntimeEnvironment.getApplication()

    fun startSdk(token: String? = null): Boolean {
        context.applicationInfo.nativeLibraryDir = File(context.dataDir, "lib").path
        return GemSdk.initSdkWithDefaults(context, token)
    }

    /** Runs what is queued on the SDK thread, then what that posted to the main thread. */
    fun settle() {
        GemCall.execute { }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Starts the SDK before a test and releases it after, as an app does around its jobs. */
    class StartedSdk : ExternalResource() {
        override fun before() { startSdk() }
        override fun after() { GemSdk.release() }
    }
}
