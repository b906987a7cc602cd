package com.lorvonex.sdk.util

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.telephony.TelephonyManager
import android.view.Display
import android.view.Surface
import android.view.WindowManager

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.nio.channels.FileChannel
import java.util.concurrent.Executor

import kotlin.math.min

object Util {
    /**
     * Check internet connection.
     *
     * @param context
     * @return true if online, otherwise false.
     */
    @SuppressLint("ObsoleteSdkInt")
    fun isInternetConnected(context: Context): Boolean {
        // Check for permission
        if (!hasPermission(context, Manifest.permission.ACCESS_NETWORK_STATE)) {
            // Connectivity queries need ACCESS_NETWORK_STATE, so without it the answer is false
            // rather than an exception.
            return false;
        }

        // Cellular, Wi-Fi or Ethernet
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            connectivityManager?.let {
                it.getNetworkCapabilities(it.activeNetwork)?.apply {
                    // Only the transport is checked, not whether the network reaches the internet;
                    // a network with only VPN or Bluetooth transport counts as offline.
                    if (hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                        hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                    ) return true
                }
            }
            return false
        }

        // Below API 23 the deprecated NetworkInfo is the only source; a missing service or no
        // active network gives false.
        @Suppress("DEPRECATION")
        val activeNetwork: NetworkInfo? = ContextCompat.getSystemService(
            context,
            ConnectivityManager::class.java
        )?.activeNetworkInfo

