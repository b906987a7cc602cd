package stubs.engine

import com.lorvonex.sdk.core.GemError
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

    private val pending = HashMap<IProgressListener, Int>()
    private val cancelled = HashMap<IProgressListener, Int>()

    /**
     * Like [complete], for an operation the app can cancel: one that [cancel] reaches before it
     * completes reports GemError.Cancel (or the code [cancel] was given) instead. [then] runs after,
     * with the code reported.
     */
    fun completeCancellable(listener: IProgressListener, errorCode: Int, hint: String = "", then: (Int) -> Unit = {}) {
        synchronized(pending) { pending[listener] = (pending[listener] ?: 0) + 1 }
        GemCall.postAsync {
            val code = synchronized(pending) {
                val left = pending.getValue(listener) - 1
                val cancelCode = cancelled[listener]
                if (left > 0) pending[listener] = left else { pending.remove(listener); cancelled.remove(listener) }
                cancelCode ?: errorCode
            }
            listener.notifyStart(false)
            listener.notifyComplete(code, hint)
            then(code)
        }
    }

    /** Cancels what is pending on [listener], to report [code]; with nothing pending, it does nothing. */
    fun cancel(listener: IProgressListener?, code: Int = GemError.Cancel) {
        synchronized(pending) { if (listener != null && pending.containsKey(listener)) cancelled[listener] = code }
    }
}
