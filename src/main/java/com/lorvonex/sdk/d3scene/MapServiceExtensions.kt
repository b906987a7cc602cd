package com.lorvonex.sdk.d3scene

import com.lorvonex.sdk.util.GemNativeObj

/**
 * Wrapper for a native object that is always built from an existing address; there is no factory
 * here.
 */
@Suppress("UNUSED")
class MapServiceExtensions : GemNativeObj {
    /**
     * isRef is forwarded unchanged to GemNativeObj.
     */
    constructor(address: Long, isRef: Boolean) : super(address, isRef)

    /**
     * The minimum allowed zoom level could be set by the MapServiceExtensions. Use invalidZoomLevel state to unset this value.
     */
    var minimumAllowedZoomLevel: Int
        get() {
            return minimumAllowedZoomLevel()
        }
        set(value) {
            // The value goes straight to native code. This wrapper does not check that the minimum
            // stays at or below the maximum.
            nSetMinimumAllowedZoomLevel(value)
        }

    /**
     * The maximum allowed zoom level could be set by the MapServiceExtensions. Use invalidZoomLevel state to unset this value.
     */
    var maximumAllowedZoomLevel: Int
        get() {
            return maximumAllowedZoomLevel()
        }
        set(value) {
            // The value goes straight to native code, with no range check here. Per the doc above,
            // invalidZoomLevel unsets the limit.
            nSetMaximumAllowedZoomLevel(value)
        }


    /**
     *  Returns the *index* of the Item contained in *idx* 's group specified by *highlightId* index.
     *  @param idx	Index of highlight group which *highlightId* index points to.
     *  @param highlightId	Index that points towards an item in the group from *idx* highlight group.
     *  @return	Index of the item contained by the specified address.
     */

    external fun getHighlightGroupItemIndex(
                    idx: Int, 
                    highlightId: Int = 0): Int
    
    /**
     * Native counterpart that releases the extensions object at the given address.
     */
    override external fun releaseNative(address: Long)

    private external fun minimumAllowedZoomLevel(): Int

    private external fun maximumAllowedZoomLevel(): Int

    private external fun nSetMinimumAllowedZoomLevel(zoomLevel: Int)

    private external fun nSetMaximumAllowedZoomLevel(zoomLevel: Int)
}
