package example

import com.lorvonex.TestHost
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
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
        TestHost.settle() // the engine answers on the SDK thread, the app's callbacks run on the main one
        activity.destroy()
    }
}
