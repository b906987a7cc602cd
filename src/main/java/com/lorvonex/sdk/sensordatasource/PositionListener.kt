/*
 * Adapts native position callbacks to an optional Kotlin lambda and drops null positions before
 * invoking it.
 */
package com.lorvonex.sdk.sensordatasource

open class PositionListener(var onNewPosition: ((data: PositionData) -> Unit)? = null): IPositionListener(){
    override fun onNewPosition(value: PositionData?){
        if (value != null) onNewPosition?.invoke(value)
    }
    override external fun nativeAlloc(): Long
}
