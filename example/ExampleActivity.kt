package example

import android.app.Activity
import android.os.Bundle
import com.lorvonex.datatypes.GPBatteryData
import com.lorvonex.datatypes.GPSenseData
import com.lorvonex.sdk.core.GemSdk
import com.lorvonex.sdk.core.GemSurfaceView
import com.lorvonex.sensors.BatterySensor
import com.lorvonex.sensors.core.SensorListener

/**
 * What an app writes: start the SDK, show the map, run a few of the library's jobs, release at the end.
 */
class ExampleActivity : Activity() {
    private val battery = BatterySensor(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val started = GemSdk.initSdkWithDefaults(this)
        println("initSdkWithDefaults -> $started")
        setContentView(GemSurfaceView(this))

        // On a device the engine makes and starts the sensors; here the app does that part.
        battery.setListener(object : SensorListener() {
            override fun onNewData(data: GPSenseData) = with(data as GPBatteryData) {
                println("battery sample -> level $level, status $status, health $health, ${temperature / 10.0} °C")
            }
        })
        println("BatterySensor.start -> ${battery.start(emptyMap())}")
    }

    override fun onDestroy() {
        println("BatterySensor.stop -> ${battery.stop()}")
        GemSdk.release()
        println("release -> initialized: ${GemSdk.isInitialized()}")
        super.onDestroy()
    }
}
