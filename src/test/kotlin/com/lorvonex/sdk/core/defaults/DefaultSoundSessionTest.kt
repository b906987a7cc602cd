/*
 * Tests DefaultSoundSession against Robolectric's audio, Bluetooth and telephony shadows.
 * startSession makes the session take this test's AudioManager, and request asks for focus for a
 * chosen output. The listener records each focus change or error as text, so assertions check the
 * order of events. The tests cover speaker focus and the Android request behind it, focus lost to
 * and regained from the system, a refused request, Bluetooth SCO for a phone-call output, and
 * interruption by a phone call. PCMPlayer is released after each test.
 */
package com.lorvonex.sdk.core.defaults

import android.Manifest
import android.bluetooth.BluetoothHeadset
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.Intent
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.AudioTrack
import android.os.Looper
import android.telephony.TelephonyManager
import com.lorvonex.TestHost
import com.lorvonex.sdk.core.AudioFocusChangeListener
import com.lorvonex.sdk.core.EAudioFocus
import com.lorvonex.sdk.core.EAudioOutput
import com.lorvonex.sdk.core.EAudioStreamType
import com.lorvonex.sdk.core.SoundSessionInterruptionListener
import com.lorvonex.sdk.core.SoundSessionRequestPreferences
import com.lorvonex.sound.PCMPlayer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowAudioTrack

@RunWith(RobolectricTestRunner::class)
class DefaultSoundSessionTest {
    private val context = TestHost.context
    private val audio = context.getSystemService(AudioManager::class.java)!!
    private val heard = mutableListOf<String>()
    private val listener = object : AudioFocusChangeListener() {
        // Records enum names, such as "Gain VoiceCall", so expected sequences read as text.
        override fun notifyAudioFocusChange(focus: EAudioFocus, type: EAudioStreamType) { heard += "${focus.name} ${type.name}" }
        override fun notifyAudioFocusError(errorCode: Int) { heard += "error $errorCode" }
    }

    /** The session is an object that keeps the first AudioManager it got; each test has its own device. */
    private fun startSession() {
        // Clearing the kept AudioManager makes initialize take this test's device.
        DefaultSoundSession.mAudioManager = null
        DefaultSoundSession.initialize(context)
    }

    private fun request(output: EAudioOutput) =
        DefaultSoundSession.requestAudioFocus(listener, SoundSessionRequestPreferences().apply { audioOutput = output })

