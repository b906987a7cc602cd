/*
 * Pairs a native data buffer with a scene object file format. The format crosses the native
 * boundary as an Int and is mapped back to ESceneObjectFileFormat on each read.
 */
package com.lorvonex.sdk.d3scene

import android.util.Log
import com.lorvonex.sdk.core.DataBuffer
import com.lorvonex.sdk.util.GemNativeObj

class SceneObjectData : GemNativeObj {

    constructor(address: Long) : super(address)

    /**
     * A call with no arguments resolves to this constructor, not the address one; only non-null
     * arguments are written, and that happens after super() has run.
     */
    constructor(obj: DataBuffer? = null, format: ESceneObjectFileFormat? = null) : super() {
        obj?.let { buffer = it }
        format?.let { this.format = it }
    }

    var buffer: DataBuffer?
        get() = buff()
        set(value) = nSetBuff(value)

    var format: ESceneObjectFileFormat
        get() {
            val formatValue = format()
            // Enum entries are matched by the numeric form of their string value.
            return try {
                ESceneObjectFileFormat.values().first { it.toString().toInt() == formatValue }
            } catch (e: Exception) {
                // Any failure is logged under the GEMSDK tag with the raw Int, whether first finds
                // no match or toInt meets a non-numeric string; null!! then throws
                // NullPointerException, so the getter never returns null.
                Log.e(
                    "GEMSDK",
                    "EnumHelp.fromInt ERROR. Type: ${ESceneObjectFileFormat::class}, value: $formatValue  !!"
                )
                null!!
            }
        }
        set(value) = nSetFormat(value.value)

    private external fun buff(): DataBuffer?

    private external fun nSetBuff(value: DataBuffer?)

    private external fun format(): Int

    private external fun nSetFormat(value: Int)

    external override fun nativeAlloc(): Long

    external override fun releaseNative(nativeInstance: Long)

}
