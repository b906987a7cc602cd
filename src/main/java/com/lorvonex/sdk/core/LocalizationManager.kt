package com.lorvonex.sdk.core

import com.lorvonex.sdk.util.GemNativeObj

/**
 * The class and its external functions are open, so a subclass may override the native lookups.
 */
open class LocalizationManager : GemNativeObj() {

    open external fun getLanguageNativeName(value: Language): String

    /**
     * Get a resource string.
     * @param stringId The string to be searched
     * @param defString bool
     * @return String
     */
    open external fun getString(stringId: Long, defString: Boolean = true): String

    override external fun nativeAlloc(): Long
    override external fun releaseNative(address: Long)
}
