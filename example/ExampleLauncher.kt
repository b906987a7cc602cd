package example

import android.opengl.GLSurfaceView
import android.view.ViewGroup
import com.lorvonex.GlHost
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
        // Android's GL thread calls the map's renderer once the window has a surface; Robolectric has none.
        val map = activity.get().findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as GLSurfaceView
        GlHost.surfaceReady(map, 1080, 1920)
        FlutterHostPart.run(activity.get())
        activity.destroy()
    }
}
