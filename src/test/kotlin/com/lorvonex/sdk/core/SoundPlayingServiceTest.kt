/*
 * Drives SoundPlayingService's text-to-speech path against Robolectric's TextToSpeech shadow.
 * startTts initializes TTSPlayer and answers the device's init callback. playText then hands text
 * to the device engine, and the listener hears the end only after queued work has run on the SDK
 * and main threads. The tests cover a player restart, an engine that fails to start, speech that
 * does not begin within 5 s, a cancel, and a new text soon after a cancel. The SDK, TTSPlayer and
 * ttsPlayerIsInitialized are static, so they are set up before and released after each test.
 */
package com.lorvonex.sdk.core

import android.speech.tts.TextToSpeech
import com.lorvonex.TestHost
import com.lorvonex.sound.TTSPlayer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowPausedAsyncTask
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowTextToSpeech
import java.time.Duration
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class SoundPlayingServiceTest {
    private val heard = mutableListOf<Int>()
    private val listener = object : SoundPlayingListener() {
        override fun notifyComplete(errorCode: Int, hint: String?) { heard += errorCode }
    }
    /**
     * Always the shadow of the most recently created TextToSpeech, so after a restart it refers to
     * the new engine.
     */
    private val device get() = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())

    @Before
    fun start() {
        TestHost.startSdk()
        // The flag is static and may have been left true by an earlier test.
        SoundPlayingService.ttsPlayerIsInitialized = false
        // The language scan runs where it is started, so its end reaches the main looper at once.
        ShadowPausedAsyncTask.overrideExecutor { it.run() }
    }

    @After
    fun stop() {
        TTSPlayer.release()
        GemSdk.release()
    }

    /** The engine starts the TTS player; the device's TTS service answers with [status]. */
    private fun startTts(status: Int = TextToSpeech.SUCCESS) {
        TTSPlayer.initialize(TestHost.context)
        // Calls the init listener the player registered, with the given status, as the device
        // would.
        device.onInitListener.onInit(status)
        repeat(2) { TestHost.settle() }
    }

    /** Lets the SDK thread, the device (which answers on the main thread) and the engine's reply run. */
    private fun settle() = repeat(3) { TestHost.settle() }

    @Test
    fun textIsSpokenByTheDeviceAndTheListenerHearsTheEndAlsoAfterAPlayerRestart() {
        startTts()
        // Releasing and starting again checks that the player can be restarted and that the
        // service then sees it as initialized.
        TTSPlayer.release()
        startTts()
        assertTrue(SoundPlayingService.ttsPlayerIsInitialized)

        val loud = SoundPlayingPreferences().apply { volume = 10 }
        assertEquals(GemError.NoError, SoundPlayingService.playText("Turn left", listener, loud))
        assertEquals("Turn left", device.lastSpokenText)
        // A preference volume of 10 reaches the device as a volume parameter of 1.0.
        assertEquals(1.0f, ShadowTextToSpeech.getLastParams()!!.getFloat(TextToSpeech.Engine.KEY_PARAM_VOLUME), 0f)
        // Speaking is asynchronous, so nothing is heard until the queued work has run.
        assertEquals(emptyList<Int>(), heard)
        settle()
        assertEquals(listOf(GemError.NoError), heard)
    }

    @Test
    fun ttsEngineThatFailsToStartEndsTheTextAtOnceAndALaterStartWorks() {
        // A failed init still ends the text with NoError. Nothing is spoken and the player stays
        // uninitialized.
        startTts(TextToSpeech.ERROR)
        SoundPlayingService.playText("Turn left", listener, SoundPlayingPreferences())
        settle()
        assertNull(device.lastSpokenText)
        assertEquals(listOf(GemError.NoError), heard)
        assertFalse(SoundPlayingService.ttsPlayerIsInitialized)

        // A later successful start works without any extra reset.
        startTts()
        SoundPlayingService.playText("Turn right", listener, SoundPlayingPreferences())
        assertEquals("Turn right", device.lastSpokenText)
    }

    @Test
    fun speechThatNeverStartsRestartsTheEngineInTheLanguageSet() {
        startTts()
        TTSPlayer.setLanguage("de", "DE")
        val first = ShadowTextToSpeech.getLastTextToSpeechInstance()
        // The language "de" with country "DE" reaches the device as Locale.GERMANY.
        assertEquals(Locale.GERMANY, device.currentLanguage)

        // The device's engine has not begun within 5 s (its answer waits on the main thread).
        SoundPlayingService.playText("Links abbiegen", listener, SoundPlayingPreferences())
        // Advancing the clock 5 s with no start reported ends the text with NoError. The old
        // engine is shut down and a new one is created, which keeps German.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5))
        settle()
        assertEquals(listOf(GemError.NoError), heard)
        assertTrue(shadowOf(first).isShutdown)
        assertNotSame(first, ShadowTextToSpeech.getLastTextToSpeechInstance())
        assertEquals(Locale.GERMANY, device.currentLanguage)
    }

    @Test
    fun cancelWhileSpeakingIsHeardAsCancelOnlyOnce() {
        startTts()
        SoundPlayingService.playText("Turn left", listener, SoundPlayingPreferences())
        // The cancel returns NoError, and the listener hears Cancel once rather than Cancel
        // followed by an ending.
        assertEquals(GemError.NoError, SoundPlayingService.cancel(listener))
        settle()
        assertEquals(listOf(GemError.Cancel), heard)
    }

    /** A device's TTS engine that is speaking from a text until it is stopped. */
    @Implements(TextToSpeech::class)
    class SpeakingTextToSpeech : ShadowTextToSpeech() {
        @Implementation
        fun isSpeaking() = !isStopped
    }

    @Test
    @Config(shadows = [SpeakingTextToSpeech::class])
    fun aTextSpokenSoonAfterACancelIsHeardEndingOnlyWhenItEnds() {
        startTts()
        // The device tells no progress of its own; it is told below, as the device reports it.
        ShadowTextToSpeech.getLastTextToSpeechInstance().setOnUtteranceProgressListener(null)
        SoundPlayingService.playText("Turn left", listener, SoundPlayingPreferences())
        SoundPlayingService.cancel(listener)
        val next = mutableListOf<Int>()
        SoundPlayingService.playText("Keep right", object : SoundPlayingListener() {
            override fun notifyComplete(errorCode: Int, hint: String?) { next += errorCode }
        }, SoundPlayingPreferences())
        // The id of the last utterance queued, which is that of "Keep right".
        val utterance = ShadowTextToSpeech.getLastParams()!!.getString(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID)!!
        TTSPlayer.onStart(utterance)
        // 1.5 s after its start, with the device still speaking, the second text has not ended,
        // even though the cancel stopped the first.
        ShadowSystemClock.advanceBy(Duration.ofMillis(1500))
        settle()
        assertEquals(emptyList<Int>(), next)

        // Only the device's done report ends the second text, with NoError.
        TTSPlayer.onDone(utterance)
        settle()
        assertEquals(listOf(GemError.NoError), next)
    }
}
