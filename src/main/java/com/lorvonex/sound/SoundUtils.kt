/*
 * Holds the handler, lock and listener registries that the sound code shares. setHandler must run
 * first: until then, post, postDelayed and removeTask do nothing. TTS initialization listeners are
 * held through weak references and deduplicated by identity. They are notified from a snapshot
 * copied under the lock, so a listener can register or unregister during its callback. Only one
 * call-state listener is kept at a time.
 */
package com.lorvonex.sound

import android.os.Handler
import java.lang.ref.WeakReference

internal object SoundUtils {
    /**
     * setHandler replaces this default, so code synchronizing on the old object and code
     * synchronizing on the new one do not exclude each other.
     */
    var m_lock: Any = Object()

    var m_handler: Handler? = null

    var callStateListener: ICallStateListener? = null

    /**
     * Entries whose listener has been collected stay in the list; they are skipped because get()
     * returns null.
     */
    var ttsPlayerInitializationListeners: ArrayList<WeakReference<ITTSPlayerInitializationListener>> = ArrayList()

    fun setHandler(
        handler: Handler,
        lock: Any,
    ) {
        m_handler = handler
        m_lock = lock
    }

    fun addTTSPlayerInitializationListener(listener: ITTSPlayerInitializationListener) {
        synchronized(m_lock) {
            // Check that we don't already have this active listener
            for (data: WeakReference<ITTSPlayerInitializationListener> in ttsPlayerInitializationListeners) {
                // Compared by identity, so an equal but distinct listener object is still added.
                if (listener === data.get()) {
                    return
                }
            }
            ttsPlayerInitializationListeners.add(WeakReference(listener))
        }
    }

    /**
     * Removes only the first matching entry; breaking right after removeAt also avoids iterating a
     * list that has just been modified.
     */
    fun removeTTSPlayerInitializationListener(listener: ITTSPlayerInitializationListener) {
        synchronized(m_lock) {
            var index = 0
            for (data: WeakReference<ITTSPlayerInitializationListener> in ttsPlayerInitializationListeners) {
                if (listener === data.get()) {
                    // We found our listener, remove this one
                    ttsPlayerInitializationListeners.removeAt(index)
                    break
                }
                ++index
            }
        }
    }

    fun onTTSPlayerInitialized() {
        // Copies the list under the lock, then calls the listeners outside it.
        val data = synchronized(m_lock) { ttsPlayerInitializationListeners.toMutableList() }
        for (refListener: WeakReference<ITTSPlayerInitializationListener> in data) {
            val listener = refListener.get()
            listener?.onTTSPlayerInitialized()
        }
    }

    fun postDelayed(
        r: Runnable?,
        delay: Int,
    ) {
        r?.let { m_handler?.postDelayed(r, delay.toLong()) }
    }

    fun post(r: Runnable?) {
        r?.let { m_handler?.post(r) }
    }

    fun removeTask(r: Runnable?) {
        r?.let { m_handler?.removeCallbacks(r) }
    }

    /**
     * Replaces any previously registered listener.
     */
    fun registerCallStateListener(listener: ICallStateListener) {
        callStateListener = listener
    }

    /**
     * Clears the slot only if the given listener is the current one, so an earlier listener cannot
     * remove a later one.
     */
    fun unregisterCallStateListener(listener: ICallStateListener) {
        if (callStateListener === listener) {
            callStateListener = null
        }
    }

    fun onCallStateChanged(state: Int) {
        callStateListener?.onCallStateChanged(state)
    }

    internal interface ICallStateListener {
        fun onCallStateChanged(state: Int)
    }

    internal interface ITTSPlayerInitializationListener {
        fun onTTSPlayerInitialized()
    }
}
