/*
 * Manages audio focus for the SDK as one process-wide session. Output can go to the speaker, to
 * Bluetooth as a phone call over SCO, or stay on default routing. initialize must run first: it
 * listens for phone calls, opens Bluetooth profile proxies and registers the SCO state receiver.
 * It also swaps the placeholder request and abandon lambdas for versions that hold the context.
 * The public requestAudioFocus and abandonAudioFocus mark the session busy and run those lambdas.
 * Results reach the caller through notifyAudioFocusChange or notifyAudioFocusError, which clear
 * the busy flag; for Bluetooth calls the gain comes later, from the SCO receiver.
 */
package com.lorvonex.sdk.core.defaults

import android.Manifest
import android.annotation.SuppressLint
import android.bluetooth.BluetoothA2dp
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothHeadset
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.media.AudioManager
import android.os.Build
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import androidx.annotation.RequiresApi
import androidx.media.AudioAttributesCompat
import com.lorvonex.sdk.core.EAudioCategory
import com.lorvonex.sdk.core.EAudioFocus
import com.lorvonex.sdk.core.EAudioOutput
import com.lorvonex.sdk.core.EAudioStreamType
import com.lorvonex.sdk.core.IAudioFocusChangeListener
import com.lorvonex.sdk.core.ISoundSessionInterruptionListener
import com.lorvonex.sdk.core.SoundSession
import com.lorvonex.sdk.core.SoundSessionRequestPreferences
import com.lorvonex.sdk.util.GEMLog
import com.lorvonex.sdk.util.GemCall
import com.lorvonex.sound.session.AudioFocusHelper
import com.lorvonex.sound.session.AudioFocusRequestCompat

object DefaultSoundSession : SoundSession() {
    /**
     * Replaced by each public request or abandon call, so only the caller of the latest call
     * receives results, including later system focus changes.
     */
    private var mAudioFocusChangeListener: IAudioFocusChangeListener? = null
    /**
     * Told when a phone call begins or ends, through the phone state listener set up in
     * initialize.
     */
    internal var mSoundSessionInterruptionListener: ISoundSessionInterruptionListener? = null

    internal var mAudioManager: AudioManager? = null
    /**
     * Set together with mAudioManager as the last step of initialize; isInitialized needs both to
     * be non-null.
     */
    internal var mFocusHelper: AudioFocusHelper? = null
    /**
     * Profile proxies arrive asynchronously through the profile service listener and may still be
     * null just after initialize. isBluetoothProfileConnected reads their connected device lists.
     */
    internal var mBluetoothHeadset: BluetoothHeadset? = null
    internal var mBluetoothA2dp: BluetoothA2dp? = null
    private var mTelephonyManager: TelephonyManager? = null
    private var mPhoneStateListener: PhoneStateListener? = null
    private var mProfileListener: BluetoothProfile.ServiceListener? = null

    /**
     * True from starting SCO until the receiver sees CONNECTED, so that only a connection this
     * session started reports gain.
     */
    private var mbIsSCOBegin: Boolean = false
    /**
     * True from stopping SCO in abandon until DISCONNECTED arrives, so the receiver treats that
     * disconnect as expected and reports Loss instead of an error.
     */
    private var mbIsSCOEnd: Boolean = false
    /**
     * SCO was started by this session and not yet torn down; later Bluetooth call requests then
     * report gain without starting SCO again.
     */
    internal var mbSCOInitiated: Boolean = false
    /**
     * Counts granted requests not yet abandoned. With two requests the count is 2: the first
     * abandon lowers it to 1 and reports Loss while keeping system focus; the second abandon
     * really releases it.
     */
    private var mnAudioFocusRequests: Int = 0
    /**
     * Milliseconds to wait before reporting gain once SCO connects. Reset to 0 on every request
     * and set only when SCO is started.
     */
    private var mnDelayMs: Int = 0
    /**
     * Music volume read when SCO connects; -1 means the read failed and no restore is attempted.
     */
    private var mnPreviousMusicVolume: Int = 0
    /**
     * Reported with every focus change; requestAudioFocus sets it from the chosen output.
     */
    internal var mnStreamType : EAudioStreamType = EAudioStreamType.Music

