package stubs.engine

import android.app.Activity
import android.content.Context
import com.lorvonex.sdk.core.ApiCallLogger
import com.lorvonex.sdk.core.GemError
import com.lorvonex.sdk.core.GemSdk
import com.lorvonex.sdk.core.ITimerListener
import com.lorvonex.sdk.core.ProgressListener
import com.lorvonex.sdk.core.SdkSettings
import com.lorvonex.sdk.core.TimerService
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow

/**
 * Stands in for the native engine libGEM behind GemSdk: it keeps whether the engine was
 * initialized and released; on init it registers its timer listener with the app's TimerService
 * and starts it, as the engine does, and on release the settings it kept are gone. It answers
 * ResourceMissing (-36) for the next [resourceMissingAnswers] inits, as an engine whose installed
 * resource packages are incomplete does (tests set it), and keeps that error's details for
 * getErrorDetailsInt. It holds no map data and reaches no server.
 */
@Implements(GemSdk::class)
class ShadowGemSdk {
    companion object {
        var resourceMissingAnswers = 0
    }

    private var initialized = false
    private val errorDetails = mutableMapOf<Int, String>()

    /** The listener the engine registered with the app's timer. */
    var timerListener: ITimerListener? = null

    @Implementation
    fun isInitialized(): Boolean = initialized

    @Implementation
    fun nInitialize(
        context: Context, activity: Activity?, timer: TimerService?, token: String?, internalPath: String?,
        externalPath: String?, language: String?, languageTts: String?, savePolicy: Int,
        listener: ProgressListener?, appVariant: Int, useApiExceptions: Boolean, generateGPSLog: Boolean,
        logger: ApiCallLogger, breakpadCallback: ((Boolean) -> Unit)?
    ): Int {
        if (resourceMissingAnswers > 0) {
            resourceMissingAnswers--
            errorDetails[GemError.ResourceMissing] = "Resource packages missing in $internalPath/Data"
            return GemError.ResourceMissing
        }
        initialized = true
        timerListener = ITimerListener(1L).also {
            timer?.onRegisterListener(it)
            timer?.onStartTimer(25)
        }
        return GemError.NoError
    }

    @Implementation
    fun getErrorDetailsInt(error: Int): String? = errorDetails[error]

    @Implementation
    fun nRelease() {
        initialized = false
        timerListener = null
        Shadow.extract<ShadowSdkSettings>(SdkSettings).clear()
    }
}
