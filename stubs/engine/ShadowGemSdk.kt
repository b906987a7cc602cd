package stubs.engine

import android.app.Activity
import android.content.Context
import com.lorvonex.sdk.core.ApiCallLogger
import com.lorvonex.sdk.core.GemSdk
import com.lorvonex.sdk.core.ProgressListener
import com.lorvonex.sdk.core.TimerService
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Stands in for the native engine libGEM behind GemSdk: it keeps whether the engine was
 * initialized and released. It holds no map data and reaches no server.
 */
@Implements(GemSdk::class)
class ShadowGemSdk {
    private var initialized = false

    @Implementation
    fun isInitialized(): Boolean = initialized

    @Implementation
    fun nInitialize(
        context: Context, activity: Activity?, timer: TimerService?, token: String?, internalPath: String?,
        externalPath: String?, language: String?, languageTts: String?, savePolicy: Int,
        listener: ProgressListener?, appVariant: Int, useApiExceptions: Boolean, generateGPSLog: Boolean,
        logger: ApiCallLogger, breakpadCallback: ((Boolean) -> Unit)?
    ): Int {
        initialized = true
        return 0
    }

    @Implementation
    fun nRelease() {
        initialized = false
    }
}
