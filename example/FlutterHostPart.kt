package example

import android.app.Activity
import android.opengl.GLSurfaceView
import com.lorvonex.GlHost
import com.lorvonex.TestHost
import com.lorvonex.gem_kit.GemKitPlugin
import com.lorvonex.sdk.core.DataBuffer
import com.lorvonex.sdk.core.GemSurfaceView
import com.lorvonex.sdk.flutter.FlutterChannel
import com.lorvonex.sdk.util.GemCall
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.StandardMethodCodec
import io.flutter.plugin.platform.PlatformViewFactory
import io.flutter.plugin.platform.PlatformViewRegistry
import org.robolectric.shadow.api.Shadow
import stubs.engine.ShadowFlutterChannel
import java.nio.ByteBuffer

/**
 * The Flutter host's part and no more: attach the plugin, create one map view through the factory it
 * registered, send it one method call through the channel and print the answer; then the engine's part
 * once, an event of the map view, and print the method call that reached the host.
 */
object FlutterHostPart {
    fun run(activity: Activity) {
        val factories = mutableMapOf<String, PlatformViewFactory>()
        val registry = PlatformViewRegistry { type, factory -> factories.put(type, factory) == null }
        val codec = StandardMethodCodec.INSTANCE
        val handlers = mutableMapOf<String, BinaryMessenger.BinaryMessageHandler?>()
        val messenger = object : BinaryMessenger {
            override fun send(channel: String, message: ByteBuffer?) {
                val call = codec.decodeMethodCall(message)
                println("Flutter host received on $channel: ${call.method}(${call.arguments})")
            }
            override fun setMessageHandler(channel: String, handler: BinaryMessenger.BinaryMessageHandler?) { handlers[channel] = handler }
        }
        val binding = FlutterPlugin.FlutterPluginBinding(activity, messenger, registry)
        val plugin = GemKitPlugin()
        plugin.onAttachedToEngine(binding)
        println("GemKitPlugin view factories -> ${factories.keys}")

        val platformView = factories.getValue(GemKitPlugin.VIEW_TYPE).create(activity, 1, null)
        activity.setContentView(platformView.view)
        GlHost.surfaceReady(platformView.view as GLSurfaceView, 1080, 1920)
        println("GemMapView -> ${platformView.view.javaClass.simpleName}, map view: ${(platformView.view as GemSurfaceView).mapView?.javaClass?.simpleName}")

        handlers.getValue(GemKitPlugin.CHANNEL)!!.onMessage(codec.encodeMethodCall(MethodCall("gem_method#HelloWorld", ByteArray(0)))) { answer ->
            val reply = codec.decodeEnvelope(answer) as Map<*, *>
            println("gem_method#HelloWorld -> error ${reply["error"]}, ${(reply["details"] as ByteArray).size} bytes of details")
        }
        TestHost.settle()
        // The engine's part, once: an event on the listener the map view registered with FlutterChannel.
        val listener = Shadow.extract<ShadowFlutterChannel>(FlutterChannel).registrations.last().listener
        GemCall.postAsync { listener.notifyEvent("map_event#viewport", DataBuffer("{\"width\":1080}".toByteArray()), false) }
        TestHost.settle()
        platformView.dispose()
        plugin.onDetachedFromEngine(binding)
    }
}
