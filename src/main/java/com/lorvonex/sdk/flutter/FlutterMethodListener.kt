package com.lorvonex.sdk.flutter

import com.lorvonex.sdk.core.DataBuffer
import com.lorvonex.sdk.core.Parameter
import com.lorvonex.sdk.util.GemNativeObj

import java.util.ArrayList

/**
 * Represents the object can be used to receive the flutter method requests' responses from the engine.
 * For each request, registers an id (for both the request and the responses) using the   FlutterChannel
 * API and can then receive complete events as well as future events associated with the same request.
 *
 */
open class FlutterMethodListener : GemNativeObj()
{
    /**
     * @see **gem_object.h** :: gem_alloc_object
     *
     * @return Native [gem object][GemNativeObj].
     */
    @Override
    external override fun nativeAlloc() : Long

    /**
     * @see **gem_flutter_channel.h** :: gem_flutter_listener_notify_complete
     *
     * This callback is used to inform the CB a request was completed and how the request terminated.
     * Additionally, details regarding how that might be pushed back to the caller.
     *
     * - The final true parameter is true if the request resolved normally and it will be completed by a set of future events
     *
     * @param err the request completition code
     * @param retDetails details regarding how the request terminated
     * @param waitFutureEvents additional information regarding the request completion
     */
    open fun notifyComplete(err:Int,
                            retDetails: DataBuffer,
                            waitFutureEvents: Boolean){}

    /**
     * @see **gem_flutter_channel.h** :: gem_flutter_listener_notify_event
     *
     * This callback is used to pass events associated to the caller request.
     *
     * @param eventName event notification name
     * @param eventDetails details regarding the event
     * @param finalEvent final event flag
     */
    open fun notifyEvent(eventName: String,
                         eventDetails: DataBuffer,
                         finalEvent :Boolean){}

    /**
     * @see **gem_flutter_channel.h** :: gem_flutter_listener_notify_exception
     *
     * This callback is used to communicate exceptions to the flutter interpeter or send notifications
     *
     * - The args parameter is an array of Parameters to pass to the listener
     *
     * @param exc exception code
     * @param args parameters passed to the listener
     *
     * @return the excepton handler associated to the request id
     */
    open fun notifyException(exc: Int, args: ArrayList<Parameter>) : Long { return 0 }

    /**
     * @see **gem_object.h** :: gem_release_object
     */
    @Override
    external override fun releaseNative(address: Long)

    /**
     * A flutter listener instance.
     *
     * @param onNotifyComplete Lambda function invoked for complete notification.
     * @param onNotifyEvent Lambda function invoked for event notification.
     * @param onNotifyException Lambda function invoked for exception notification.
     */
    companion object {
        // Every callback is optional. Any that is left null becomes a no-op, and a missing
        // exception handler answers 0, the same as the base class default.
        fun create(onNotifyComplete: ((err: Int,
                                       retDetails: DataBuffer,
                                       waitFutureEvents: Boolean) -> Unit)? = null,
                   onNotifyEvent: ((eventName: String,
                                    eventDetails: DataBuffer,
                                    finalEvent :Boolean) -> Unit)? = null,
                   onNotifyException: ((exc: Int,
                                        args: ArrayList<Parameter>) -> Long)? = null
        ) : FlutterMethodListener {
            // Each call returns a new anonymous subclass that captures the given lambdas. Two
            // listeners built from the same lambdas are still distinct objects.
            return object : FlutterMethodListener() {
                override fun notifyComplete(err: Int, retDetails: DataBuffer, waitFutureEvents: Boolean) {
                    // A null lambda makes the safe call skip the notification without error.
                    onNotifyComplete?.invoke(err, retDetails, waitFutureEvents)
                }
                /**
                 * finalEvent is passed through unchanged. The listener keeps no state of its own,
                 * so tracking when a request has ended is left to the lambda.
                 */
                override fun notifyEvent(eventName: String, eventDetails: DataBuffer, finalEvent: Boolean) {
                    onNotifyEvent?.invoke(eventName, eventDetails, finalEvent)
                }
                override fun notifyException(exc: Int, args: ArrayList<Parameter>) : Long {
                    // The elvis operator falls back to 0 when no handler was given, matching what
                    // the base class returns.
                    return onNotifyException?.invoke(exc, args) ?: 0
                }
            }
        }
    }
}
