package stubs.engine

import com.lorvonex.sdk.core.SoundSessionRequestPreferences
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Stands in for the native engine libGEM behind SoundSessionRequestPreferences: it keeps the audio
 * output written to each object and answers it back.
 */
@Implements(SoundSessionRequestPreferences::class)
class ShadowSoundSessionRequestPreferences {
    private var output = 0

    @Implementation
    fun nGetAudioOutput(): Int = output

    @Implementation
    fun nSetAudioOutput(value: Int) {
        output = value
    }
}
