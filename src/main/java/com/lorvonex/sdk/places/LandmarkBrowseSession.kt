package com.lorvonex.sdk.places

import com.lorvonex.sdk.util.GemNativeObj

/**
 * The constructor is internal and there is no nativeAlloc override, so sessions only wrap
 * addresses handed out by the SDK, such as from createLandmarkStore.createLandmarkBrowseSession.
 */
class LandmarkBrowseSession internal constructor(address: Long) : GemNativeObj(address) {

    /** Gets the browse session id. */
    val id: Int get() = id()

    /** Gets the parent landmark database id. */
    val landmarkStoreId: Int get() = landmarkStoreId()

    /** Gets the number of landmarks in the browse session. */
    val landmarksCount: Int get() = landmarksCount()

    /** Gets the current browse session settings. */
    val settings: LandmarkBrowseSessionSettings get() = settings()

    external override fun releaseNative(address: Long)

    private external fun id(): Int

    private external fun landmarkStoreId(): Int

    private external fun landmarksCount(): Int

    /**
     * Each read of settings returns the object the native getter yields.
     */
    private external fun settings(): LandmarkBrowseSessionSettings

    /** Gets the landmark position in the filtered/ordered list.*/
    external fun getLandmarkPos(lmkId: Int): Int

    /** Gets the landmarks between the given ordered indices.*/
    external fun getLandmarks(fromIndex: Int, toIndex: Int): ArrayList<Landmark>
}
