package stubs.engine

import com.lorvonex.sdk.core.DataBuffer
import com.lorvonex.sdk.core.GemError
import com.lorvonex.sdk.d3scene.MapView
import com.lorvonex.sdk.flutter.FlutterChannel
import com.lorvonex.sdk.flutter.FlutterMethodListener
import com.lorvonex.sdk.util.GemCall
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.util.Collections

/**
 * Stands in for the native engine libGEM behind FlutterChannel: it keeps the map views registered with
 * it (view, arguments, listener) until they are unregistered. It runs none of the engine's methods: a
 * parsed method completes on the SDK thread through the listener it was handed, with empty details and
 * GemError.NotSupported.
 */
@Implements(FlutterChannel::class)
class ShadowFlutterChannel {
    class Registration(val mapView: MapView, val args: DataBuffer, val listener: FlutterMethodListener)

    val registrations: MutableList<Registration> = Collections.synchronizedList(mutableListOf())
    private var requests = 0

    @Implementation
    fun registerMapView(mapView: MapView, args: DataBuffer, listener: FlutterMethodListener): Int {
        registrations += Registration(mapView, args, listener)
        return ++requests
    }

    @Implementation
    fun unregisterMapView(mapView: MapView, listener: FlutterMethodListener) {
        registrations.removeAll { it.mapView === mapView && it.listener === listener }
    }

    @Implementation
    fun parseMethod(name: String, args: DataBuffer, listener: FlutterMethodListener): Int {
        GemCall.postAsync { listener.notifyComplete(GemError.NotSupported, DataBuffer(), false) }
        return ++requests
    }
}
