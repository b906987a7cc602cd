/*
 * Wraps a natively held overlay item for Kotlin callers: each read-only property forwards to a
 * private external getter on every access, and no value is cached on the Kotlin side, so repeated
 * reads cross into native code each time. Preview data comes back in three forms: as a parameter
 * list, as a string chosen by EPreviewDataType, or as extended data written into a list the caller
 * supplies, with progress reporting.
 */
package com.lorvonex.sdk.d3scene

import com.lorvonex.sdk.core.Image
import com.lorvonex.sdk.core.Parameter
import com.lorvonex.sdk.core.ProgressListener
import com.lorvonex.sdk.core.Size
import com.lorvonex.sdk.places.Coordinates
import com.lorvonex.sdk.util.GemList
import com.lorvonex.sdk.util.GemNativeObj

class OverlayItem : GemNativeObj {

    constructor() : super()

    constructor(address: Long) : super(address)

    constructor(address: Long, isRef: Boolean) : super(address, isRef)

    private external fun uid(): Long

    private external fun overlayInfo(): OverlayInfo

    private external fun overlayUid(): Int

    private external fun coordinates(): Coordinates

    private external fun name(): String

    private external fun image(): Image

    private external fun nGetPreviewData(type: Int): String

    private external fun categoryId(): Int

    /**
     * Writes into outData and reports through progressListener; cancelGetPreviewExtendedData takes
     * the same listener type, and the Int result comes straight from native code.
     */
    external fun getPreviewExtendedData(outData: GemList<Parameter>?, progressListener: ProgressListener?): Int

    external fun getPreviewUrl(webviewSizeHint: Size): String

    external fun assign(other: OverlayItem)

    external override fun nativeAlloc(): Long

    external override fun releaseNative(nativeInstance: Long)

    external fun cancelGetPreviewExtendedData(progressListener: ProgressListener?)

    external fun getPreviewData(): ArrayList<Parameter>

    external fun hasPreviewExtendedData(): Boolean

    val uid
        get() = uid()

    val overlayInfo
        get() = overlayInfo()

    val overlayUid
        get() = overlayUid()

    val coordinates
        get() = coordinates()

    val name
        get() = name()

    val image
        get() = image()

    fun getPreviewData(type: EPreviewDataType): String = nGetPreviewData(type.value)

    val categoryId
        get() = categoryId()
}
