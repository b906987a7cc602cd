package com.lorvonex.sdk.core

import com.lorvonex.sdk.util.EnumHelp
import com.lorvonex.sdk.util.GemNativeObj

class Language : GemNativeObj {

    constructor() : super()
    constructor(address: Long) : super(address)
    /**
     * The isRef flag is passed unchanged to GemNativeObj together with the address.
     */
    constructor(address: Long, isRef: Boolean) : super(address, isRef)

    external fun toStringNative(): String

    /**
     * Get or set the Name.
     * @return Name
     */
    var name: String?
        get() = name()
        set(name) {
            // A null name is stored as an empty string because the native setter takes a non-null
            // String. The getter's native call is declared non-null, so reading back never yields
            // null.
            nSetName(name ?: "")
        }
    private external fun name(): String;
    private external fun nSetName(name: String)

    /**
     * Get or set the Language Code value.
     * @return Language Code
     */
    var languageCode: String?
        get() = languageCode()
        set(languageCode) {
            // Same rule as name: null is written as an empty string.
            nSetLanguageCode(languageCode ?: "")
        }
    private external fun languageCode(): String
    private external fun nSetLanguageCode(name: String)

    /**
     * Get or set the Region Code.
     * @return Region Code
     */
    var regionCode: String?
        get() = regionCode()
        set(regionCode) {
            // Same rule as name: null is written as an empty string.
            nSetRegionCode(regionCode ?: "")
        }
    private external fun regionCode(): String
    private external fun nSetRegionCode(name: String)

    /**
     * Get or set the Script Code.
     * @return Script Code
     */
    var scriptCode: String?
        get() = scriptCode()
        set(scriptCode) {
            // Same rule as name: null is written as an empty string.
            nSetScriptCode(scriptCode ?: "")
        }
    private external fun scriptCode(): String
    private external fun nSetScriptCode(name: String)

    /**
     * Get or set the Script Variant value.
     * @return Script Variant
     */
    var scriptVariant: EScriptVariant
        get() = EnumHelp.fromInt(nGetScriptVariant())
        set(scriptVariant) {
            // The enum is stored as its integer value. The getter turns it back with
            // EnumHelp.fromInt.
            nSetScriptVariant(scriptVariant.value)
        }
    private external fun nGetScriptVariant(): Int
    private external fun nSetScriptVariant(name: Int)

    external fun isRightToLeft(): Boolean

    override external fun nativeAlloc(): Long
    override external fun releaseNative(address: Long)
}
