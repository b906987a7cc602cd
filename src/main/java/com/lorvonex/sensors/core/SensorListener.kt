/*
 * Listener whose state and data callbacks do nothing, so those events never reach native code.
 */
package com.lorvonex.sensors.core

import com.lorvonex.datatypes.GPSenseData
import com.lorvonex.internal.RunningObject

/**
 * Sensor listener.
 */
open class SensorListener : ISensorListener()
{
    override fun onStateChanged(state: RunningObject.EState)
    {

    }

    override fun onNewData(data: GPSenseData) {

    }
}
