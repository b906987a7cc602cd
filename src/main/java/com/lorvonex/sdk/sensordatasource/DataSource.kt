/*
 * Wraps a native data-source object held by address, with every query and command forwarded to an
 * external function. Public methods that take an EDataType pass only its integer value down, and
 * most return the native int result unchanged. The enum-valued properties go the other way,
 * mapping a native int back to an enum entry. A value with no matching entry is logged and then
 * throws. The list-based addListener overload just calls the single-type overload once per entry,
 * and releaseNative, also native, frees the underlying object.
 */
package com.lorvonex.sdk.sensordatasource

import android.util.Log
import android.view.Surface

import com.lorvonex.sdk.core.Parameter
import com.lorvonex.sdk.sensordatasource.enums.EDataType
import com.lorvonex.sdk.util.GemNativeObj

open class DataSource(address: Long) : GemNativeObj(address) {

    private external fun nGetDataSourceType(): Int

    /**
     * Nothing is cached, so each read makes a fresh native call and converts the result again.
     */
    val dataSourceType: EDataSourceType
        get() {
            val value = nGetDataSourceType()
            // Matches the native value against each entry's string form; an unknown value is logged and ends in a null failure.
            val result = try {
                EDataSourceType.values().first { it.toString().toInt() == value }
            } catch (e: Exception) {
                Log.e("GEMSDK", "EnumHelp.fromInt ERROR. Type: ${EDataSourceType::class}, value: $value  !!")
                null
            }
            return result!!
        }

    private external fun nIDataTypeAvailable(type: Int): Boolean

    /**
     * The native side is keyed only by type.value, so two EDataType entries with the same value
     * would be treated as the same type.
     */
    fun isDataTypeAvailable(type: EDataType): Boolean {
        return nIDataTypeAvailable(type.value)
    }


    private external fun nGetDataTypeDescription(type: Int): String

    fun getDataTypeDescription(type: EDataType): String {
        return nGetDataTypeDescription(type.value)
    }

    /**
     * A null list from native becomes an empty ArrayList in the getter below. Any element that
     * matches no EDataType is logged and then fails the whole read with a NullPointerException,
     * rather than being skipped.
     */
    private external fun nGetAvailableDataTypes(): ArrayList<Int>?

    val availableDataTypes: ArrayList<EDataType>
        get() = nGetAvailableDataTypes()?.mapTo(ArrayList()) { value ->
            val result = try {
                EDataType.values().first { it.toString().toInt() == value }
            } catch (e: Exception) {
                Log.e("GEMSDK", "EnumHelp.fromInt ERROR. Type: ${EDataType::class}, value: $value  !!")
                null
            }
            result!!
        } ?: arrayListOf()

    private external fun nGetLatestData(type: Int): SenseData

    fun getLatestData(dataType: EDataType): SenseData {
        return nGetLatestData(dataType.value)
    }

    private external fun nSetPreferences(type: Int, cfg: ArrayList<Parameter>?): Int

    /**
     * A null config is passed through to native as null, not as an empty list.
     */
    fun setPreferences(type: EDataType, config: ArrayList<Parameter>?): Int {
        return nSetPreferences(type.value, config)
    }

    private external fun nGetPreferences(type: Int): ArrayList<Parameter>

    fun getPreferences(type: EDataType): ArrayList<Parameter> {
        return nGetPreferences(type.value)
    }

    private external fun nAddListener(
        listener: DataSourceListener,
        type: Int,
        prefs: ArrayList<Parameter>?,
        critical: Boolean
    ): Int

    /**
     * By default no preferences (null) are sent and critical is true; the returned int is whatever
     * the native registration reports.
     */
    fun addListener(listener: DataSourceListener, type: EDataType, preferences: ArrayList<Parameter>? = null, critical: Boolean = true): Int {
        return nAddListener(listener, type.value, preferences, critical)
    }

    private external fun nRemoveListener(listener: DataSourceListener, type: Int): Int

    fun removeListener(listener: DataSourceListener, type: EDataType): Int {
        return nRemoveListener(listener, type.value)
    }

    external fun addSurfaceToCamera(previewSurface: Surface): Pair<Int, Int>

    external fun removeCameraSurface(surfaceID: Int): Int

    external fun start(): Int

    external fun stop(): Int

    external fun isStopped(): Boolean

    external fun removeListener(listener: DataSourceListener)

    private external fun nGetOrigin(): Int

    val origin: EOrigin
        get() {
            val value = nGetOrigin()
            val result = try {
                EOrigin.values().first { it.toString().toInt() == value }
            } catch (e: Exception) {
                Log.e("GEMSDK", "EnumHelp.fromInt ERROR. Type: ${EOrigin::class}, value: $value  !!")
                null
            }
            return result!!
        }

    private external fun playback(): Playback

    /**
     * The getter holds no reference of its own, so every read calls native playback() again.
     */
    val playback: Playback
        get() = this.playback()

    private external fun nSetMockData(type: Int, data: SenseData): Int

    fun setMockData(type: EDataType, data: SenseData): Int {
        return nSetMockData(type.value, data)
    }

    private external fun nIsMockData(type: Int): Boolean

    fun isMockData(type: EDataType): Boolean {
        return nIsMockData(type.value)
    }

    /**
     * Each pair is registered in list order, and the same critical flag applies to all of them.
     * The per-type int results are discarded, so a failure for one type neither stops the loop nor
     * is reported. An empty list registers nothing.
     */
    fun addListener(listener: DataSourceListener, types: ArrayList<Pair<EDataType, ArrayList<Parameter>>>, critical: Boolean = true) {
        types.forEach {
            addListener(listener, it.first, it.second, critical)
        }
    }

    /**
     * Frees the native object at the given address, overriding the GemNativeObj hook with a native
     * implementation.
     */
    override external fun releaseNative(address: Long)

}
