package com.lorvonex.gem_kit

import com.lorvonex.sdk.core.DataBuffer
import com.lorvonex.sdk.flutter.FlutterChannel
import com.lorvonex.sdk.flutter.FlutterMethodListener
import com.lorvonex.sdk.util.GemCall
import com.lorvonex.sdk.util.Util
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * The Flutter plugin: registers the map view factory, hands Flutter's method calls to the SDK and the SDK's events back.
 */
class GemKitPlugin : FlutterPlugin, MethodChannel.MethodCallHandler {
    private var channel: MethodChannel? = null

    /** Listeners of calls still running, kept until the SDK answers them. */
    private val pendingListeners = mutableSetOf<FlutterMethodListener>()

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        binding.platformViewRegistry.registerViewFactory(VIEW_TYPE, GemMapViewFactory(this))
        channel = MethodChannel(binding.binaryMessenger, CHANNEL).also { it.setMethodCallHandler(this) }
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel?.setMethodCallHandler(null)
        channel = null
    }

    /**
     * The arguments are the serialized parameters of the method; the result is answered on the
     * main thread with the completion code and the engine's details.
     */
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        GemCall.execute {
            var listener: FlutterMethodListener? = null
            listener = FlutterMethodListener.create(onNotifyComplete = { err, retDetails, _ ->
                pendingListeners.remove(listener)
                val details = retDetails.bytes
                Util.postOnMain { result.success(mapOf("error" to err, "details" to details)) }
            }, onNotifyEvent = ::notifyEvent)
            pendingListeners.add(listener)
            FlutterChannel.parseMethod(call.method, DataBuffer(call.arguments as? ByteArray ?: ByteArray(0)), listener)
        }
    }

    /** Hands an event of the engine on to the Dart side as an [EventCustom], on the main thread. */
    internal fun notifyEvent(eventName: String, eventDetails: DataBuffer, finalEvent: Boolean) {
        val event = EventCustom(eventName, String(eventDetails.bytes ?: ByteArray(0)), finalEvent)
        Util.postOnMain { channel?.invokeMethod(event.eventName, event.arguments) }
    }

    companion object {
        const val VIEW_TYPE = "gem_kit/map_view"
        const val CHANNEL = "gem_kit"
    }
}
