/*
 * Exposes the metadata of one recorded log held by a native object: protection and upload flags,
 * start and end times, duration, start and end positions, route, sound marks, size and recorded
 * data types. Instances come from produce with a file path, or from RecorderBookmarks.getMetadata.
 * Each public property forwards to a private external function on every read, and nothing is
 * cached on the Kotlin side.
 */
package com.lorvonex.sdk.dashcam

import android.util.Log
import com.lorvonex.sdk.places.Coordinates
import com.lorvonex.sdk.sensordatasource.enums.EDataType
import com.lorvonex.sdk.util.GemNativeObj

class LogMetadata(address: Long) : GemNativeObj(address) {

    external fun isProtected(): Boolean

    external fun isUploaded(): Boolean

    val startTimestampInMillis: Double
        get() = startTimestampInMillis()

    private external fun startTimestampInMillis(): Double

    val endTimestampInMillis: Double
        get() = endTimestampInMillis()

    private external fun endTimestampInMillis(): Double

    val durationMillis: Double
        get() = durationMillis()

    private external fun durationMillis(): Double

    val startPosition: Coordinates
        get() = startPosition()

    private external fun startPosition(): Coordinates

    val endPosition: Coordinates
        get() = endPosition()

    private external fun endPosition(): Coordinates

    val route: ArrayList<Coordinates>
        get() = route()

    private external fun route(): ArrayList<Coordinates>

    val soundMarks: ArrayList<SoundMark>
        get() = soundMarks()

    private external fun soundMarks(): ArrayList<SoundMark>

    /**
     * Passes the enum's value field to native code, whereas availableDataTypes maps the returned
     * integers back through each entry's string form.
     */
    fun isDataTypeAvailable(type: EDataType): Boolean {
        return nIsDataTypeAvailable(type.value)
    }

    private external fun nIsDataTypeAvailable(type: Int): Boolean

    /**
     * A null native list yields an empty list. Any integer with no matching entry is logged, and
     * then null!! throws a NullPointerException, so one unknown type fails the whole read.
     */
    val availableDataTypes: ArrayList<EDataType>
        get() = nGetAvailableDataTypes()?.map { value ->
            // Look up the entry whose string form is the native value.
            try {
                EDataType.values().first { it.toString().toInt() == value }
            } catch (e: Exception) {
                Log.e("GEMSDK", "EnumHelp.fromInt ERROR. Type: ${EDataType::class}, value: $value  !!")
                null!!
            }
        }?.toCollection(ArrayList<EDataType>()) ?: arrayListOf()

    private external fun nGetAvailableDataTypes(): ArrayList<Int>?

    val logSize: Long
        get() = logSize()

    private external fun logSize(): Long

    protected external override fun releaseNative(address: Long)

    companion object {
        external fun produce(filepath: String): LogMetadata
    }
}
