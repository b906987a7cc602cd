package com.lorvonex.sdk.d3scene

import com.lorvonex.sdk.util.GemNativeObj

/**
 * Only wraps an existing native object: there is no no-argument constructor and nativeAlloc is not
 * overridden.
 */
class MarkerCustomRenderData(address: Long) : GemNativeObj(address) {
    /**
     * Property representing aa marker
     * @return a [Marker] instance
     */
    val marker: Marker?
        get() = marker()

    /**
     * Property representing the collection of markers
     * @return a [MarkerCollection] instance
     */
    val collection: MarkerCollection?
        get() = collection()

    /**
     * Property representing the number of groups in this marker data
     * @return a [Int] instance
     */
    val pointsGroupCount: Int
        get() = pointsGroupCount()

    /**
     * Property representing the render settings of this marker data
     * @return a [MarkerCollectionRenderSettings] instance
     */
    val renderSettings: MarkerCollectionRenderSettings?
        get() = renderSettings()

    /**
     * Every property calls native on each access and may yield null, so callers should not assume
     * a marker or collection is present.
     */
    private external fun marker(): Marker?

    private external fun collection(): MarkerCollection?

    private external fun pointsGroupCount(): Int

    private external fun renderSettings(): MarkerCollectionRenderSettings?

    override external fun releaseNative(address: Long)
}
