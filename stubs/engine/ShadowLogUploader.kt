package stubs.engine

import com.lorvonex.sdk.core.GemError
import com.lorvonex.sdk.core.LogUploader
import com.lorvonex.sdk.core.LogUploaderListener
import com.lorvonex.sdk.core.Time
import com.lorvonex.sdk.util.GemCall
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import java.io.File

/**
 * Stands in for the native engine libGEM behind LogUploader (and its companion's produce, below):
 * each uploader keeps the listener it was produced with. It never reaches the log server: an
 * upload of an existing file starts (NoError) and its listener hears the path with status
 * NoConnection; a missing file is refused with NotFound.
 */
@Implements(LogUploader::class)
class ShadowLogUploader {
    var listener: LogUploaderListener? = null

    @Implementation
    fun upload(logPath: String, userName: String, userEmail: String, details: String, externalFiles: ArrayList<String>): Int {
        if (!File(logPath).isFile) return GemError.NotFound
        val listener = listener ?: return GemError.NoError
        GemCall.postAsync { listener.onLogStatusChanged(logPath, 0, GemError.NoConnection, Time()) }
        return GemError.NoError
    }
}

@Implements(LogUploader.Companion::class)
class ShadowLogUploaderCompanion {
    @Implementation
    fun produce(listener: LogUploaderListener): LogUploader =
        LogUploader(Natives.newAddress()).also { Shadow.extract<ShadowLogUploader>(it).listener = listener }
}
