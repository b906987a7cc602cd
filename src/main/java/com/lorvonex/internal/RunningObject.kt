/*
 * A thread-safe state machine for start, pause, resume and stop cycles. updateState applies a
 * transition only when allowStateUpdateTo accepts it, and it calls the state-change callback while
 * still holding the object's lock.
 */
package com.lorvonex.internal

class RunningObject(private val allowPause: Boolean = false) {

    enum class EState(val value: Int) {
        Stopped(0),
        Starting(1),
        Running(2),
        Stopping(3),
        Pausing(4),
        Paused(5),
        Resuming(6),
        Interrupted(7);
        override fun toString(): String = value.toString()
    }

    val isRunning: Boolean
        get() = state == EState.Running

    val isPaused: Boolean
        get() = state == EState.Paused

    val isStopped: Boolean
        get() = state == EState.Stopped

    /**
     * For example, from Running, Pausing is accepted only when allowPause is true, and Starting is
     * rejected. Stopping or Stopped is always accepted from there. Interrupted can be entered only
     * from Running, and can be left only to Running, Stopping or Stopped.
     */
    fun allowStateUpdateTo(newState: EState): Boolean {
        val old = this.state

        return when (newState) {
            EState.Stopped -> return true
            EState.Starting -> old == EState.Stopped
            EState.Pausing -> allowPause && old == EState.Running
            EState.Paused -> allowPause && old == EState.Pausing
            EState.Resuming -> allowPause && old == EState.Paused
            EState.Running -> old == EState.Starting || old == EState.Resuming || old == EState.Interrupted
            EState.Interrupted -> old == EState.Running
            EState.Stopping -> old != EState.Stopped
        }
    }

    fun setOnStateChanged(value: ((EState) -> Unit)?) {
        callback = value
    }

    /**
     * This returns false, without calling the callback, when the state is unchanged or the
     * transition is refused. For example, Stopped to Running fails, but Stopped to Starting
     * succeeds.
     */
    fun updateState(value: EState): Boolean {
        synchronized (this) {
            if (this.state != value && allowStateUpdateTo(value)) {
                this.state = value
                callback?.let {
                    it(value)
                }
                return true
            }
        }

        return false
    }

    private var callback: ((EState) -> Unit)? = null

    var state: EState = EState.Stopped
        private set
        get() = synchronized(this) { field }
}
