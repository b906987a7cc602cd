package example

import android.opengl.GLSurfaceView
import android.os.Bundle
import android.view.ViewGroup
import com.lorvonex.GlHost
import com.lorvonex.TestHost
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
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
        activity.destroy()
    }
}
