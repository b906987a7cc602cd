/*
 * Exposes a native list of overlays and their render settings. Reads and writes are external JNI
 * calls on the object at the given address, with no Kotlin-side cache.
 */
package com.lorvonex.sdk.d3scene

import com.lorvonex.sdk.util.GemNativeObj

public class MapViewOverlayCollection(address: Long, isRef: Boolean) : GemNativeObj(address, isRef) {
    public val overlays: ArrayList<OverlayInfo> get() = overlays()
    private external fun overlays(): ArrayList<OverlayInfo>
    public val size: Int get() = size()
    private external fun size(): Int
    external fun getOverlayAt(index: Int): OverlayInfo
    /**
     * Passes the enum's value, so the Int overload does the native lookup.
     */
    public fun getOverlayByUid(overlayUid: ECommonOverlayId): OverlayInfo = getOverlayByUid(overlayUid.value)
    external fun getOverlayByUid(overlayUid: Int): OverlayInfo
    external fun getRenderSettingsByUid(uid: Int): OverlayRenderSettings?
    override external fun releaseNative(address: Long): Unit
    external fun setRenderSettingsByUid(uid: Int, settings: OverlayRenderSettings): Unit
}
