/*
 * Holds the settings a Recorder is produced from, backed by a native object that is either adopted
 * by address or allocated from a logs directory, a DataSource and a list of data types. Every
 * property reads and writes straight through private external getters and setters, so the values
 * live only on the native side. Enums cross as integers: data types through each entry's string
 * form and video quality through its value field. Reads map integers back by matching string
 * forms.
 */
package com.lorvonex.sdk.dashcam

import android.util.Log
import com.lorvonex.sdk.core.enums.EResolution
import com.lorvonex.sdk.sensordatasource.DataSource
import com.lorvonex.sdk.sensordatasource.enums.EDataType
import com.lorvonex.sdk.util.GemNativeObj

class RecorderConfiguration : GemNativeObj {

    companion object {
        internal external fun nAlloc(
            logsDir: String,
            dataSource: DataSource,
            recordedTypes: ArrayList<Int>
        ): Long
        /**
         * INFINITE_RECORDING, KEEP_ALL_RECORDINGS and IGNORE_DISK_LIMIT all hold 0, so code
         * comparing against them sees the same number.
         */
        const val INFINITE_RECORDING = 0L
        const val KEEP_ALL_RECORDINGS = INFINITE_RECORDING
        const val IGNORE_DISK_LIMIT = 0L
    }

    constructor(address: Long) : super(address)

    /**
     * Hands the base constructor a lambda that calls nAlloc, with every EDataType turned into an
     * Int through toString().toInt() before it crosses to native code.
     */
    constructor(
        logsDir: String,
        dataSource: DataSource,
        types: ArrayList<EDataType>
    ) : super({
        nAlloc(
            logsDir,
            dataSource,
            ArrayList(types.map { eDataType -> eDataType.toString().toInt() })
        )
    })

    /**
     * A null assignment is sent to native code as an empty string, and deviceModel behaves the
     * same way.
     */
    var logsDir: String?
        get() = logsDir()
        set(newValue) {
            nSetLogsDir(newValue ?: "")
        }

    var continuousRecording: Boolean
        get() = continuousRecording()
        set(newValue) {
            nSetContinuousRecording(newValue)
        }

    var keepMinimumSeconds: Long
        get() = keepMinimumSeconds()
        set(newValue) {
            nSetKeepMinimumSeconds(newValue)
        }

    var deleteOlderThanKeepMin: Boolean
        get() = deleteOlderThanKeepMin()
        set(newValue) {
            nSetDeleteOlderThanKeepMin(newValue)
        }

    var diskSpaceLimitMb: Long
        get() = diskSpaceLimitMb()
        set(newValue) {
            nSetDiskSpaceLimitMb(newValue)
        }

    var chunkDurationSeconds: Long
        get() = chunkDurationSeconds()
        set(newValue) {
            nSetChunkDurationSeconds(newValue)
        }

    var enableAudio: Boolean
        get() = enableAudio()
        set(newValue) {
            nSetEnableAudio(newValue)
        }

    /**
     * The getter matches the native integer against each EResolution entry's string form and, when
     * none matches, logs and then throws a NullPointerException. The setter sends the value field
     * instead.
     */
    var videoQuality: EResolution
        get() {
            val videoQuality = nVideoQuality()
            // Look up the entry whose string form is the native value.
            return try {
                EResolution.values().first { it.toString().toInt() == videoQuality }
            } catch (e: Exception) {
                Log.e("GEMSDK", "EnumHelp.fromInt ERROR. Type: ${EResolution::class}, value: $videoQuality  !!")
                null!!
            }
        }
        set(newValue) {
            nSetVideoQuality(newValue.value)
        }

    var deviceModel: String?
        get() = deviceModel()
        set(newValue) {
            nSetDeviceModel(newValue ?: "")
        }

    /**
     * A null native list reads as empty. Assigning a list replaces the native set with the integer
     * forms of its entries. The getter builds a new ArrayList, so mutating the returned list does
     * not write back.
     */
    var recordedTypes: ArrayList<EDataType>
        get() = nRecordedTypes()?.map { value ->
            // Look up the entry whose string form is the native value.
            try {
                EDataType.values().first { it.toString().toInt() == value }
            } catch (e: Exception) {
                Log.e("GEMSDK", "EnumHelp.fromInt ERROR. Type: ${EDataType::class}, value: $value  !!")
                null!!
            }
        }?.toCollection(ArrayList<EDataType>())?: arrayListOf()
        set(value) {
            nSetRecordedTypes(ArrayList(value.map { eDataType -> eDataType.toString().toInt() }))
        }

    protected external override fun releaseNative(address: Long)

    private external fun logsDir(): String

    private external fun nSetLogsDir(value: String)

    private external fun continuousRecording(): Boolean

    private external fun nSetContinuousRecording(value: Boolean)

    private external fun keepMinimumSeconds(): Long

    private external fun nSetKeepMinimumSeconds(value: Long)

    private external fun deleteOlderThanKeepMin(): Boolean

    private external fun nSetDeleteOlderThanKeepMin(value: Boolean)

    private external fun diskSpaceLimitMb(): Long

    private external fun nSetDiskSpaceLimitMb(value: Long)

    private external fun chunkDurationSeconds(): Long

    private external fun nSetChunkDurationSeconds(value: Long)

    private external fun enableAudio(): Boolean

    private external fun nSetEnableAudio(value: Boolean)

    private external fun nVideoQuality(): Int

    private external fun nSetVideoQuality(value: Int)

    private external fun deviceModel(): String?

    private external fun nSetDeviceModel(value: String)

    private external fun nRecordedTypes(): ArrayList<Int>?

    private external fun nSetRecordedTypes(dataTypes: ArrayList<Int>)
}
