package com.lorvonex.sdk.places

import com.lorvonex.sdk.util.GemNativeObj

/**
 * The public no-arg constructor allocates a service wrapper through nativeAlloc. The internal
 * constructor wraps an existing address.
 */
class LandmarkStoreService : GemNativeObj {
    constructor() : super()

    internal constructor(address: Long) : super(address)

    /** Gets the Id for the landmark store containing all the Map Points Of Interest. */
    val mapPoisLandmarkStoreId: Int get() = mapPoisLandmarkStoreId()

    /** Gets the Id for the landmark store containing all the Map Address Points. */
    val mapAddressLandmarkStoreId: Int get() = mapAddressLandmarkStoreId()

    /**
     * Each access calls native again and returns a new ArrayList reference from that call.
     */
    val landmarkStores: ArrayList<LandmarkStore> get() = landmarkStores()

    external override fun nativeAlloc(): Long

    external override fun releaseNative(address: Long)

    private external fun mapPoisLandmarkStoreId(): Int

    private external fun mapAddressLandmarkStoreId(): Int

    /** Gets the landmark store with the given name.*/
    external fun getLandmarkStoreByName(name: String): LandmarkStore

    /** Gets the landmark store with the given id.*/
    external fun getLandmarkStoreById(landmarkStoreId: Int): LandmarkStore

    /**
     * createLandmarkStore reports failure through the Int in its Pair and may return a null store,
     * so check both parts. registerLandmarkStore likewise returns an Int result rather than
     * throwing.
     */
    private external fun landmarkStores(): ArrayList<LandmarkStore>

    /** Creates a landmark store and returns the error state as output parameter.*/
    external fun createLandmarkStore(name: String, zoom: Int = -1, folder: String = String()): Pair<LandmarkStore?, Int>

    /** Removes the landmark store with the given id.*/
    external fun removeLandmarkStore(landmarkStoreId: Int)

    /** Registers a landmark database.*/
    external fun registerLandmarkStore(name: String, path: String) : Int

    /** Gets the landmark store type.*/
    external fun getLandmarkStoreType(landmarkStoreId: Int): Int

    /** Adds a landmark store listener.*/
    external fun addListener(listener: LandmarkStoreListener)

    /** Removes a landmark store listener.*/
    external fun removeListener(listener: LandmarkStoreListener)
}
