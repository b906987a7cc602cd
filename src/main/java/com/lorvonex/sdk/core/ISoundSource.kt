package com.lorvonex.sdk.core

import com.lorvonex.sdk.util.EnumHelp
import com.lorvonex.sdk.util.GemNativeObj

@Suppress("KotlinJniMissingFunction")
open class ISoundSource : GemNativeObj {
    constructor() : super()
    constructor(address: Long, isRef: Boolean) : super(address, isRef)

    /**
     * Takes another source of the same base type. Its effect on native state is defined on the
     * native side.
     */
    open external fun assign(value: ISoundSource)

    /**
     * Gets the sound ID.
     * @return id.
     */
    open external fun getId(): Int

    /**
     * Gets the language code for speech sound mime-types. In a layered sound, all of the sub-sounds of type CoreSound has the same language code.
     * The structured resulted form a matrix which has the size equal to the number of CoreSound.
     * @return the language code.
     */
    open external fun getLanguageCode(): String?

    /**
     * Gets the region code for speech sound mime-types. In a layered sound, all of the sub-sounds of type CoreSound has the same region code.
     * @return returns the region code.
     */
    open external fun getRegionCode(): String?

    /**
     * Gets the script code for speech sound mime-types. In a layered sound, all of the sub-sounds of type CoreSound has the same script code.
     * The structured resulted form a matrix which has the size equal to the number of CoreSound.
     * @return the script code.
     */
    open external fun getScriptCode(): String?

    /**
     * Gets the size of the current sound in bytes.
     * @return size.
     */
    open external fun getSize(): Int

    private external fun nGetMimeType(): Int
    /**
     * Throws NullPointerException through !! if the native code has no EMimeType value.
     */
    open fun mimeType(): EMimeType {
        return EnumHelp.fromInt<EMimeType>(nGetMimeType())!!
    }

    /**
     * Delegates to the open mimeType(), so one override changes this getter and mimeTypeAsInt
     * together.
     */
    fun getMimeType(): EMimeType {
        return mimeType()
    }

    /**
     * Maps the code to the enum and back, so an unmapped code throws here too.
     */
    val mimeTypeAsInt: Int get() = mimeType().value

    private external fun nGetTtsMimeType(): Int
    /**
     * Throws NullPointerException through !! if the native code has no ETtsMimeType value.
     */
    open fun ttsMimeType(): ETtsMimeType {
        return EnumHelp.fromInt<ETtsMimeType>(nGetTtsMimeType())!!
    }

    /**
     * Delegates to the open ttsMimeType(), so an override also changes ttsMimeTypeAsInt.
     */
    fun getTtsMimeType(): ETtsMimeType {
        return ttsMimeType()
    }

    val ttsMimeTypeAsInt: Int get() = ttsMimeType().value


    /**
     * Attemps a read operation inside the internal buffer starting at the already set internal steam position.
     * @param buffer the output buffer.
     * @return the number of read bytes.
     */
    open external fun read(buffer: ByteArray): Int

    /**
     * Sets the new stream position.
     * @param offset the offset.
     * @param whence specifies where the offset must be applied SeekFromPosition.
     * @return the new stream position.
     */
    open external fun seek(offset: Int, whence: Int): Int

    /**
     * Gets the current stream position.
     * @return the stream position.
     */
    open external fun tell(): Int

    override external fun releaseNative(address: Long)
}
