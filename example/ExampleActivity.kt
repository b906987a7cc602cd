/*
 * Shows the steps an app takes with the SDK, from start to release. onCreate initializes the SDK
 * and prints its paths, settings and the files placed under Data. It then sets a GemSurfaceView
 * whose map callback centres the map, and starts a search, a route calculation and the battery
 * sensor; each reports later through a printing callback. speak prints both the immediate result
 * of playing a text and its completion code. onDestroy stops the sensor, then releases the SDK.
 */
package example

import android.app.Activity
import android.os.Bundle
import com.lorvonex.datatypes.GPBatteryData
import com.lorvonex.datatypes.GPSenseData
import com.lorvonex.sdk.core.GemError
import com.lorvonex.sdk.core.GemSdk
import com.lorvonex.sdk.core.GemSurfaceView
import com.lorvonex.sdk.core.SdkSettings
import com.lorvonex.sdk.core.SoundPlayingListener
import com.lorvonex.sdk.core.SoundPlayingPreferences
import com.lorvonex.sdk.core.SoundPlayingService
import com.lorvonex.sdk.d3scene.Animation
import com.lorvonex.sdk.d3scene.EAnimation
import com.lorvonex.sdk.places.Coordinates
import com.lorvonex.sdk.places.Landmark
import com.lorvonex.sdk.places.SearchService
import com.lorvonex.sdk.routesandnavigation.ERouteTransportMode
import com.lorvonex.sdk.routesandnavigation.RoutePreferences
import com.lorvonex.sdk.routesandnavigation.RoutingService
import com.lorvonex.sdk.sensordatasource.PositionService
import com.lorvonex.sensors.BatterySensor
import com.lorvonex.sensors.core.SensorListener
import java.io.File

/**
 * What an app writes: start the SDK, show the map, run a few of the library's jobs, release at the end.
 */
class ExampleActivity : Activity() {
    /**
     * The sensor lives as long as the activity: onCreate sets its listener and starts it, and
     * onDestroy stops it.
     */
    private val battery = BatterySensor(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The returned flag is only printed; the steps below run whether or not initialization
        // succeeded.
        val started = GemSdk.initSdkWithDefaults(this)
        println("initSdkWithDefaults -> $started")
        println("  log path: ${GemSdk.appLogPath}")
        println("  paths: internal '${GemSdk.internalStoragePath}', external '${GemSdk.externalStoragePath}'")
        val data = File(GemSdk.internalStoragePath, "Data")
        // drop(1) skips the Data folder itself, and paths are taken relative to its parent, so
        // each printed path starts with Data; directories end in a slash, while files show their
        // size.
        data.walkTopDown().drop(1).forEach { println("  made: ${it.relativeTo(data.parentFile!!)}${if (it.isDirectory) "/" else " (${it.length()} bytes, from assets)"}") }
        println("  token: none passed; manifest meta-data com.lorvonex.sdk.token -> '${GemSdk.getTokenFromManifest(this)}'")
        println("  SdkSettings.appAuthorization -> '${SdkSettings.appAuthorization}'")
        println("  live data source set in PositionService: ${PositionService.dataSource != null}")
        println("  network provider: ${SdkSettings.networkProvider?.javaClass?.simpleName}")
        setContentView(GemSurfaceView(this).apply {
            onScreenCreated = { println("onScreenCreated -> ${it.javaClass.simpleName}") }
            // Inside apply, this is the surface view, so the completion message needs
            // this@ExampleActivity as its context.
            onDefaultMapViewCreated = { map ->
                println("onDefaultMapViewCreated -> ${map.javaClass.simpleName}")
                map.centerOnCoordinates(48.86, 2.34, animation = Animation(EAnimation.Linear, 500,
                    onCompleted = { code, _ -> println("centerOnCoordinates -> ${GemError.getMessage(code, this@ExampleActivity)}") }))
            }
        })

        SearchService().searchByFilter("pizza", Coordinates(48.85, 2.35), onCompleted = { results, code, _ ->
            println("searchByFilter -> ${results.size} results, ${GemError.getMessage(code, this)}")
        })
        val waypoints = arrayListOf(Landmark("Louvre", 48.86, 2.34), Landmark("Eiffel Tower", 48.86, 2.29))
        val routing = RoutingService(RoutePreferences().apply { avoidMotorways = true })
        // The callback reads the preferences back from the service, so it prints what routing
        // holds when the route completes.
        routing.calculateRoute(waypoints, ERouteTransportMode.Car, onCompleted = { routes, code, _ ->
            val preferences = routing.preferences
            println("calculateRoute (${preferences.transportMode.name}, avoid motorways ${preferences.avoidMotorways}) -> ${routes.size} routes, ${GemError.getMessage(code, this)}")
        })

        // On a device the engine makes and starts the sensors; here the app does that part.
        battery.setListener(object : SensorListener() {
            // The cast assumes every sample is battery data; any other GPSenseData would throw
            // ClassCastException.
            override fun onNewData(data: GPSenseData) = with(data as GPBatteryData) {
                // temperature is in tenths of a degree, so a raw 312 prints as 31.2 °C.
                println("battery sample -> level $level, status $status, health $health, ${temperature / 10.0} °C")
            }
        })
        println("BatterySensor.start -> ${battery.start(emptyMap())}")
    }

    /** Speaks a text through the SDK's sound service and prints how it ended. */
    fun speak(text: String) {
        // playText returns at once, and the listener reports the end later with its error code.
        val result = SoundPlayingService.playText(text, object : SoundPlayingListener() {
            override fun notifyComplete(errorCode: Int, hint: String?) = println("playText \"$text\" completed -> $errorCode")
        }, SoundPlayingPreferences())
        println("playText -> $result")
    }

    override fun onDestroy() {
        println("BatterySensor.stop -> ${battery.stop()}")
        GemSdk.release()
        // Reads the initialized flag after release to show the SDK's state.
        println("release -> initialized: ${GemSdk.isInitialized()}")
        super.onDestroy()
    }
}
