package com.lorvonex.sound.session

import com.lorvonex.sdk.core.defaults.DefaultSoundSession

/**
 * The players' view of the sound session: whether DefaultSoundSession has started Bluetooth SCO.
 */
object SoundSession {
    @JvmStatic
    fun isSCOInitiated(): Boolean = DefaultSoundSession.mbSCOInitiated
}