    /**
     * Set by the public request and abandon methods and cleared only by the two notify methods.
     * While set, further public calls return -1.
     */
    private var bSessionBusy: Boolean = false

    /**
     * Holds one of the two constants below, so the speaker helpers change routing only when the
     * state actually differs.
     */
    private var mRoutingState         : Int = 0
    private const val mRoutingIsAutomatic   : Int = 0
    private const val mRoutingSetSpeaker    : Int = 1
    /**
     * Mode and speaker state captured in initialize before any change; setSpeakerphoneOffAndMode
     * puts this mode back.
     */
    private var mSystemMode           : Int = 0
    private var mSystemSpeakerState   : Boolean = false

    /**
     * Used with mAudioNoisyReceiver only while focus is held: registered on a granted request,
     * unregistered on the final abandon or a failed SCO start.
     */
    private val AUDIO_NOISY_INTENT_FILTER: IntentFilter = IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY)
    /**
     * Receives the becoming-noisy broadcast and only logs it.
     */
    private var mAudioNoisyReceiver: BroadcastReceiver? = null

    /**
     * These start as placeholders and are replaced by initialize, because they need the context.
     */
    internal var abandonAudioFocus: () -> Unit = {}
        @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
        set
    /**
     * Before initialize this placeholder reports an error at once, which clears the busy flag so
     * the caller is not left waiting.
     */
    private var requestAudioFocus: (EAudioCategory, EAudioOutput, Boolean, Int) -> Unit = { _, _, _, _ -> notifyAudioFocusError(AudioManager.ERROR) }
        @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
        set

    /**
     * Built in initialize so it can use the context; run when a setup step fails, to undo what was
     * done so far.
     */
    private var release: (() -> Unit)? = null

    /**
     * True only after both try blocks in initialize have succeeded, because the two fields are
     * assigned last.
     */
    fun isInitialized() = mAudioManager != null && mFocusHelper != null

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    @SuppressLint("MissingPermission")
    fun initialize(context: Context) {
        // A second call after success does nothing. After a failure, release has nulled both
        // fields, so a later call runs setup again.
        if (isInitialized()) return

        // Stops call listening, closes profile proxies, unregisters receivers and clears fields
        // and SCO flags. Steps sit in separate try blocks so a failure in one does not skip the
        // rest.
        release = {
            GEMLog.debug(this, "[release] Release sound session")

            try {
                mPhoneStateListener?.let { mTelephonyManager?.listen(it, PhoneStateListener.LISTEN_NONE) }
            } catch (ignored: Exception) {}
            mPhoneStateListener = null

            mProfileListener = null
            try {
                // mProfileListener was cleared just above, so any proxy delivered late fails the
                // identity check in onServiceConnected and is closed instead of stored.
                getBluetoothAdapter(context)?.let { adapter ->
                    mBluetoothHeadset?.let { adapter.closeProfileProxy(BluetoothProfile.HEADSET, it) }
                    mBluetoothA2dp?.let { adapter.closeProfileProxy(BluetoothProfile.A2DP, it) }
                }
            } catch (ignored: Exception) {}

            try {
                // Unregistering a receiver that is not registered throws IllegalArgumentException,
                // which is caught here.
                context.unregisterReceiver(mBluetoothSCOStateBroadcastReceiver)
                context.unregisterReceiver(mAudioNoisyReceiver)
            } catch (ignored: Exception){}

            mAudioManager = null
            mFocusHelper = null
            mBluetoothHeadset = null
            mBluetoothA2dp = null
            mTelephonyManager = null

            mbIsSCOBegin = false
            mbIsSCOEnd = false
            mbSCOInitiated = false
        }

        try {
            mTelephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            val phoneStateListener = object : PhoneStateListener() {
                // A call interrupts the session until the phone is idle again.
                @Deprecated("Deprecated in Java")
                override fun onCallStateChanged(state: Int, phoneNumber: String?) {
                    // Every state other than idle, such as ringing or off-hook, reports that an
                    // interruption began; idle reports that it ended.
                    if (state == TelephonyManager.CALL_STATE_IDLE) mSoundSessionInterruptionListener?.notifyInterruptionEnded()
                    else mSoundSessionInterruptionListener?.notifyInterruptionBegin()
                }
            }
            // Runtime permissions only exist from M. Without READ_PHONE_STATE no call listening is
            // set up, and initialize still continues.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                mPhoneStateListener = phoneStateListener
                mTelephonyManager?.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            // The early return leaves both lambdas as placeholders and isInitialized false.
            release?.invoke()
            return
        }

        try {
            val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            val focusHelper = AudioFocusHelper(audioManager)

            // Read before this session changes mode or speaker, so the system values can be
            // restored later.
            mSystemMode = audioManager.mode
            mSystemSpeakerState = audioManager.isSpeakerphoneOn

            // Without the permission no proxies are opened, so later profile checks return false
            // and Bluetooth call output is never chosen.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || context.checkSelfPermission(Manifest.permission.BLUETOOTH) == PackageManager.PERMISSION_GRANTED){
                val bluetoothAdapter = getBluetoothAdapter(context)
                if (bluetoothAdapter != null) {
                    val profileListener = object : BluetoothProfile.ServiceListener {
                        override fun onServiceConnected(profile: Int, proxy: BluetoothProfile) {
                            // A listener that is no longer the current one, after release or a
                            // newer initialize, closes the proxy it receives instead of storing
                            // it.
                            if (mProfileListener !== this) {
                                try { bluetoothAdapter.closeProfileProxy(profile, proxy) } catch (ignored: Exception) {}
                                return
                            }
                            if (profile == BluetoothProfile.HEADSET) {
                                mBluetoothHeadset = proxy as BluetoothHeadset
                            } else if (profile == BluetoothProfile.A2DP) {
                                mBluetoothA2dp = proxy as BluetoothA2dp
                            }
                        }

                        // The same identity check stops a stale listener from clearing proxies
                        // that belong to the current one.
                        override fun onServiceDisconnected(profile: Int) {
                            if (mProfileListener !== this) return
                            if (profile == BluetoothProfile.HEADSET) {
                                mBluetoothHeadset = null
                            } else if (profile == BluetoothProfile.A2DP) {
                                mBluetoothA2dp = null
                            }
                        }
                    }
                    mProfileListener = profileListener
                    // Both profiles use one listener; the callback's profile argument tells which
                    // proxy arrived.
                    bluetoothAdapter.getProfileProxy(context, profileListener, BluetoothProfile.A2DP)
                    bluetoothAdapter.getProfileProxy(context, profileListener, BluetoothProfile.HEADSET)
                }
            }

            mAudioNoisyReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    GEMLog.debug(this, "[onReceive] action = {0}", intent.action)
                }
            }

            // The SCO receiver stays registered for the whole session, unlike the noisy receiver,
            // which is tied to holding focus.
            context.registerReceiver(mBluetoothSCOStateBroadcastReceiver, mBluetoothSCOStateBroadcastReceiver.getIntentFilter())

            // Assigned last so that isInitialized turns true only after every step above has
            // succeeded.
            mFocusHelper = focusHelper
            mAudioManager = audioManager
        } catch (ex: Exception) {
            ex.printStackTrace()
            release?.invoke()
            return
        }

        abandonAudioFocus = {
            if (mnAudioFocusRequests > 1) {
                GEMLog.debug(this, "[abandonAudioFocus] Waiting for last audio abandon (${mnAudioFocusRequests}->${mnAudioFocusRequests - 1})")
                notifyAudioFocusChange(EAudioFocus.Loss.value, mnStreamType)
                mnAudioFocusRequests--
            } else {
                GEMLog.debug(this, "[abandonAudioFocus] Abandon audio focus ($mnAudioFocusRequests)")
                // Last holder: system focus is given up, the noisy receiver is removed and the
                // counter reset before routing is undone.
                mFocusHelper?.abandonAudioFocus()

                try { context.unregisterReceiver(mAudioNoisyReceiver) }
                catch (ex: IllegalArgumentException) {}

                mnAudioFocusRequests = 0

                if (mbSCOInitiated) {
                    // SCO is still on, so it is stopped and mbIsSCOEnd is set; Loss is then
                    // reported by the receiver on DISCONNECTED, and the session stays busy until
                    // then.
                    if (mAudioManager?.isBluetoothScoOn == true) {
                        GEMLog.debug(this, "[abandonAudioFocus] Stop Bluetooth SCO ...")
                        mbIsSCOBegin = false
                        mbIsSCOEnd = true
                        try {
                            mAudioManager?.isBluetoothScoOn = false
                            mAudioManager?.stopBluetoothSco()
                        } catch (ex: Exception) {
                            // Stopping failed, so no disconnect is awaited: the flags are cleared,
                            // routing restored and Loss reported here.
                            ex.printStackTrace()
                            mbIsSCOEnd = false
                            mbSCOInitiated = false
                            setSpeakerphoneOffAndMode()
                            notifyAudioFocusChange(EAudioFocus.Loss.value, mnStreamType)
                        }
                    } else {
                        // SCO was started but is already off, so there is no disconnect to wait
                        // for: Loss is reported now and every SCO flag cleared.
                        notifyAudioFocusChange(EAudioFocus.Loss.value, mnStreamType)

                        mbIsSCOBegin = false
                        mbIsSCOEnd = false
                        mbSCOInitiated = false
                    }
                } else {
                    // Non-SCO path: undo any speaker routing (nothing happens if routing is
                    // automatic) and report Loss.
                    setSpeakerphoneOffAndMode()
                    notifyAudioFocusChange(EAudioFocus.Loss.value, mnStreamType)
                }
            }
        }

        requestAudioFocus = { category: EAudioCategory, output: EAudioOutput, exclusive: Boolean, delay: Int ->
            GEMLog.debug(this, "[requestAudioFocus] category = $category, output = $output, exclusive = $exclusive")

            mnDelayMs = 0
            var localDelay = delay

            val isSpeaker = output == EAudioOutput.SpeakerOnly
            val isBTCall = output == EAudioOutput.BluetoothAsPhoneCall

            val audioAttributes: AudioAttributesCompat
            val audioFocusType = if (isBTCall && canPlayAsBluetoothCall(context)) {
                // Reached only when a Bluetooth call was asked for and is possible now. Voice
                // communication attributes are used and the caller's delay is kept.
                mnStreamType = EAudioStreamType.VoiceCall
                audioAttributes = AudioAttributesCompat.Builder().setContentType(AudioAttributesCompat.CONTENT_TYPE_SPEECH).setFlags(AudioAttributesCompat.FLAG_AUDIBILITY_ENFORCED).setLegacyStreamType(AudioManager.STREAM_VOICE_CALL).setUsage(AudioAttributesCompat.USAGE_VOICE_COMMUNICATION).build()
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT
            } else {
                // Every other case drops the delay. For example, BluetoothAsPhoneCall with delay
                // 500 and no headset gives Music, MAY_DUCK and localDelay 0.
                if (isSpeaker) {
                    mnStreamType = EAudioStreamType.VoiceCall
                    audioAttributes = AudioAttributesCompat.Builder().setContentType(AudioAttributesCompat.CONTENT_TYPE_SPEECH).setFlags(AudioAttributesCompat.FLAG_AUDIBILITY_ENFORCED).setLegacyStreamType(AudioManager.STREAM_VOICE_CALL).setUsage(AudioAttributesCompat.USAGE_VOICE_COMMUNICATION).build()
                } else {
                    mnStreamType = EAudioStreamType.Music
                    audioAttributes = AudioAttributesCompat.Builder().setContentType(AudioAttributesCompat.CONTENT_TYPE_MUSIC).setFlags(AudioAttributesCompat.FLAG_AUDIBILITY_ENFORCED).setLegacyStreamType(AudioManager.STREAM_RING).setUsage(AudioAttributesCompat.USAGE_MEDIA).build()
                }
                localDelay = 0
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK
            }

            val actualAudioFocusType = if (exclusive) {
                // Exclusive requests override the type chosen above; before KITKAT they fall back
                // to plain transient gain.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE else AudioManager.AUDIOFOCUS_GAIN_TRANSIENT
            } else audioFocusType

            val listener = object : AudioManager.OnAudioFocusChangeListener {
                override fun onAudioFocusChange(focusChange: Int) {
                    // System focus changes after the grant are forwarded with the stream type
                    // current at that moment; forwarding also clears the busy flag.
                    notifyAudioFocusChange(focusChange, mnStreamType)
                }
            }
            GEMLog.debug(this, "[requestAudioFocus] delay = $localDelay")
            val audioRequestCompat = AudioFocusRequestCompat.Builder(actualAudioFocusType).setOnAudioFocusChangeListener(listener).setAcceptsDelayedFocusGain(false).setWillPauseWhenDucked(false).setAudioAttributes(audioAttributes).build()

            if (mFocusHelper?.requestAudioFocus(audioRequestCompat) == true) {
                // Registered only once focus is granted; the final abandon or a failed SCO start
                // unregisters it.
                context.registerReceiver(mAudioNoisyReceiver, AUDIO_NOISY_INTENT_FILTER)

                if (isBTCall) {
                    // Checked again after the grant; if it no longer holds, gain is reported
                    // without starting SCO.
                    if (canPlayAsBluetoothCall(context)) {
                        // First Bluetooth call request: SCO is started and gain is not reported
                        // here. The SCO receiver reports it on CONNECTED, after mnDelayMs.
                        if (!mbSCOInitiated) {
                            try {
                                mnDelayMs = localDelay
                                mbIsSCOBegin = true
                                mbSCOInitiated = true
                                mnAudioFocusRequests++
                                GEMLog.error(this, "[requestAudioFocus] Start Bluetooth SCO ...")
                                // Mode is set to normal before SCO starts, then audio is routed to
                                // SCO with the speaker off.
                                mAudioManager?.mode = AudioManager.MODE_NORMAL
                                mAudioManager?.startBluetoothSco()
                                mAudioManager?.isBluetoothScoOn = true
                                mAudioManager?.isSpeakerphoneOn = false
                            } catch (ex: Exception) {
                                // Start failed: flags are undone, focus and the noisy receiver are
                                // released, and an error with a zero counter ends the request.
                                ex.printStackTrace()
                                mbIsSCOBegin = false
                                mbSCOInitiated = false
                                mFocusHelper?.abandonAudioFocus()
                                try { context.unregisterReceiver(mAudioNoisyReceiver) }
                                catch (ignored: IllegalArgumentException) {}
                                notifyAudioFocusError(AudioManager.ERROR)
                                mnAudioFocusRequests = 0
                            }
                        } else {
                            // SCO already runs from an earlier request, so this holder is counted
                            // and gain reported at once.
                            mnAudioFocusRequests++
                            notifyAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN, mnStreamType)
                        }
                    } else {
                        mnAudioFocusRequests++
                        notifyAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN, mnStreamType)
                    }
                } else if (isSpeaker) {
                    // Speaker output turns the speakerphone on; the mode is left unchanged.
                    setSpeakerphoneOn()

                    mnAudioFocusRequests++
                    notifyAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN, mnStreamType)
                } else if (isBluetoothProfileConnected(context, BluetoothProfile.A2DP)) {
                    // A2DP and the default case both just count the holder and report gain,
                    // leaving routing to the system.
                    mnAudioFocusRequests++
                    notifyAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN, mnStreamType)
                } else {
                    mnAudioFocusRequests++
                    notifyAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN, mnStreamType)
                }
            } else {
                // Refused: the error clears the busy flag, and the counter is reset even if
                // earlier requests were counted.
                notifyAudioFocusError(AudioManager.ERROR)
                mnAudioFocusRequests = 0
            }
        }
    }

    override fun registerInterruptionListener(listener: ISoundSessionInterruptionListener) {
        // Only one interruption listener is kept; a new one replaces the previous one.
        mSoundSessionInterruptionListener = listener
    }

    override fun unregisterInterruptionListener() {
        mSoundSessionInterruptionListener = null
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun abandonAudioFocus(listener: IAudioFocusChangeListener): Int {
        // -1 means a previous call still waits for its result. 0 means accepted, with the outcome
        // delivered later through the listener.
        if (bSessionBusy) {
            GEMLog.info(this, "<SoundSession::AbandonAudioFocus()> Session busy")
            return -1
        }

        bSessionBusy = true
        mAudioFocusChangeListener = listener

        // Before initialize this runs the empty placeholder, so no notify method is called for it.
        abandonAudioFocus.invoke()

        return 0
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun requestAudioFocus(listener: IAudioFocusChangeListener, preferences: SoundSessionRequestPreferences): Int {
        if (bSessionBusy) {
            GEMLog.info(this, "<SoundSession::RequestAudioFocus()> Session busy")
            return -1
        }

        bSessionBusy = true
        mAudioFocusChangeListener = listener

        // A delay applies only to Bluetooth call output; the lambda still drops it unless it
        // actually starts SCO.
        val delay = if (preferences.audioOutput == EAudioOutput.BluetoothAsPhoneCall) preferences.getDelay() else 0

        requestAudioFocus.invoke(preferences.audioCategory, preferences.audioOutput, preferences.isExclusive(), delay)

        return 0
    }

    private fun notifyAudioFocusError(errorCode: Int) {
        // Both notify methods clear the busy flag, so every path that ends a request or abandon
        // must reach one of them.
        bSessionBusy = false
        mAudioFocusChangeListener?.notifyAudioFocusError(errorCode)
    }

    internal fun notifyAudioFocusChange(status: Int, streamType: EAudioStreamType) {
        bSessionBusy = false
        mAudioFocusChangeListener?.notifyAudioFocusChange(status, streamType.value)
    }


    /**
     * Registered in initialize; turns SCO state broadcasts into the focus results that Bluetooth
     * call requests wait for.
     */
    private var mBluetoothSCOStateBroadcastReceiver = object : BroadcastReceiver() {
        /**
         * Provide configured intent filter
         * @return configured intent filter
         */
        fun getIntentFilter(): IntentFilter {
            val intentFilter = IntentFilter()
            intentFilter.addAction(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED)
            return intentFilter
        }

        /**
         * Raised when Android wants to notify that Bluetooth SCO state changed
         *
         * @param context a context in which receiver is running
         * @param intent intent
         */
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            GEMLog.debug(this, "[onReceive] action = {0}", action)
            if (action == AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED) {
                // -1 is used when an extra is missing; toString logs it as INVALID.
                val currentState = intent.getIntExtra(
                    AudioManager.EXTRA_SCO_AUDIO_STATE,
                    -1
                )
                val previousState = intent.getIntExtra(
                    AudioManager.EXTRA_SCO_AUDIO_PREVIOUS_STATE,
                    -1
                )
                GEMLog.debug(this,
                    "[onReceive] Bluetooth SCO current state = " + toString(currentState)
                )
                GEMLog.debug(this,
                    "[onReceive] Bluetooth SCO previous state = " + toString(previousState)
                )

                when (currentState) {
                    AudioManager.SCO_AUDIO_STATE_CONNECTED -> {
                        GEMLog.debug(this, "[onReceive] Bluetooth SCO connected")

                        // Ignores any CONNECTED this session did not start, or a repeat after the
                        // first one was handled.
                        if (!mbIsSCOBegin) return

                        mbIsSCOBegin = false
                        // Saves the current music volume so the disconnect handler can undo a
                        // one-step drop; it stays -1 if the read throws.
                        mnPreviousMusicVolume = -1
                        try {
                            val currentMusicVolume = mAudioManager?.getStreamVolume(AudioManager.STREAM_MUSIC)
                            mnPreviousMusicVolume = currentMusicVolume!!
                        } catch (ex: Exception) {
                        }
                        // For example, with mnDelayMs 500 the gain is posted through
                        // GemCall.postAsync to run 500 ms later; with 0 it is reported now.
                        if (mnDelayMs != 0) {
                            GEMLog.debug(this, "[onReceive] Delay focus change by {0} ms", mnDelayMs)
                            GemCall.postAsync({
                                notifyAudioFocusChange(EAudioFocus.Gain.value, mnStreamType)
                            }, mnDelayMs.toLong())
                        } else {
                            notifyAudioFocusChange(EAudioFocus.Gain.value, mnStreamType)
                        }
                    }

                    AudioManager.SCO_AUDIO_STATE_CONNECTING -> {}
                    AudioManager.SCO_AUDIO_STATE_DISCONNECTED -> {
                        GEMLog.debug(this, "[onReceive] Bluetooth SCO disconnected")
                        // Disconnect expected after abandon: Loss is reported, volume and routing
                        // restored, and the counter and flags reset.
                        if (mbIsSCOEnd) {
                            notifyAudioFocusChange(EAudioFocus.Loss.value, mnStreamType)

                            try {
                                // Restore the music volume when it was lowered by one step while SCO was active
                                if (mnPreviousMusicVolume > -1) {
                                    val i = mAudioManager?.getStreamVolume(AudioManager.STREAM_MUSIC)
                                    if (i != null) {
                                        // For example, saved 7 and now 6 sets it back to 7; a
                                        // current 5 or 7 is left alone.
                                        if (i == mnPreviousMusicVolume - 1) {
                                            mAudioManager?.setStreamVolume(AudioManager.STREAM_MUSIC, mnPreviousMusicVolume, 0)
                                        }
                                    }
                                }
                            } catch (ex: Exception) {
                            }
                            setSpeakerphoneOffAndMode()
                            mnAudioFocusRequests = 0
                            mbIsSCOEnd = false
                            mbSCOInitiated = false
                        }
                        // After an expected disconnect the flags are already cleared, so this is
                        // skipped. Otherwise SCO dropped while starting or active, which is
                        // reported as an error.
                        if (!mbIsSCOEnd) {
                            if (mbSCOInitiated || mbIsSCOBegin) {
                                notifyAudioFocusError(AudioManager.ERROR)
                                setSpeakerphoneOffAndMode()
                                mnAudioFocusRequests = 0
                                mbSCOInitiated = false
                                mbIsSCOBegin = false
                                mbIsSCOEnd = false
                            }
                        }
                    }
                    AudioManager.SCO_AUDIO_STATE_ERROR -> {
                        GEMLog.debug(this, "[onReceive] Bluetooth SCO error")
                        // An error during any SCO phase ends it: the error is reported, routing
                        // restored and all SCO state reset.
                        if (mbSCOInitiated || mbIsSCOBegin || mbIsSCOEnd) {
                            notifyAudioFocusError(AudioManager.ERROR)
                            setSpeakerphoneOffAndMode()
                            mnAudioFocusRequests = 0
                            mbSCOInitiated = false
                            mbIsSCOBegin = false
                            mbIsSCOEnd = false
                        }
                    }
                }
            }
        }

        /**
         * Provide human-readable strings for various SCO audio state.
         * @param scoAudioState the SCO audio state code as defined in AudioManager
         * @return SCO audio state code as string
         */
        fun toString(scoAudioState: Int): String {
            // Used only to build the log lines above.
            return when (scoAudioState) {
                AudioManager.SCO_AUDIO_STATE_CONNECTED -> "SCO_AUDIO_STATE_CONNECTED"
                AudioManager.SCO_AUDIO_STATE_CONNECTING -> "SCO_AUDIO_STATE_CONNECTING"
                AudioManager.SCO_AUDIO_STATE_DISCONNECTED -> "SCO_AUDIO_STATE_DISCONNECTED"
                AudioManager.SCO_AUDIO_STATE_ERROR -> "SCO_AUDIO_STATE_ERROR"
                else -> "INVALID"
            }
        }
    }

    /**
     * Needs SCO available off-call. With A2DP connected it also needs no music playing; without
     * A2DP it needs the headset profile connected.
     */
    private fun canPlayAsBluetoothCall(context: Context): Boolean {
        if (mAudioManager == null) return false

        if (mAudioManager?.isBluetoothScoAvailableOffCall == true) {
            return if (isBluetoothProfileConnected(context, BluetoothProfile.A2DP)) {
                mAudioManager?.isMusicActive == false
            } else isBluetoothProfileConnected(context, BluetoothProfile.HEADSET)
        }

        return false
    }

    private fun getBluetoothAdapter(context: Context): BluetoothAdapter? {
        var localBluetoothAdapter: BluetoothAdapter? = null

        // From JELLY_BEAN_MR2 the adapter comes from BluetoothManager, on older versions from the
        // default adapter; null on failure.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            try {
                val manager = context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
                localBluetoothAdapter = manager.adapter
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        } else {
            try {
                localBluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }

        return localBluetoothAdapter
    }

    private fun isBluetoothProfileConnected(context: Context, profile: Int): Boolean {
        if (mAudioManager == null) return false

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Without runtime BLUETOOTH permission on M and later this returns false.
            if (context.checkSelfPermission(Manifest.permission.BLUETOOTH) != PackageManager.PERMISSION_GRANTED) return false
        }

        val localBluetoothAdapter = getBluetoothAdapter(context) ?: return false

        // 0 is STATE_DISCONNECTED, kept when the call throws so the check fails.
        var proxyConnectionState = 0
        try {
            proxyConnectionState = localBluetoothAdapter.getProfileConnectionState(profile)
        } catch (ignored: Exception) {
        }

        var isProfileConnected = false
        // On S and later, without BLUETOOTH_CONNECT the proxy lists are not read, and
        // isProfileConnected stays false.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || context.checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED) {
            isProfileConnected = if (profile == BluetoothProfile.HEADSET) {
                mBluetoothHeadset != null && mBluetoothHeadset?.connectedDevices?.isNotEmpty() == true
            } else if (profile == BluetoothProfile.A2DP) {
                mBluetoothA2dp != null && mBluetoothA2dp?.connectedDevices?.isNotEmpty() == true
            } else {
                false
            }
        }

        // Three checks must all pass: adapter enabled, adapter reports the profile connected, and
        // the stored proxy lists a device.
        return localBluetoothAdapter.isEnabled && proxyConnectionState == BluetoothHeadset.STATE_CONNECTED && isProfileConnected
    }

    private fun setSpeakerphoneOffAndMode() {
        try {
            // Acts only after the speaker was set: restores the mode captured in initialize and
            // turns the speaker off.
            if (mRoutingState != mRoutingIsAutomatic) {
                mAudioManager?.mode = mSystemMode
                mAudioManager?.isSpeakerphoneOn = false
                mRoutingState = mRoutingIsAutomatic
            }
        } catch (ignored: Exception) {
        }
    }

    private fun setSpeakerphoneOn() {
        try {
            // Turns the speaker on once per change; repeated calls do nothing until routing
            // returns to automatic.
            if (mRoutingState != mRoutingSetSpeaker) {
                mAudioManager?.isSpeakerphoneOn = true
                mRoutingState = mRoutingSetSpeaker
            }
        } catch (ignored: Exception) {
        }
    }
}
