package stubs.engine

import com.lorvonex.sdk.core.IProgressListener
import com.lorvonex.sdk.util.GemCall

/**
 * Stands in for the native engine libGEM: what its shadows share. An operation that completes through
 * the listener it was handed reports its start and its end on the SDK thread, as the engine does.
 */
object Engine {
    fun complete(listener: IProgressListener?, errorCode: Int, hint: String = "") {
        listener ?: return
        GemCall.postAsync {
            listener.notifyStart(false)
            listener.notifyComplete(errorCode, hint)
        }
    }
}
