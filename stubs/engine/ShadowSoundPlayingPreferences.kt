package stubs.engine

import com.lorvonex.sdk.core.SoundPlayingPreferences
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Stands in for the native engine libGEM behind SoundPlayingPreferences: it keeps the volume
 * written to the preferences and reads it back.
 */
@Implements(SoundPlayingPreferences::class)
class ShadowSoundPlayingPreferences {
    private var volume = 0

    @Implementation fun nSetVolume(value: Int) { volume = value }
    @Implementation fun volume() = volume
}
