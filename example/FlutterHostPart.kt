package example

import android.app.Activity
import android.opengl.GLSurfaceView
import com.lorvonex.GlHost
import com.lorvonex.TestHost
import com.lorvonex.gem_kit.GemKitPlugin
import com.lorvonex.sdk.core.GemSurfaceView
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.platform.PlatformViewFactory
import io.flutter.plugin.platform.PlatformViewRegistry

/**
 * The Flutter host's part and no more: attach the plugin, create one map view through the factory it
 * registered, send it one method call and print the answer.
 */
object FlutterHostPart {
    fun run(activity: Activity) {
        val factories = mutableMapOf<String, PlatformViewFactory>()
        val registry = PlatformViewRegistry { type, factory -> factories.put(type, factory) == null }
        val binding = FlutterPlugin.FlutterPluginBinding(activity, object : BinaryMessenger {}, registry)
        val plugin = GemKitPlugin()
        plugin.onAttachedToEngine(binding)
        println("GemKitPlugin view factories -> ${factories.keys}")

        val platformView = factories.getValue(GemKitPlugin.VIEW_TYPE).create(activity, 1, null)
        activity.setContentView(platformView.view)
        GlHost.surfaceReady(platformView.view as GLSurfaceView, 1080, 1920)
        println("GemMapView -> ${platformView.view.javaClass.simpleName}, map view: ${(platformView.view as GemSurfaceView).mapView?.javaClass?.simpleName}")

        plugin.onMethodCall(MethodCall("gem_method#HelloWorld", ByteArray(0))) { answer ->
            val reply = answer as Map<*, *>
            println("gem_method#HelloWorld -> error ${reply["error"]}, ${(reply["details"] as ByteArray).size} bytes of details")
        }
        TestHost.settle()
        platformView.dispose()
        plugin.onDetachedFromEngine(binding)
    }
}
