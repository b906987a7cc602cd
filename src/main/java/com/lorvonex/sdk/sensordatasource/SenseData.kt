/*
 * Base wrapper for native sensor samples. Subclasses rewrap an existing sample through the copy
 * constructor, which hands the base class a lambda that gets a shared address from sharedFrom.
 */
package com.lorvonex.sdk.sensordatasource

import com.lorvonex.sdk.core.Time
import com.lorvonex.sdk.sensordatasource.enums.EDataType
import com.lorvonex.sdk.util.EnumHelp
import com.lorvonex.sdk.util.GemNativeObj

open class SenseData: GemNativeObj {
    constructor(address: Long): super(address)
    constructor(data: SenseData): super({sharedFrom(data)})

    override external fun releaseNative(address: Long)
    companion object{
        external fun sharedFrom(data: SenseData): Long
    }
    val acquisitionTimestamp: Long get() = acquisitionTimestamp()
    private external fun acquisitionTimestamp(): Long
    val time: Time get() = time()
    private external fun time(): Time
    /**
     * Decoded with no fallback, so a code that matches no EDataType throws.
     */
    val type: EDataType get() = EnumHelp.fromInt(type())
    private external fun type(): Int
}
