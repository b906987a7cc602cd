package example

import android.content.Intent
import android.opengl.GLSurfaceView
import android.os.BatteryManager
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.view.ViewGroup
import com.lorvonex.GlHost
import com.lorvonex.TestHost
import com.lorvonex.sound.TTSPlayer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTextToSpeech
import java.io.File

/**
 * The host's part: Robolectric stands for the Android device and runs the example app
 * (`mvn -B test -Dtest=ExampleLauncher`).
 */
@RunWith(RobolectricTestRunner::class)
class ExampleLauncher {
    @Test
    fun run() {
        // A device sets the app's native library folder; Robolectric leaves it empty.
        val app = RuntimeEnvironment.getApplication()
        app.applicationInfo.nativeLibraryDir = File(app.dataDir, "lib").path
        // The device's battery state, which it keeps as a sticky broadcast.
        app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 57)
            .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING)
            .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD)
            .putExtra(BatteryManager.EXTRA_TEMPERATURE, 312))
        // The token the example app's manifest declares as meta-data (a placeholder: the token check refuses it).
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo!!.metaData =
            Bundle().apply { putString("com.lorvonex.sdk.token", "example-app-token") }
        val activity = Robolectric.buildActivity(ExampleActivity::class.java).setup()
        TestHost.settle() // the engine answers on the SDK thread, the app's callbacks run on the main one
        // Android's GL thread calls the map's renderer once the window has a surface; Robolectric has none.
        val map = activity.get().findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as GLSurfaceView
        GlHost.surfaceReady(map, 1080, 1920)
        TestHost.settle() // the map's animation completes on the SDK thread, its lambda runs on the main one
        FlutterHostPart.run(activity.get())
        // The engine starts the device's TTS player, and the device's TTS service reports it ready.
        TTSPlayer.initialize(app)
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).onInitListener.onInit(TextToSpeech.SUCCESS)
        TestHost.settle()
        activity.get().speak("In 200 meters, turn left")
        repeat(3) { TestHost.settle() } // the device speaks it, the engine reports the end
        println("spoken by the device: " + shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).lastSpokenText)
        TTSPlayer.release()
        activity.destroy()
    }
}
