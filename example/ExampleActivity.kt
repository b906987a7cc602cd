package example

import android.app.Activity
import android.os.Bundle
import com.lorvonex.sdk.core.GemSdk
import com.lorvonex.sdk.core.GemSurfaceView
import com.lorvonex.sdk.core.SoundPlayingListener
import com.lorvonex.sdk.core.SoundPlayingPreferences
import com.lorvonex.sdk.core.SoundPlayingService

/**
 * What an app writes: start the SDK, show the map, run a few of the library's jobs, release at the end.
 */
class ExampleActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val started = GemSdk.initSdkWithDefaults(this)
        println("initSdkWithDefaults -> $started")
        setContentView(GemSurfaceView(this))
    }

    /** Speaks a text through the SDK's sound service and prints how it ended. */
    fun speak(text: String) {
        val result = SoundPlayingService.playText(text, object : SoundPlayingListener() {
            override fun notifyComplete(errorCode: Int, hint: String?) = println("playText \"$text\" completed -> $errorCode")
        }, SoundPlayingPreferences())
        println("playText -> $result")
    }

    override fun onDestroy() {
        GemSdk.release()
        println("release -> initialized: ${GemSdk.isInitialized()}")
        super.onDestroy()
    }
}
