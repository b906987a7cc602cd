/*
 * Drives GemKitPlugin the way a Flutter engine would, using a platform view registry and binary
 * messenger built here and a Robolectric activity. Each test attaches the plugin, creates a
 * GemSurfaceView through the registered factory and gives it a surface through GlHost. The first
 * test checks that the surface's map view is registered on FlutterChannel, that a method call is
 * answered, and that dispose removes the registration. The second checks that a map view event
 * reaches the messenger as a method call. TestHost.settle lets the SDK thread and then the main
 * thread run what the calls posted before the asserts.
 */
package com.lorvonex.gem_kit

import android.app.Activity
import com.lorvonex.GlHost
import com.lorvonex.TestHost
import com.lorvonex.sdk.core.DataBuffer
import com.lorvonex.sdk.core.GemError
import com.lorvonex.sdk.core.GemSdk
import com.lorvonex.sdk.core.GemSurfaceView
import com.lorvonex.sdk.flutter.FlutterChannel
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.StandardMethodCodec
import io.flutter.plugin.platform.PlatformViewFactory
import io.flutter.plugin.platform.PlatformViewRegistry
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadow.api.Shadow
import stubs.engine.ShadowFlutterChannel
import java.io.File
import java.nio.ByteBuffer

@RunWith(RobolectricTestRunner::class)
class GemKitPluginTest {
    /** The Flutter host's messenger: keeps the method calls sent to it. */
    private class HostMessenger : BinaryMessenger {
        /**
         * Each outgoing message decoded with the standard method codec, in the order sent.
         */
        val sent = mutableListOf<MethodCall>()
        override fun send(channel: String, message: ByteBuffer?) { sent += StandardMethodCodec.INSTANCE.decodeMethodCall(message) }
        /**
         * The tests send the host no messages, so handlers are ignored.
         */
        override fun setMessageHandler(channel: String, handler: BinaryMessenger.BinaryMessageHandler?) {}
    }

    @After
    fun release() {
        // Releases the SDK after each test so the next test does not share it.
        GemSdk.release()
    }

    @Test
    fun hostMakesMapViewThroughFactoryAndMethodCallIsAnswered() {
        // A device sets the app's native library folder; Robolectric leaves it empty.
        TestHost.context.applicationInfo.nativeLibraryDir = File(TestHost.context.dataDir, "lib").path
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val factories = mutableMapOf<String, PlatformViewFactory>()
        // Records each factory and returns true only the first time a type is registered, because
        // put returns null only then.
        val registry = PlatformViewRegistry { type, factory -> factories.put(type, factory) == null }
        val binding = FlutterPlugin.FlutterPluginBinding(activity, HostMessenger(), registry)
        val plugin = GemKitPlugin()
        plugin.onAttachedToEngine(binding)

        // Creates a platform view with id 7 and no creation arguments.
        val platformView = factories.getValue(GemKitPlugin.VIEW_TYPE).create(activity, 7, null)
        val surface = platformView.view as GemSurfaceView
        activity.setContentView(surface)
        // Robolectric gives the view no surface, so GlHost runs the renderer's created, changed
        // and draw callbacks at 800x480.
        GlHost.surfaceReady(surface, 800, 480)
        val channel = Shadow.extract<ShadowFlutterChannel>(FlutterChannel)
        // Compared by identity, so the registration must hold this surface's own map view.
        assertTrue(channel.registrations.any { it.mapView === surface.mapView })

        var answer: Any? = null
        plugin.onMethodCall(MethodCall("gem_method#HelloWorld", ByteArray(0)), MethodChannel.Result { answer = it })
        // The answer only arrives once the SDK thread has run the call, so settle comes before the
        // reply is read.
        TestHost.settle()
        val reply = answer as Map<*, *>
        // The reply is a map holding the error code and the details bytes, which are empty here.
        assertEquals(GemError.NotSupported, reply["error"])
        assertArrayEquals(ByteArray(0), reply["details"] as ByteArray)

        platformView.dispose()
        // Disposing the platform view unregisters its map view.
        assertTrue(channel.registrations.none { it.mapView === surface.mapView })
        plugin.onDetachedFromEngine(binding)
    }

    @Test
    fun mapViewEventReachesHostThroughChannel() {
        TestHost.context.applicationInfo.nativeLibraryDir = File(TestHost.context.dataDir, "lib").path
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val messenger = HostMessenger()
        val plugin = GemKitPlugin()
        var factory: PlatformViewFactory? = null
        // The registry lambda keeps the one factory the plugin registers.
        plugin.onAttachedToEngine(FlutterPlugin.FlutterPluginBinding(activity, messenger) { _, f -> factory = f; true })
        val surface = factory!!.create(activity, 7, null).view as GemSurfaceView
        activity.setContentView(surface)
        GlHost.surfaceReady(surface, 800, 480)

        val listener = Shadow.extract<ShadowFlutterChannel>(FlutterChannel).registrations.first { it.mapView === surface.mapView }.listener
        listener.notifyEvent("map_event", DataBuffer("{}".toByteArray()), false)
        TestHost.settle()
        // The event name becomes the method name, and the data bytes "{}" arrive as the call's
        // String arguments.
        assertEquals(listOf("map_event" to "{}"), messenger.sent.map { it.method to it.arguments })
    }
}
