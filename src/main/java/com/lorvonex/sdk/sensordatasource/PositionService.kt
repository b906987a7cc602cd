/*
 * Singleton facade over native position code. Listeners register for a data type, and the getters
 * query native code on every access for the latest position, playback and data source. The
 * Coordinates getters read a PositionData once and copy its latitude and longitude.
 */
package com.lorvonex.sdk.sensordatasource

import com.lorvonex.sdk.places.Coordinates
import com.lorvonex.sdk.sensordatasource.enums.EDataType
import com.lorvonex.sdk.util.EnumHelp
import com.lorvonex.sdk.util.GemNativeObj

object PositionService: GemNativeObj() {
    /**
     * Defaults to ImprovedPosition, and the enum is passed to native code as its integer value.
     */
    fun addListener(listener: PositionListener, type: EDataType = EDataType.ImprovedPosition){
        nAddListener(listener, type.value)
    }
    private external fun nAddListener(listener: PositionListener, type: Int)

    override external fun nativeAlloc(): Long
    external fun removeListener(listener: PositionListener)

    override external fun releaseNative(address: Long)
    val sourceType: EDataSourceType get() = EnumHelp.fromInt(nGetSourceType())
    private external fun nGetSourceType(): Int

    private external fun nGetPosition(type: Int): PositionData?
    val position: PositionData? get() = nGetPosition(EDataType.Position.value)
    val improvedPosition: PositionData? get() = nGetPosition(EDataType.ImprovedPosition.value)
    val playback: Playback get() = playback()
    private external fun playback(): Playback

    /**
     * The setter does not pass the Int status returned by nSetDataSource on to callers.
     */
    var dataSource: DataSource?
        get() = dataSource()
        set(value) { nSetDataSource(value) }
    private external fun dataSource(): DataSource?
    private external fun nSetDataSource(dataSource: DataSource?): Int

    val currentPosition: Coordinates?
        get() {
            // Reads position once into a local so latitude and longitude come from the same
            // sample; the result is null when no position is available.
            val pos = position
            return if (pos != null ) Coordinates(pos.latitude, pos.longitude) else null
        }
    val currentImprovedPosition: Coordinates?
        get() {
            val pos = improvedPosition
            return if (pos != null ) Coordinates(pos.latitude, pos.longitude) else null
        }
}
