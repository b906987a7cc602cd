package com.lorvonex.sdk.routesandnavigation

import com.lorvonex.sdk.util.GemNativeObj

class PTTranslation : GemNativeObj  {
    internal constructor(address: Long) : super(address)
    internal constructor(address: Long, isRef: Boolean) : super(address, isRef)

    /**
     * Gets the language of the translation object.
     */
    private external fun language(): String
    /**
     * Both the language and the text are declared non-null Strings.
     */
    fun getLanguage(): String = language()

    /**
     * Gets the string containing the text of the translation.
     */
    private external fun text(): String
    fun getText(): String = text()

    protected external override fun releaseNative(address: Long)
}
