package com.lorvonex.sdk.places

import com.lorvonex.sdk.util.GemNativeObj
import java.util.ArrayList

/**
 * Every callback has an empty default body, so subclasses override only the events they need.
 * Events are delivered only after the listener is added through LandmarkStoreService.addListener.
 */
open class LandmarkStoreListener : GemNativeObj() {
    /**
     * The native peer is allocated when the listener is constructed. The same Kotlin object is
     * what addListener and removeListener receive.
     */
    external override fun nativeAlloc(): Long

    /**
     * Releasing the native peer while the listener is still added to the service is not handled by
     * this class.
     */
    external override fun releaseNative(address: Long)

    //LandmarkStore
    /** Method called when a landmark store has been created.*/
    open fun onLandmarkStoreCreated(landmarkStoreId: Int) {}

    /** Method called when a landmark store has been removed.*/
    open fun onLandmarkStoreRemoved(landmarkStoreId: Int) {}

    /** Method called when a landmark store has been registered.*/
    open fun onLandmarkStoreRegistered(landmarkStoreId: Int) {}

    //BrowseSessionListener

    /** Method called when a browse session has been invalidated/ whenever the positions of the Landmarks in the original list have changed, making the associated browse sessions invalid*/
    open fun onBrowseSessionInvalidated(landmarkStoreId: Int, sessionId: Int) {}

    //LandmarkListener

    /** Method called when a landmark has been added to the landmark store.*/
    open fun onLandmarkCreated(landmarkStoreId: Int, landmarkId: Int) {}

    /** Method called when a landmark has been removed from the landmark store.*/
    open fun onLandmarkRemoved(landmarkStoreId: Int, landmarkId: Int) {}

    /** Method called when a set of landmarks have been removed from the landmark store.*/
    open fun onLandmarksRemoved(landmarkStoreId: Int, landmarksId: ArrayList<Int>) {}

    /** Method called when a landmark has been updated.*/
    open fun onLandmarkUpdated(landmarkStoreId: Int, landmarkId: Int) {}

    /** Method called when a list of landmarks have been updated.*/
    open fun onLandmarksUpdated(landmarkStoreId: Int, landmarksId: ArrayList<Int>) {}

    //LandmarkCategoryListener

    /** Method called when a new landmark category has been added to the landmark store.*/
    open fun onCategoryCreated(landmarkStoreId: Int, categoryId: Int) {}

    /** Method called when a landmark category has been removed from the landmark store.*/
    open fun onCategoryRemoved(landmarkStoreId: Int, categoryId: Int) {}

    /** Method called when the landmark category has been updated.*/
    open fun onCategoryUpdated(landmarkStoreId: Int, categoryId: Int) {}
}
