package example

import android.app.Activity
import android.os.Bundle
import com.lorvonex.sdk.core.GemSdk
import com.lorvonex.sdk.core.GemSurfaceView

/**
 * What an app writes: start the SDK, show the map, run a few of the library's jobs, release at the end.
 */
class ExampleActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val started = GemSdk.initSdkWithDefaults(this)
        println("initSdkWithDefaults -> $started")
        setContentView(GemSurfaceView(this).apply {
            onScreenCreated = { println("onScreenCreated -> ${it.javaClass.simpleName}") }
            onDefaultMapViewCreated = { println("onDefaultMapViewCreated -> ${it.javaClass.simpleName}") }
        })
    }

    override fun onDestroy() {
        GemSdk.release()
        println("release -> initialized: ${GemSdk.isInitialized()}")
        super.onDestroy()
    }
}
