/*
 * Configuration map that only forwards its three constructors to GemMap.
 */
package com.lorvonex.sdk.sensordatasource

import com.lorvonex.sdk.util.GemMap

class DataTypeConfig : GemMap {
    constructor() : super()
    internal constructor(address: Long) : super(address)
    internal constructor(address: Long, isRef: Boolean) : super(address, isRef)
}
