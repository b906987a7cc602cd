package example

import android.speech.tts.TextToSpeech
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
        val activity = Robolectric.buildActivity(ExampleActivity::class.java).setup()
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
