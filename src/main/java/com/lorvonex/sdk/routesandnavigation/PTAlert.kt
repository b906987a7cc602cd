/*
 * Exposes a public transport alert as three translated text lists (description, header and URL),
 * each read through a count property and an index getter that returns a PTTranslation from native
 * code.
 */
package com.lorvonex.sdk.routesandnavigation

import com.lorvonex.sdk.util.GemNativeObj

/**
 * Represents a Public Transport alert
 */
class PTAlert : GemNativeObj {

    /**
     * Both constructors are internal, so only this module creates alerts; each passes its
     * arguments unchanged to GemNativeObj.
     */
    internal constructor(instAddr: Long) : super(instAddr)

    internal constructor(ptr: Long, isCopy: Boolean) : super(ptr, isCopy)

    @Throws
    external fun getDescriptionTextTranslation(index: Int): PTTranslation

    @Throws
    external fun getHeaderTextTranslation(index: Int): PTTranslation

    @Throws
    external fun getUrlTranslation(index: Int): PTTranslation

    val countUrlTranslations: Int
        get() = countUrlTranslations()

    val countHeaderTextTranslations: Int
        get() = countHeaderTextTranslations()

    val countDescriptionTextTranslations: Int
        get() = countDescriptionTextTranslations()

    private external fun countDescriptionTextTranslations(): Int

    private external fun countHeaderTextTranslations(): Int

    private external fun countUrlTranslations(): Int

    override external fun releaseNative(address: Long)

}
