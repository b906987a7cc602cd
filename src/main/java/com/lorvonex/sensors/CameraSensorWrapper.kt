/*
 * Passes every sensor call on to a CameraSensor that exists only on Android Lollipop and later. On
 * older versions the calls report NotSupported, a Stopped state, denied permission or an id of -1.
 * The !! calls rely on the same version check as the init block, which is the only place
 * cameraSensor is set.
 */
package com.lorvonex.sensors

import android.content.Context
import android.os.Build
import android.view.Surface

import com.lorvonex.internal.RunningObject
import com.lorvonex.sensors.core.BasicSensor
import com.lorvonex.sensors.core.EErrorCode
import com.lorvonex.sensors.core.EPermissionStatus
import com.lorvonex.sensors.core.ISensorListener

/** @hide */
class CameraSensorWrapper(mContext: Context) : BasicSensor(mContext) {

    private var cameraSensor: CameraSensor? = null

    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cameraSensor = CameraSensor(mContext)
        }
    }

    /**
     * Both internalStart and start forward to the inner sensor's start, so the inner sensor runs
     * its own full start path.
     */
    override fun internalStart(preferences: Map<String, String>?): EErrorCode = cameraSensor?.start(preferences) ?: EErrorCode.NotSupported
    override fun internalStop() {
        cameraSensor?.stop()
    }

    override fun setListener(value: ISensorListener?) {
        cameraSensor?.setListener(value)
    }

    override fun getState(): RunningObject.EState = cameraSensor?.getState() ?: RunningObject.EState.Stopped

    override fun getPermissionsStatus(): EPermissionStatus = cameraSensor?.getPermissionsStatus() ?: EPermissionStatus.PermissionDenied

    override fun start(preferences: Map<String, String>?): EErrorCode = cameraSensor?.start(preferences) ?: EErrorCode.NotSupported

    override fun stop(): EErrorCode = cameraSensor?.stop() ?: EErrorCode.NotSupported

    fun addBufferListener(listener: ICameraBufferListener, reqWidth: Int, reqHeight: Int, reqFormat: Int): Pair<Int, Int> {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cameraSensor!!.addBufferListener(listener, reqWidth, reqHeight, reqFormat)
        } else {
            Pair(EErrorCode.NotSupported.value, -1)
        }
    }

    fun addSurface(surface: Surface?): Pair<Int, Int> {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cameraSensor!!.addSurface(surface)
        } else {
            Pair(EErrorCode.NotSupported.value, -1)
        }
    }

    fun nRemoveSurface(surfaceID: Int): Int {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cameraSensor!!.nRemoveSurface(surfaceID)
        } else {
            EErrorCode.NotSupported.value
        }
    }
}