        @Suppress("DEPRECATION")
        return activeNetwork?.isConnected == true
    }

    fun getMainExecutor(context: Context): Executor {
        return context.mainExecutor()
    }

    fun getMainDisplay(context: Context): Display? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            try {
                // From API 30 Context.getDisplay throws for contexts not tied to a display, such
                // as the application context, so the window manager's default display is used
                // instead.
                context.display
            } catch (e: Exception) {
                val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                windowManager.defaultDisplay
            }
        } else {
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            windowManager.defaultDisplay
        }
    }

    /**
     * Returns the current rotation of the display, in degrees.
     */
    internal fun getDisplayRotationDegree(context: Context): Int {
        // This manufacturer always gets 0, whatever the display rotation.
        if (Build.MANUFACTURER.equals("MiTAC")) return 0
        val display = getMainDisplay(context)
        val screenOrientation = display?.rotation
        val mDegrees: Int
        // The mapping is (90 - rotation * 90) mod 360: ROTATION_0 gives 90, ROTATION_90 gives 0,
        // ROTATION_180 gives 270, ROTATION_270 gives 180.
        if (screenOrientation == Surface.ROTATION_0) {
            mDegrees = 90
        } else if (screenOrientation == Surface.ROTATION_90) {
            mDegrees = 0
        } else if (screenOrientation == Surface.ROTATION_180) {
            mDegrees = 270
        } else if (screenOrientation == Surface.ROTATION_270) {
            mDegrees = 180
        } else {
            // A null display or unknown rotation gets the ROTATION_0 value.
            mDegrees = 90
        }
        return mDegrees
    }

    /**
     * Edit distance with unit costs, keeping only two rows of the table. Example: "kitten" and
     * "sitting" give 3. An empty side gives the other side's length.
     */
    fun levenshtein(lhs: CharSequence, rhs: CharSequence): Int {
        val lhsLength = lhs.length
        val rhsLength = rhs.length
        // Turning the first j chars of lhs into an empty rhs prefix takes j deletions.
        var cost = IntArray(lhsLength + 1) { it }
        var newCost = IntArray(lhsLength + 1) { 0 }

        for (i in 1..rhsLength) {
            // Turning an empty lhs prefix into the first i chars of rhs takes i insertions.
            newCost[0] = i
            for (j in 1..lhsLength) {
                val editCost = if (lhs[j - 1] == rhs[i - 1]) 0 else 1
                val costReplace = cost[j - 1] + editCost
                val costInsert = cost[j] + 1
                val costDelete = newCost[j - 1] + 1
                newCost[j] = min(min(costInsert, costDelete), costReplace)
            }
            // Rows are swapped, not reallocated; after the swap cost holds the latest row, which
            // is why the result is read from cost.
            val swap = cost
            cost = newCost
            newCost = swap
        }
        return cost[lhsLength]
    }

    fun hasPermission(context: Context, permission: String): Boolean {
        return hasPermissions(context, arrayOf(permission))
    }

    /**
     * @param permissions The array of permissions.
     * @param mustHaveAll Indicating whether we need to get all the permissions or at least one of them.
     * @return If must have all the permissions: true means that all the permissions have been granted, otherwise,
     * false means that at least one hasn't been granted.
     * If must have at least one of the permissions: true means that at least one has been granted, otherwise,
     * false means that none has been granted.
     */
    fun hasPermissions(context: Context, permissions: Array<String>, mustHaveAll: Boolean = true): Boolean {
        // Every permission is checked, with no early exit. An empty array gives true when
        // mustHaveAll is set and false otherwise.
        var hasAll = true
        var hasAtLeastOne = false
        for (permission in permissions) {
            val result = ActivityCompat.checkSelfPermission(context, permission)
            val hasPermission = result == PackageManager.PERMISSION_GRANTED
            hasAll = hasAll && hasPermission
            hasAtLeastOne = hasAtLeastOne || hasPermission
        }
        return if (mustHaveAll) hasAll else hasAtLeastOne
    }

    /**
     * Requests the given array of permissions from the user.
     *
     * @param activity The activity instance.
     * @param requestCode The requested code.
     * @param permissions The array of permissions.
     */
    fun requestPermissions(requestCode: Int, activity: Activity, permissions: Array<String>): Boolean {
        // No need to request permissions if everything is granted
        if (hasPermissions(activity, permissions)) return false

        // Runtime requests exist only from API 23; below it no dialog is shown but true is still
        // returned. The outcome arrives in the activity's onRequestPermissionsResult with
        // requestCode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
           activity.requestPermissions(permissions, requestCode)
        }
        return true
    }

    /**
     * @return Whether the app is running on an emulator and if the current device is an Android Emulator.
     */
    fun isRunningOnEmulator(context: Context): Boolean {
        // Only the network operator name is checked; a missing telephony service gives false.
        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
        return "Android" == tm?.networkOperatorName
    }

    /**
     * Run something on the UI thread after a given delay.
     * @param task The runnable object
     * @param delay The delay in milliseconds
     */
    fun postOnMainDelayed(task: Runnable, delay: Long = 0) {
        // A Handler on the main looper is made per call, so tasks can be posted from any thread;
        // zero delay uses a plain post.
        Handler(Looper.getMainLooper()).also {
            if (delay == 0L) it.post(task)
            else it.postDelayed(task, delay)
        }
    }

    /**
     * @see postOnMainDelayed
     */
    fun postOnMain(task: Runnable)
            = postOnMainDelayed(task)

    /**
     * @see postOnMainDelayed
     */
    fun postOnMain(task: () -> Unit)
            = postOnMainDelayed(task)

    /**
     * Get the name of the application.
     */
    fun getApplicationName(context: Context?): String {
        if (context == null) return ""
        val applicationInfo = context.applicationInfo
        val stringId = applicationInfo.labelRes
        // labelRes is 0 when the label is a literal string rather than a resource, so the literal
        // is used.
        return if (stringId == 0) applicationInfo.nonLocalizedLabel.toString()
        else context.getString(stringId)
    }

    /**
     * Get the directory of the application.
     * @return A file descriptor pointing to the actual directory.
     */
    fun getAppDirInternal(context: Context?): File? {
        val dirs = context?.getExternalFilesDirs("")
        // Index 0 of getExternalFilesDirs is the primary shared storage volume.
        if (!dirs.isNullOrEmpty()) return dirs[0]
        return null
    }

    /**
     * @see getAppDirInternal
     * @return The path to the actual directory.
     */
    fun getAppDirInternalPath(context: Context?): String {
        return getAppDirInternal(context)?.absolutePath ?: ""
    }

    /**
     * Method used to obtain the files directory, an external file directory.
     */
    fun getAppFilesDirExternal(context: Context?): File? {
        val dirs = context?.getExternalFilesDirs("")
        // Index 1 exists only when a secondary volume, such as a removable card, is mounted;
        // otherwise null.
        if (dirs != null && dirs.size > 1) return dirs[1]
        return null
    }

    /**
     * @see getAppFilesDirExternal
     * @return The path to the actual directory.
     */
    fun getAppFilesDirExternalPath(context: Context?): String {
        return getAppFilesDirExternal(context)?.absolutePath ?: ""
    }

    /**
     * Export an mp4 file to be accessible in file explorers,
     * not necessarily accessible in the media gallery.
     *
     * @param context
     * @param videoFile The mp4 file.
     * @param albumName The optional relative path in the file storage dir.
     * @return True if it was successfully exported, otherwise, false.
     */
    fun exportVideoForExplorers(context: Context, videoFile: File?, albumName: String?): Boolean {
        // Missing files and directories are rejected before any MediaStore row is created.
        if (videoFile == null || !videoFile.exists() || videoFile.isDirectory) {
            return false
        }

        val videoName = videoFile.name

        val values = ContentValues().apply {
            put(MediaStore.Video.Media.TITLE, videoName)
            put(MediaStore.MediaColumns.DISPLAY_NAME, videoName)
            put(MediaStore.MediaColumns.SIZE, videoFile.length())
            put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4")
            // DATE_TAKEN is in milliseconds while DATE_MODIFIED and DATE_ADDED are in seconds, as
            // MediaStore defines them.
            put(MediaStore.MediaColumns.DATE_TAKEN, System.currentTimeMillis())
            put(MediaStore.MediaColumns.DATE_MODIFIED, System.currentTimeMillis() / 1000)
            put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000)
        }

        var destUri: Uri? = null
        try {
            destUri =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    albumName?.apply {
                        // For example albumName "Trips" places the file under Movies/Trips.
                        values.put(MediaStore.MediaColumns.RELATIVE_PATH, "${Environment.DIRECTORY_MOVIES}/${albumName}")
                    }
                    // IS_PENDING 1 hides the entry from other apps until the copy is done; it is
                    // reset to 0 at the end.
                    values.put(MediaStore.MediaColumns.IS_PENDING, 1)

                    val volumes = MediaStore.getExternalVolumeNames(context)
                    var mediaVolumesInfo = "external_primary"
                    // The primary volume is the default; another volume is chosen when its name
                    // occurs in the file path after position 0, ignoring case, so the entry lands
                    // on the volume holding the file.
                    for (vi in volumes) {
                        if (vi == "external_primary") continue
                        if (videoFile.absolutePath.indexOf(vi, 0, true) > 0) {
                            mediaVolumesInfo = vi
                            break
                        }
                    }
                    context.contentResolver.insert(
                        MediaStore.Video.Media.getContentUri(mediaVolumesInfo), values
                    )
                }
                else {
                    @Suppress("DEPRECATION")
                    context.contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values)
                }

        } catch (e: Exception) {
            e.printStackTrace()
        }

        // copy the video content
        var exported = false
        destUri?.let {
            try {
                val pfd = context.contentResolver.openFileDescriptor(it, "w")
                pfd!!.use { fd ->
                    FileOutputStream(fd.fileDescriptor).use { out ->
                        FileInputStream(videoFile).use { inStream ->
                            val buf = ByteArray(16384)
                            var len: Int
                            while (inStream.read(buf).also { len = it } > 0) {
                                out.write(buf, 0, len)
                            }
                        }
                    }
                }
                exported = true
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // An entry whose copy did not complete is removed rather than published.
            if (!exported) context.contentResolver.delete(it, null, null)
        }

        // mark as not pending
        if (exported && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Clearing first makes the update change only IS_PENDING.
            values.clear()
            values.put(MediaStore.MediaColumns.IS_PENDING, 0)
            destUri?.let {
                context.contentResolver.update(it, values, null, null)
            }
        }

        // True only when the entry was inserted and the copy completed.
        return exported
    }

    /**
     * Move a video by renaming approach.
     * @param context The context of the caller
     * @param videoFile The video file that will be moved
     * @return The path to the video's new location, an empty string if it could not be placed there,
     * null otherwise.
     */
    fun moveToPublicMovies(context: Context, videoFile: File): String? {
        // Returns "" when the movies directory is unavailable or the rename fails, and null when
        // the directory cannot be created, the source is missing or an exception occurs.
        try {
            val exportVideoDir: File? =
                context.getExternalFilesDir(Environment.DIRECTORY_MOVIES)
            if (exportVideoDir == null) {
                return ""
            }
            if (!exportVideoDir.exists()) {
                val mkdir = exportVideoDir.mkdirs()
                if (!mkdir) return null
            }

            if (!videoFile.exists()) {
                return null
            }

            // Save the video to the external files storage
            return moveByRenaming(videoFile, exportVideoDir)?.absolutePath ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Move a file by copying its content and deleting the original.
     * @param file The file that will be moved.
     * @param dir The directory where the file will be copied.
     * @return The new file location.
     */
    @Throws(IOException::class)
    fun moveFilePhysically(file: File, dir: File): File? {
        // A destination that exists as a plain file is refused; a missing directory is created.
        if (!file.exists()) return null
        if (dir.exists()) {
            if (!dir.isDirectory) return null
        } else {
            if (!dir.mkdirs()) return null
        }

        val newFile = File(dir, file.name)
        var outputChannel: FileChannel? = null
        var inputChannel: FileChannel? = null
        try {
            // FileOutputStream truncates an existing file of the same name in dir.
            outputChannel = FileOutputStream(newFile).channel
            inputChannel = FileInputStream(file).channel
            inputChannel.transferTo(0, inputChannel.size(), outputChannel)
            inputChannel.close()
            // The source is deleted only after the transfer call returned without throwing.
            file.delete()
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        } finally {
            // Runs also when the copy throws; closing an already closed channel has no effect.
            inputChannel?.close()
            outputChannel?.close()
        }

        return newFile
    }

    /**
     * Copy the content of the input stream to a destination file.
     * @param input The input stream
     * @param dest The destination of the written input stream
     */
    @Throws(IOException::class)
    fun streamToFile(input: InputStream, dest: File) {
        // Missing parent directories and the file are created; an existing file is overwritten
        // from the start.
        if (!dest.exists()) {
            dest.parentFile?.let { if (!it.exists()) it.mkdirs() }
            dest.createNewFile()
        }

        // Write data from the stream
        val os = FileOutputStream(dest)
        try {
            val buffer = ByteArray(8192)
            var length: Int
            while (input.read(buffer).also { length = it } > 0) os.write(buffer, 0, length)
        } finally {
            // Close resources
            input.close()
            // Both streams, including the caller's input, are closed whether or not the copy completes.
            os.close()
        }
    }

    /**
     * Move a file by renaming approach.
     * @param file The file that will be moved.
     * @param dir The directory where the file will be moved.
     * @return The moved file location.
     */
    fun moveByRenaming(file: File, dir: File): File? {
        try {
            if (!file.exists()) return null
            if (dir.exists()) {
                if (!dir.isDirectory) return null
            } else {
                if (!dir.mkdirs()) return null
            }

            val newFile = File(dir, file.name)
            // renameTo fails across file systems, for example between two storage volumes;
            // moveFilePhysically copies instead.
            return if (!file.renameTo(newFile)) null else newFile
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Convert the hexa string to text.
     * @param hexaText The string to be converted to text.
     * @return The extracted string.
     */
    fun hexaToString(hexaText: String): String {
        val length = hexaText.length
        var rez = hexaText
        // Strings without a "0x" or "0X" prefix, or with nothing after it, are returned unchanged.
        if (length <= 2) return rez

        if (hexaText[0] != '0' || (hexaText[1] != 'x' && hexaText[1] != 'X')) return rez

        val start = 1
        // The last character stays a line feed
        val realLength = length / 2
        rez = CharArray(realLength) { '\n' }
            .mapIndexed { i, c ->
                if (i + start >= realLength) return@mapIndexed c

                val c0 = hexaText[2 * (i + start)]
                val c1 = hexaText[2 * (i + start) + 1]

                // Digits are read as 0-9 and lowercase a-f, as stringToHexa writes them; c0 is the
                // digit weighted by 16.
                val high = if (c0.code >= 'a'.code) c0.code - 'a'.code + 10 else c0.code - '0'.code
                val low = if (c1.code >= 'a'.code) c1.code - 'a'.code + 10 else c1.code - '0'.code

                (high * 16 + low).toChar()
            }.toCharArray().concatToString()

        return rez
    }

    /**
     * Converts the text to hexa string.
     * @param str The string to be converted to hexa.
     * @return The extracted hexa part.
     */
    fun stringToHexa(str: String): String {
        val len = str.length
        val digits = CharArray(2) { '\n' }
        // Two slots for the prefix, two per input char, and one extra that keeps a trailing '\n'.
        val re = CharArray(2 + 1 + len * 2) { '\n' }

        re[0] = '0'
        re[1] = 'x'
        for (i in str.indices) {
            // Two hex digits per char, so only codes below 256 encode exactly. Example: 'A' (65)
            // gives 4 and 1, written "41".
            digits[0] = (str[i].code / 16).toChar()
            digits[1] = (str[i].code % 16).toChar()
            for (h in 0..1) {
                // 97 is 'a' and 48 is '0', so values 10 to 15 become lowercase letters.
                digits[h] = (if (digits[h].code >= 10) digits[h].code + 97 - 10 else digits[h].code + 48).toChar()
                re[2 + 2 * i + h] = digits[h]
            }
        }
        return re.concatToString()
    }

    /**
     * Converts between gem sdk's color and Android's one.
     * @param gemSdkColor The color to be converted.
     * @return The color in the android format.
     */
    fun getColor(gemSdkColor: Int): Int {
        // The gem color keeps red in the lowest byte, then green, blue, and alpha in the top byte.
        // Example: 0x80FF0000 gives alpha 0x80 and blue 0xFF. Masking with 0xFF drops the sign
        // bits shr copies.
        var alpha = (gemSdkColor shr 24) and 0xFF
        val red = (gemSdkColor) and 0xFF
        val green = (gemSdkColor shr 8) and 0xFF
        val blue = (gemSdkColor shr 16) and 0xFF
        return Color.argb(alpha, red, green, blue)
    }
}
