/*
 * Creates a GemMapView for each Flutter platform view request, passing the plugin, view id and
 * context; the creation arguments are ignored.
 */
package com.lorvonex.gem_kit

import android.content.Context
import io.flutter.plugin.common.StandardMessageCodec
import io.flutter.plugin.platform.PlatformView
import io.flutter.plugin.platform.PlatformViewFactory

class GemMapViewFactory(private val gemKitPlugin: GemKitPlugin) : PlatformViewFactory(StandardMessageCodec.INSTANCE) {
    override fun create(context: Context, viewId: Int, args: Any?): PlatformView {
        return GemMapView(gemKitPlugin, viewId, context)
    }
}
