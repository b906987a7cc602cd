/*
 * Wraps a native key/value parameter. Each property calls a private external getter, so values are
 * read from the native object on every access rather than cached in Kotlin. Instances either
 * attach to an existing native address or, for string and list values, are allocated by companion
 * functions that take the key, the value and an optional name.
 */
package com.lorvonex.sdk.core

import androidx.annotation.Keep

import com.lorvonex.sdk.util.EnumHelp
import com.lorvonex.sdk.util.GemNativeObj

import java.util.ArrayList

@Keep
class Parameter : GemNativeObj {

    val type: EValueType
        get() {
            // The native type code is decoded by EnumHelp.fromInt; if that yields null, the !!
            // throws NullPointerException instead of returning a nullable type.
            return EnumHelp.fromInt<EValueType>(nGetType())!!
        }

    val key: String
        get() = key()

    val name: String?
        get() = name()

    val valueBoolean: Boolean
        get() = valueAsBool()

    val valueLong: Long
        get() = valueAsLong()

    val valueDouble: Double
        get() = valueAsDouble()

    /**
     * A null from the native side becomes an empty string, so this property never returns null.
     */
    val valueString: String
        get() = valueAsString() ?: ""

    val valueList: ArrayList<Parameter>
        get() = valueAsList()

    constructor() : super()
    constructor(address: Long) : super(address)
    constructor(address: Long, isRef: Boolean) : super(address, isRef)

    /**
     * The lambda handed to super calls nativeAllocStr with all three arguments; name is null when
     * omitted.
     */
    constructor(key: String, value: String, name: String? = null) : super({ nativeAllocStr(key, value, name) })

    constructor(key: String, value: ArrayList<Parameter>, name: String? = null) : super({
        nativeAllocList(
            key,
            value,
            name
        )
    })

    external override fun nativeAlloc(): Long

    external override fun releaseNative(address: Long)

    private external fun key(): String

    private external fun name(): String?

    private external fun valueAsBool(): Boolean

    private external fun valueAsLong(): Long

    private external fun valueAsDouble(): Double

    private external fun valueAsString(): String?

    private external fun valueAsList(): ArrayList<Parameter>

    private external fun nGetType(): Int

    external fun assign(value: Parameter)

    external fun equalsTo(value: Parameter): Boolean

    private companion object {
        external fun nativeAllocStr(key: String, value: String, name: String?): Long

        external fun nativeAllocList(key: String, value: ArrayList<Parameter>, name: String?): Long
    }
}
