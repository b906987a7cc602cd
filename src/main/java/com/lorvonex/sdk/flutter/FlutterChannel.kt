package com.lorvonex.sdk.flutter

import com.lorvonex.sdk.core.DataBuffer
import com.lorvonex.sdk.d3scene.MapView
import com.lorvonex.sdk.util.GemNativeObj

/**
 * Flutter Framework Channel
 */
object FlutterChannel : GemNativeObj()
{
    /**
     * @see **gem_flutter_channel.h** :: gem_flutter_register_map_view
     *
     * Register a given [MapView] to the caller [FlutterMethodListener].
     * Returns a request id.
     *
     * The method accepts DataBufer arguments with following structure:
     *
     * mapViewAddress(long), /// a pointer to an SdkUi::MapView object   (not owned by the GEM VM)
     * surfaceAddress(long), /// a pointer to an Flutter PixelBufferSurface object (not owned by the GEM VM)
     * scale(float),         /// the density of the display the GemSurface is added to
     * textureId(long),      /// the id of the texture used to display the content of the image
     * flags(long)           /// not used
     *
     * The returned map value has following format:
     *
     * id(long), /// id of the map view that will be used for map events
     *
     * @exception NullPointer if the MapView object is null
     * @exception InvalidArgument if the args parameter is null
     * @exception InvalidArgument if an invalid or empty DataBuffer
     * @exception ObjectNotFound if the listener object is not valid pointer
     *
     * @param mapView View to register
     * @param args datatBuffer containing details regarding the MapView
     * @param listener flutter listener to receive map events
     *
     * @return Paired request identifier
     */
    external fun registerMapView(mapView: MapView,
                                 args: DataBuffer,
                                 listener: FlutterMethodListener) : Int

    /**
     * @see **gem_flutter_channel.h** :: gem_flutter_unregister_map_view
     *
     * Reset the id of the specified MapView
     */
    external fun unregisterMapView(mapView: MapView,
                                   listener: FlutterMethodListener)

    /**
     * @see **gem_flutter_channel.h** :: gem_flutter_engine_parse_method
     *
     * Main API to allow invoking SDK APIs from the Flutter UI.
     * The name of the methods exposed by the SDK are constants in the following form:
     *
     * - Top level:  gem_method#methodName
     *      e.g., - HelloWorld = gem_method#HelloWorld
     *            - TestTcpTransmitFiles = gem_method#TestTcpTransmitFiles
     *            - ...
     *
     * - Gem object (as a Gem Resource):  gem_method#gemResName#objectName
     *      e.g., - gem_method#ProbeApp#Instance
     *      e.g., - gem_method#ProbeApp#IsActive
     *      e.g., - gem_method#NavigationApp#IsNavigationSimulationActive
     *      e.g., - gem_method#NavigationApp#IsBreezeOn
     *      e.g., - gem_method#NavigationApp#CanStartBreezeNow
     *            - ...
     *
     * Each method expects the following parameters:
     *
     *          service: a pointer to the Flutter Engine
     *          method_name: the name of the method to invoke
     *          method_parameters: a pointer to a DataBuffer containing the serialized parameters of the method
     *
     * @exception NullPointer if the listener parameter is a null or invalid pointer
     * @exception InvalidArgument if the method parameter is null
     * @exception InvalidArgument if the args parameter is null
     * @exception InvalidArgument if an invalid or empty DataBuffer
     * @exception ObjectNotFound if the listener object is not valid pointer
     *
     * @param name invoked method name
     * @param args datatBuffer containing the serialized parameters of the method
     * @param listener flutter listener to receive the method responses
     */
    external fun parseMethod(name: String,
                             args: DataBuffer,
                             listener: FlutterMethodListener): Int

    /**
     * @see **gem_object.h** :: gem_release_object
     */
    @Override
    override external fun releaseNative(address: Long)

    /**
     * @see **gem_object.h** :: gem_alloc_object
     *
     * @return Native [gem object][GemNativeObj].
     */
    @Override
    override external fun nativeAlloc(): Long
}
