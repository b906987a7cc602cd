package com.lorvonex.sdk.sensordatasource

import com.lorvonex.sdk.util.GemNativeObj

/**
 * An interface able to receive position coordinates.
 */
open class IPositionListener : GemNativeObj {

    /**
     * Initialize an empty IPositionListener.
     */
    constructor() : super()

    /**
     * Initialize an IPositionListener with a given address. Needed by the SDK.
     */
    internal constructor(address: Long) : super(address)

    /**
     * Receives position coordinates.
     *
     * @param value Data structure containing position information.
     */
    open external fun onNewPosition(value: PositionData?)

    /**
     * Function called when the current instance of IPositionListener is closed. It should be called in the close method to avoid memory leakage.
     *
     */
    override external fun releaseNative(address: Long)
}