    private fun noisyReceiverRegistered() =
        shadowOf(RuntimeEnvironment.getApplication()).registeredReceivers.any { it.intentFilter.hasAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY) }

    @After
    fun stop() {
        PCMPlayer.release()
    }

    @Test
    fun speakerFocusIsRequestedFromAndroidAndAbandoned() {
        startSession()
        // SpeakerOnly is granted with result 0 and reported on the VoiceCall stream type.
        assertEquals(0, request(EAudioOutput.SpeakerOnly))
        assertEquals(listOf("Gain VoiceCall"), heard)
        val requested = shadowOf(audio).lastAudioFocusRequest.audioFocusRequest
        // The Android request is a transient may-duck gain, takes no delayed gain, uses voice
        // communication, and turns the speakerphone on.
        assertEquals(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK, requested.focusGain)
        assertFalse(requested.acceptsDelayedFocusGain())
        assertEquals(AudioAttributes.USAGE_VOICE_COMMUNICATION, requested.audioAttributes.usage)
        assertTrue(audio.isSpeakerphoneOn)
        assertTrue(noisyReceiverRegistered())

        // Abandoning reports Loss and abandons the same request object. It also turns the
        // speakerphone off and unregisters the noisy receiver.
        assertEquals(0, DefaultSoundSession.abandonAudioFocus(listener))
        assertEquals(listOf("Gain VoiceCall", "Loss VoiceCall"), heard)
        assertSame(requested, shadowOf(audio).lastAbandonedAudioFocusRequest)
        assertFalse(audio.isSpeakerphoneOn)
        assertFalse(noisyReceiverRegistered())
    }

    @Test
    fun focusLostToTheSystemIsRegainedAndARefusedRequestIsAnError() {
        startSession()
        request(EAudioOutput.Automatic)
        // Android's listener on the request the session made. Calling it stands for the system
        // taking and returning focus.
        val system = shadowOf(audio).lastAudioFocusRequest.audioFocusRequest.onAudioFocusChangeListener!!
        system.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT)
        system.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN)
        DefaultSoundSession.abandonAudioFocus(listener)
        // Automatic maps to the Music stream. AUDIOFOCUS_LOSS_TRANSIENT is reported as
        // LossTransient and AUDIOFOCUS_GAIN as Gain.
        assertEquals(listOf("Gain Music", "LossTransient Music", "Gain Music", "Loss Music"), heard)

        heard.clear()
        shadowOf(audio).setNextFocusRequestResponse(AudioManager.AUDIOFOCUS_REQUEST_FAILED)
        request(EAudioOutput.Automatic)
        // A refused request reaches notifyAudioFocusError with AudioManager.ERROR, and leaves no
        // noisy receiver behind.
        assertEquals(listOf("error ${AudioManager.ERROR}"), heard)
        assertFalse(noisyReceiverRegistered())
    }

    @Test
    fun bluetoothScoIsStartedForAPhoneCallOutputAndStoppedWithTheFocus() {
        // The device: a Bluetooth headset connected, SCO possible outside calls.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_CONNECT)
        val adapter = context.getSystemService(BluetoothManager::class.java)!!.adapter
        shadowOf(adapter).setEnabled(true)
        shadowOf(adapter).setProfileConnectionState(BluetoothProfile.HEADSET, BluetoothProfile.STATE_CONNECTED)
        val headset = Shadow.newInstanceOf(BluetoothHeadset::class.java)
        shadowOf(headset).addConnectedDevice(adapter.getRemoteDevice("00:11:22:33:44:55"))
        shadowOf(adapter).setProfileProxy(BluetoothProfile.HEADSET, headset)
        // With SCO available outside calls, the session may start SCO for the headset.
        shadowOf(audio).setIsBluetoothScoAvailableOffCall(true)
        startSession()

        // SCO is switched on at once, but focus is reported only when the SCO connected broadcast
        // arrives.
        request(EAudioOutput.BluetoothAsPhoneCall)
        assertTrue(audio.isBluetoothScoOn)
        assertEquals(emptyList<String>(), heard)
        sco(AudioManager.SCO_AUDIO_STATE_CONNECTED)
        assertEquals(listOf("Gain VoiceCall"), heard)
        // While SCO is up, PCM sound plays with voice communication usage.
        assertEquals(AudioAttributes.USAGE_VOICE_COMMUNICATION, pcmUsage())

        // Abandoning stops SCO. The loss is heard after the disconnected broadcast, and PCM
        // returns to navigation guidance usage.
        DefaultSoundSession.abandonAudioFocus(listener)
        assertFalse(audio.isBluetoothScoOn)
        sco(AudioManager.SCO_AUDIO_STATE_DISCONNECTED)
        assertEquals(listOf("Gain VoiceCall", "Loss VoiceCall"), heard)
        assertEquals(AudioAttributes.USAGE_ASSISTANCE_NAVIGATION_GUIDANCE, pcmUsage())
    }

    @Test
    fun aPhoneCallInterruptsTheSessionUntilItEnds() {
        // The permission lets the session follow the phone's call state.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        startSession()
        val interruptions = mutableListOf<String>()
        DefaultSoundSession.registerInterruptionListener(object : SoundSessionInterruptionListener() {
            override fun notifyInterruptionBegin() { interruptions += "begin" }
            override fun notifyInterruptionEnded() { interruptions += "ended" }
        })
        val phone = shadowOf(context.getSystemService(TelephonyManager::class.java))
        // Ringing begins an interruption and idle ends it.
        phone.setCallState(TelephonyManager.CALL_STATE_RINGING)
        phone.setCallState(TelephonyManager.CALL_STATE_IDLE)
        DefaultSoundSession.unregisterInterruptionListener()
        assertEquals(listOf("begin", "ended"), interruptions)
    }

    /** The device reports the Bluetooth SCO audio state. */
    private fun sco(state: Int) {
        context.sendBroadcast(Intent(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED).putExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, state))
        // Running the main looper delivers the broadcast to the session before this returns.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The usage of the track a PCM sound from the engine is played on. */
    private fun pcmUsage(): Int {
        var track: AudioTrack? = null
        // Captures the track the PCM data is written to.
        ShadowAudioTrack.addAudioDataListener { t, _, _ -> track = t }
        PCMPlayer.play(AudioManager.STREAM_MUSIC, ByteArray(320), 1, 16000, 10, 5f)
        PCMPlayer.cancel()
        return track!!.audioAttributes.usage
    }
}
