package com.lorvonex.gem_kit

import android.content.Context
import android.view.View
import io.flutter.plugin.platform.PlatformView
import com.lorvonex.sdk.core.DataBuffer
import com.lorvonex.sdk.core.GemSurfaceView
import com.lorvonex.sdk.d3scene.MapView
import com.lorvonex.sdk.flutter.FlutterChannel
import com.lorvonex.sdk.flutter.FlutterMethodListener
import com.lorvonex.sdk.util.GemCall
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * A Flutter platform view that shows the map in the library's own [GemSurfaceView] and registers its
 * default [MapView] with [FlutterChannel].
 */
class GemMapView(plugin: GemKitPlugin, private val viewId: Int, context: Context) : PlatformView {
    private val surfaceView = GemSurfaceView(context)
    private val listener = FlutterMethodListener.create(onNotifyEvent = plugin::notifyEvent)
    private var mapView: MapView? = null

    init {
        surfaceView.onDefaultMapViewCreated = { mapView ->
            GemCall.execute {
                // mapViewAddress, surfaceAddress (none: the map draws in its own surface), scale,
                // textureId (the Flutter view id) and flags, as FlutterChannel.registerMapView reads them.
                val args = ByteBuffer.allocate(36).order(ByteOrder.nativeOrder())
                    .putLong(mapView.address).putLong(0L)
                    .putFloat(surfaceView.resources.displayMetrics.density)
                    .putLong(viewId.toLong()).putLong(0L)
                FlutterChannel.registerMapView(mapView, DataBuffer(args.array()), listener)
                this.mapView = mapView
            }
        }
    }

    override fun getView(): View = surfaceView

    override fun dispose() {
        GemCall.execute { mapView?.let { FlutterChannel.unregisterMapView(it, listener) } }
        mapView = null
    }
}
