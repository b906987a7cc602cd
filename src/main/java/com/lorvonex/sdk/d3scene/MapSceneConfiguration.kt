package com.lorvonex.sdk.d3scene

import com.lorvonex.sdk.util.GemNativeObj

/**
 * A class that manages a MapScene creation.
 */
@Suppress("UNUSED")
class MapSceneConfiguration : GemNativeObj {
    /**
     * The no-argument form creates a new configuration; the address form wraps one that already
     * exists.
     */
    constructor() : super()
    constructor(address: Long) : super(address)

    override external fun nativeAlloc(): Long


    /**
     * Native counterpart that releases the configuration. clear() does not remove the listener.
     */
    override external fun releaseNative(address: Long)

    /**
     * Clears the configuration.
     * Does not clear the listeners.
     */
    external fun clear(): Unit


    /**
     * Loads the configuration from the specified GemFile. The loaded data is appended to the existing one.
     * @param filepath	The filepath used to save the configuration only when the listener is detached.
     */

    external fun load( filepath: String =  ""): Unit


    /**
     *  Saves the configuration to the specified GemFile.
     *  @param filepath	The path of the GemFile.
     */

    external fun save( filepath: String =  ""): Unit


    /**
     * Adds a listener to this configuration. The listener is called when a new scene is created in order for user to create a MapView. If no listener, a default GemView will be created.
     * @param listener	The listener that will be added.
     */
    external fun setListener(listener: MapSceneConfigurationListener): Unit


}
