package com.lorvonex.sdk.sensordatasource

import android.util.Log

import com.lorvonex.sdk.sensordatasource.enums.EDataType
import com.lorvonex.sdk.util.GemNativeObj

/**
 * This class provides the possibility of feeding the GEM SDK from a file containing real
 * sensor data. The data can be recorded with a device using [Navigator.startRecording].
 *
 * @constructor Initialize a Playback object with an address. This constructor is needed by the SDK.
 *
 * @param address the address of the object
 *
 * @see Navigator.startRecording
 */
class Playback internal constructor(address: Long) : GemNativeObj(address) {

    /**
     * Playback speed multiplier. 1 means normal playback speed, lesser values represent a slower
     * playback speed and greater represent a faster playback speed.
     */
    var speedMultiplier: Float
        get() = speedMultiplier()
        set(speedMultiplier) = nSetSpeedMultiplier(speedMultiplier)

    /**
     * Maximum speed multiplier.
     */
    val maxSpeedMultiplier: Float
        get() = maxSpeedMultiplier()

    /**
     * Minimum speed multiplier.
     */
    val minSpeedMultiplier: Float
        get() = minSpeedMultiplier()

    /**
     * Current playback position (in milliseconds).
     */
    var currentPosition: Long
        get() = currentPosition(this.address)
        set(timeMS) = nSetCurrentPosition(this.address, timeMS)

    /**
     * Duration of the playback (in milliseconds).
     */
    val duration: Long
        get() = duration()

    /**
     * Playback state.
     */
    val state: EPlayingStatus
        get() {
            // The native integer is matched against the toString value of each EPlayingStatus
            // entry, the same as the other enum getters.
            val value = nGetState()
            var result: EPlayingStatus? = null
            // Matches the native value against the string form of each entry.
            try {
                result = EPlayingStatus.values().first { it.toString().toInt() == value }
            } catch (e: Exception) {
                Log.e("GEMSDK", "EnumHelp.fromInt ERROR. Type: ${EPlayingStatus::class}, value: $value  !!")
            }
            // An unknown state is logged and then the !! throws a NullPointerException, so this
            // getter never returns null.
            return result!!
        }

    private external fun nGetLatestData(dataType: Int): SenseData

    private external fun nGetState(): Int
    /**
     * The multiplier is passed through unchanged. Nothing on this side clamps it to
     * minSpeedMultiplier or maxSpeedMultiplier.
     */
    private external fun nSetSpeedMultiplier(speedMultiplier: Float)
    /**
     * The position setter and getter take the object address as an explicit argument, unlike the
     * other native calls here.
     */
    private external fun nSetCurrentPosition(address: Long, timeMS: Long)
    private external fun currentPosition(address: Long): Long
    private external fun speedMultiplier(): Float
    private external fun maxSpeedMultiplier(): Float
    private external fun minSpeedMultiplier(): Float
    private external fun duration(): Long

    /**
     * Resume playing data from the file, starting from the current position.
     *
     * @return If the initialization succeeded
     */
    external fun resume(): Int

    /**
     * Pause data playback.
     *
     * @return If the initialization succeeded
     */
    external fun pause(): Int

    /**
     * Apply the next data from the file.
     */
    external fun step()

    /**
     * Get the latest available data from a data source object.
     *
     * @param dataType The data type.
     *
     * @return A generic [SenseData]. To cast it to the [SenseData]'s child use it's constructor: [BatteryData], [PositionData], etc.
     *
     * @see EDataType.getValue
     * @see SenseData
     */
    fun getLatestData(dataType: EDataType): SenseData {
        // Only the enum's integer value crosses to native code. The result is a base SenseData
        // that the caller wraps, for example PositionData(data).
        return nGetLatestData(dataType.value)
    }

    /**
     * Function which releases the Playback object. It should be called in the close method to avoid memory leakage.
     */
    protected override external fun releaseNative(address: Long)

}
