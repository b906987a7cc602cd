package com.lorvonex.sdk.core

/**
 * Only allocation, release and the two lookups are overridden here, and each is answered in native
 * code.
 */
class TTSLocalization : LocalizationManager() {
    external override fun nativeAlloc(): Long

    external override fun releaseNative(address: Long)

    external override fun getString(stringId: Long, defString: Boolean): String

    /**
     * Returns the name corresponding to the language enum
     */
    external override fun getLanguageNativeName(value: Language): String
}
