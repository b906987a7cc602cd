/*
 * Base for sensors that runs a start/stop lifecycle through a RunningObject state machine, checks
 * runtime permissions and passes data, state and interruption events to one optional listener.
 * Subclasses override internalStart and internalStop. start stores the preferences, moves through
 * Starting, then ends in Running or Stopped. Each state change reaches the listener through the
 * callback set in init.
 */
package com.lorvonex.sensors.core

import android.content.Context
import com.lorvonex.datatypes.GPSenseData
import com.lorvonex.internal.RunningObject
import com.lorvonex.sdk.util.Util

open class BasicSensor(val mContext: Context, val permissionsRequired : ArrayList<String> = ArrayList() )
{
    // Used to store the config parameters.
    protected var mConfig : MutableMap<String, String> = mutableMapOf()

    // State management
    protected val stateMachine = RunningObject(false)

    init
    {
        // Forwards each state transition to the listener; if none is set, the change is dropped.
        stateMachine.setOnStateChanged { notifyStateChanged(it) }
    }

    // Used to store the data listener.
    private var listener : ISensorListener? = null

    /**
     * Method implemented In sub-classes to set parameters to the underlying sensor.
     */
    protected open fun internalStart(preferences: Map<String, String>?): EErrorCode
    {
        // The default fails, so a sensor that does not override this ends Stopped after start.
        return EErrorCode.OperationFailed
    }

    open fun setListener(value : ISensorListener?)
    {
        listener = value
    }

    fun notifyInterruptionEvent(value: EInterruptionReason, ended: Boolean) : Boolean
    {
        // A true ended resumes Running and a false one marks Interrupted; the state changes even
        // with no listener, and the result only says whether a listener got the event.
        if( ended )
        {
            stateMachine.updateState(RunningObject.EState.Running);
        }
        else
        {
            stateMachine.updateState(RunningObject.EState.Interrupted);
        }

        listener?.onInterruptionEvent(value, ended) ?: return false

        return true
    }

    protected fun notifyNewData(value : GPSenseData) : Boolean
    {
        listener?.onNewData(value) ?: return false

        return true
    }

    private fun notifyStateChanged(value: RunningObject.EState): Boolean
    {
        listener?.onStateChanged(value) ?: return false

        return true
    }

    /**
     * Integer value of getState().
     */
    private fun nGetState() = getState().value
    open fun getState(): RunningObject.EState {
        return stateMachine.state;
    }

    private fun nGetPermissionStatus() = getPermissionsStatus().value

    open fun getPermissionsStatus(): EPermissionStatus
    {
        // Granted when every permission is held, Restricted when only some are, Denied when none
        // are; with no required permissions it is Granted.
        if( hasPermissions(true) )
        {
            return EPermissionStatus.PermissionGranted
        }
        else if( hasPermissions(false) )
        {
            return EPermissionStatus.PermissionRestricted
        }
        else
        {
            return EPermissionStatus.PermissionDenied
        }
    }

    fun hasPermissions(mustHaveAll: Boolean) : Boolean
    {
        // With an empty list, both modes return true.
        if(permissionsRequired.size == 0)
            return true

        var hasAll = true
        var hasAny = false

        for( permission in permissionsRequired )
        {
            val hasIt = Util.hasPermission(mContext, permission)

            // Example with two permissions, one granted: mustHaveAll true breaks here and returns
            // false, while mustHaveAll false keeps hasAll true and returns true through hasAny.
            if( !hasIt && mustHaveAll )
            {
                hasAll = false
                break
            }

            if( hasIt || hasAny )
            {
                hasAny = true
            }
        }

        // If mustHaveAll is set the hasAll takes priority.
        // hasAny is used only when mustHaveAll is false.
        return hasAll && hasAny
    }

    val preferences: Map<String, String>
        get() {
            // Returns the live mConfig map, not a copy.
            return mConfig;
        }

    private fun nStart(preferences: Map<String, String>) = start(preferences).value

    open fun start(preferences: Map<String, String>?): EErrorCode
    {
        // Set new preferences to underlying sensor.
        mConfig = preferences?.toMutableMap() ?: mutableMapOf()

        try
        {
            // Fails with InvalidState when the state machine refuses the move to Starting.
            if( !stateMachine.updateState(RunningObject.EState.Starting) )
            {
                return EErrorCode.InvalidState
            }

            // A single granted permission is enough to start.
            if (!hasPermissions(false))
            {
                stateMachine.updateState(RunningObject.EState.Stopped)
                return EErrorCode.NoPermission
            }

            val error: EErrorCode = internalStart(preferences)

            if( error == EErrorCode.OperationSucceeded )
            {
                stateMachine.updateState(RunningObject.EState.Running)
            }
            else
            {
                stateMachine.updateState(RunningObject.EState.Stopped)
            }

            return error
        }
        catch (e: Exception)
        {
            // Any exception from internalStart leaves the sensor Stopped.
            e.printStackTrace()

            stateMachine.updateState(RunningObject.EState.Stopped)
            return EErrorCode.Error
        }
    }

    private fun nStop() = stop().value
    open fun stop(): EErrorCode
    {
        try
        {
            // Always ends Stopped and reports success; errors from internalStop are printed and
            // swallowed.
            stateMachine.updateState(RunningObject.EState.Stopping)
            internalStop()
        }
        catch (e: Exception)
        {
            e.printStackTrace()
        }

        stateMachine.updateState(RunningObject.EState.Stopped)
        return EErrorCode.OperationSucceeded
    }

    /**
     * Method implemented In sub-classes to stop the underlying sensor.
     */
    protected open fun internalStop()
    {

    }
}
