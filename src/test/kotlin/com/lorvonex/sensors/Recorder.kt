package com.lorvonex.sensors

import com.lorvonex.datatypes.GPSenseData
import com.lorvonex.internal.RunningObject.EState
import com.lorvonex.sensors.core.SensorListener

/** A sensor listener as the engine gives one: it keeps the samples and states it is told of. */
class Recorder : SensorListener() {
    val data = mutableListOf<GPSenseData>()
    val states = mutableListOf<EState>()

    override fun onNewData(data: GPSenseData) {
        this.data += data
    }

    override fun onStateChanged(state: EState) {
        states += state
    }

    inline fun <reified T : GPSenseData> last(): T = data.last() as T

    companion object {
        val startedAndStopped = listOf(EState.Starting, EState.Running, EState.Stopping, EState.Stopped)
    }
}
