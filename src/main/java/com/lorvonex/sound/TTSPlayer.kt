/*
 * Drives Android's TextToSpeech engine as a single shared player for spoken instructions, with
 * native code reporting back through the external notify and voiceUpdated functions. initialize
 * creates the talker, and onInit marks it ready. On a first start onInit also launches a
 * background task that works out the default and supported languages and then calls voiceUpdated.
 * speak rewrites phoneme and road-code markers, sets volume and stream, speaks with flush, and
 * arms a watchdog. The utterance callbacks, stop, cancel and two delayed checkers share the
 * m_bSignal flags and report each ending as finished or cancelled. Posted callbacks and checkers
 * run under SoundUtils.m_lock.
 */
package com.lorvonex.sound

import android.content.Context
import android.media.AudioAttributes
import android.os.AsyncTask
import android.os.Build
import android.speech.tts.TextToSpeech
import android.speech.tts.TextToSpeech.OnInitListener
import android.speech.tts.UtteranceProgressListener
import android.util.Log
import androidx.annotation.Keep
import com.lorvonex.sound.session.SoundSession
import java.util.Locale
import java.util.regex.Pattern

/**
This class is used to handle the text to speech functionality.
 */
internal object TTSPlayer : UtteranceProgressListener(), OnInitListener {

    /**
    The TTS Player status set to "Successful".
     */
    private const val GEM_TTS_PLAYER_STATUS_SUCCESSFUL = 0

    /**
    The TTS Player status set to "Initializing".
     */
    private const val GEM_TTS_PLAYER_STATUS_INITIALIZING = 1

    /**
    The TTS Player status set to "Unsuccessful".
     */
    private const val GEM_TTS_PLAYER_STATUS_UNSUCCESSFUL = 2

    /**
    The time limit after which, if the call to TextToSpeech.speak(...) does not
    return onStart(...) callback, we consider the TTS engine is in a bad state and we
    restart it.
     */
    private const val ON_START_STATUS_STATUS_CHECK_TIME = 5000

    /**
    The time limit after which, if the call to TextToSpeech.stop() does not return
    onDone(...) callback, we notify that the TTS call has finished.
     */
    private const val CANCEL_STOP_STATUS_CHECK_TIME = 1500

    /**
    The tag for the current class name used on printing logs.
     */
    private const val m_tag = "[GEMSDK][TTSPlayer]"

    /**
    The default language of the TTS engine.
     */
    var m_defaultLanguage: Locale? = null

    /**
    The Context of the current Activity.
     */
    private var m_Context: Context? = null
    /**
     * The locale chosen through setLanguage or its default fallback. setTalkerProperties(true)
     * applies it again to the new talker after restart. formatPhonemes, formatRoadCodes and the
     * native language queries read it, and release clears it.
     */
    var m_language: Locale? = null
        private set
    /**
     * Filled by the background initialization task and cleared by release. restart keeps it,
     * because onInit skips the task when a restart was requested, so the list survives a talker
     * rebuild.
     */
    var m_supportedLanguages: Array<Locale>? = null
        private set

    /**
    The TextToSpeech engine;
     */
    @Volatile
    private var m_talker: TextToSpeech? = null
    /**
    status code of TTS Player.
     */
    private var m_nInitStatus = GEM_TTS_PLAYER_STATUS_INITIALIZING
    /**
    Flag showing if a restart was requested.
     */
    private var m_bRestartRequested = false
    /**
    The task that fills the supported languages after the TTS talker is initialized.
     */
    private var m_InitializerTask: AsyncTTSEngineInitializationFinished? =
        null
    /**
    Used as utterance Id by the TTS talker.
     */
    private const val UTT_ID_TURN_INSTRUCTION = "TURN_INSTRUCTION"

    /**
    The ON_START_STATUS_STATUS_CHECK_TIME UI task added to the looper queue.
     */
    private var m_onStartStatusChecker: Runnable? = null

    /**
    The CANCEL_STOP_STATUS_CHECK_TIME UI task added to the looper queue.
     */
    private var m_CancelStopStatusChecker: Runnable? = null
    /**
    The value of the speech rate
     */
    private const val PREFERENCE_SPEECH_RATE = 1.0f
    /**
    The value of the speech pitch
     */
    private const val PREFERENCE_PITCH = 1.0f
    /**
    Flag showing that an onStart(...) callback is expected.
     */
    private var m_bSignalOnStart = false
    /**
    Flag showing that an onDone(...) callback is expected.
     */
    private var m_bSignalStop = false
    /**
    Flag showing that a cancel request was received.
     */
    private var m_bSignalCancel = false
    /**
    Parameters used to reduce the code amount for the function calls.
     */
    private val PARAMS_TURN_INSTRUCTION = HashMap<String, String>().apply {
        // The map is shared and changed on every speak call: volume and stream are written each
        // time and replace the previous call's values. The utterance id never changes, so every
        // utterance spoken here carries the id that onDone compares against.
        put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, UTT_ID_TURN_INSTRUCTION)
    }
    /**
    Used to separate the ending <DIGIT><LETTER> of a road code followed by a separator.
     */
    private const val TTS_ROAD_CODE_PATTERN = "(\\d)\\s*([a-zA-Z]{1})\\s*[,.]\\s{1}\\z"
    /**
    Used to find the digits followed by letters in a road code.
     */
    private const val TTS_ROAD_CODE_LOWERCASE_PATTERN = "(\\d\\s*[,.]*)\\s*([a-zA-Z]{1}\\s*[,.a-zA-Z]*\\s*)"

    /**
    Used to format a speech that contains phoneme pattern "\PHONE=\[<language ISO>]\(<phoneme sequence>\)".
     */
    private const val TTS_PHONE_PATTERN = "\\\\PHONE=\\[((?:.*?))\\]\\((.*?)\\)"
    /**
    Used to join 'A' with the road number that follows it.
     */
    private const val TTS_ROAD_CODE_A_PATTERN = "^A\\s+(\\d+)"

    /**
    Used to format a cut the hyphen between words.
     */
    private const val TTS_HYPHENED_CUT_PATTERN = "(\\s.-)"

    /**
    Used to format a cut the hyphen between words for engines that reject it.
     */
    private const val TTS_HYPHEN_REPLACE_PATTERN = "-"

    /**
     * The audio usage set on the TTS talker.
     */
    private var m_usage: Int = AudioAttributes.USAGE_ASSISTANCE_NAVIGATION_GUIDANCE

    /**
     * True only while a talker exists and onInit has promoted it to successful. initialize and
     * restart set the status back to initializing, and the background task can set it to
     * unsuccessful; in both cases this reads false, and speak reports finished without speaking.
     */
    val m_bIsInitialized: Boolean
        get() = m_talker != null && m_nInitStatus == GEM_TTS_PLAYER_STATUS_SUCCESSFUL

    /**
     * Phoneme support is judged only by the default engine's package name. It is true for exactly
     * the two packages compared below, which are the ones formatPhonemes rewrites markers for, and
     * false for any other engine or an uninitialized player.
     */
    val isPhonemeSupported: Boolean
        get() {
            var bResult = false
            if (m_bIsInitialized) {
                val tts = m_talker
                if (m_talker != null) {
                    val sEngine = tts!!.defaultEngine
                    if (sEngine.compareTo("com.svox.pico") == 0 ||
                        sEngine.compareTo("com.ivona.tts") == 0
                    ) {
                        bResult = true
                    }
                }
            }
            return bResult
        }

    /**
    Returns the TTS talker speaking state as boolean.
     */
    private val isSpeaking: Boolean
        get() {
            // The value becomes true as soon as a talker exists, so if isSpeaking throws, the
            // player is treated as speaking. stop then takes its stop-and-wait path instead of
            // notifying at once.
            var bSpeaking = false
            if (m_talker != null) {
                bSpeaking = true
                try {
                    bSpeaking = m_talker!!.isSpeaking
                } catch (exception: Exception) {
                    Log.d(m_tag, "[isSpeaking] e = " + exception.message)
                }
            }
            return bSpeaking
        }

    /**
    Returns a list of Locale instances for a given language ISO3 code and country ISO3 code.
     */
    private fun getMatchingLocales(
        sLanguageISO: String?, sCountryISO: String?
    ): List<Locale?>? {
        // Passing both codes as null gives null, not every locale; a single null argument works as
        // a wildcard in the filter below.
        if (sLanguageISO == null && sCountryISO == null) {
            return null
        }
        var lstAvailableLocales: MutableList<Locale?>? =
            null
        val availableLocales = Locale.getAvailableLocales()
        if (availableLocales != null) {
            val lst = ArrayList<Locale?>()
            for (locale in availableLocales) {
                // Codes are compared case-insensitively against the ISO3 forms. Example: ("DEU",
                // null) matches every available locale whose ISO3 language is deu, whatever its
                // country.
                if ((sLanguageISO == null ||
                            sLanguageISO.equals(locale?.getISO3Language(), ignoreCase = true)) &&
                    (sCountryISO == null ||
                            sCountryISO.equals(locale?.getISO3Country(), ignoreCase = true))
                ) {
                    lst.add(locale)
                }
            }
            // An empty match gives null rather than an empty list, so callers must handle null.
            if (lst.size > 0) {
                lstAvailableLocales = lst
            }
        }
        return lstAvailableLocales
    }

    /**
     * The result is handled later through SoundUtils.post under SoundUtils.m_lock, the same lock
     * the checkers and the other utterance callbacks use.
     */
    override fun onInit(status: Int) {
        SoundUtils.post(Runnable {
            synchronized(SoundUtils.m_lock) {
                // Only a success seen while still initializing promotes the status. A failure
                // leaves the status at initializing, so m_bIsInitialized stays false and speak
                // keeps reporting finished at once.
                if (m_talker != null &&
                    status == TextToSpeech.SUCCESS &&
                    m_nInitStatus == GEM_TTS_PLAYER_STATUS_INITIALIZING
                ) {
                    m_nInitStatus = GEM_TTS_PLAYER_STATUS_SUCCESSFUL
                    // The language scan runs only for a fresh initialize. After restart, the
                    // earlier default and supported lists are kept, and setTalkerProperties(true)
                    // has already reapplied m_language.
                    if (!m_bRestartRequested) {
                        // The default language is cleared first so the task derives it again from
                        // the newly bound talker.
                        m_defaultLanguage = null
                        m_InitializerTask =
                            AsyncTTSEngineInitializationFinished()
                        m_InitializerTask!!.execute()
                    }
                    // The progress listener is attached only after a successful init, so onStart,
                    // onDone and onError come only from a ready talker.
                    m_talker!!.setOnUtteranceProgressListener(this)
                }
                Log.d(m_tag, "[onInit] status = " + status + ", initStatus = " + m_nInitStatus)
            }
        })
    }

    /**
     * After every utterance, the speech rate is set back to the preference value.
     */
    override fun onDone(uttId: String) {
        SoundUtils.post(Runnable {
            synchronized(SoundUtils.m_lock) {
                if (m_talker != null) {
                    m_talker!!.setSpeechRate(PREFERENCE_SPEECH_RATE)
                }
                // Both flags are copied and cleared before any notification, so a stop checker
                // that fires later finds nothing to report. When both flags are set, cancel takes
                // precedence.
                val bSignalCancel = m_bSignalCancel
                val bSignalStop = m_bSignalStop
                m_bSignalCancel = false
                m_bSignalStop = false
                // For the turn-instruction id, the pending stop checker is dropped. After an
                // ordinary speak, m_bSignalStop is true, so completion reports finished; after
                // cancel, it reports cancelled. Any other id always reports finished.
                if (uttId == UTT_ID_TURN_INSTRUCTION) {
                    SoundUtils.removeTask(m_CancelStopStatusChecker)
                    if (bSignalCancel) {
                        Log.d(m_tag, "[onDone($uttId)] notify cancel")
                        notifyCancel()
                    } else if (bSignalStop) {
                        Log.d(m_tag, "[onDone($uttId)] notify finished")
                        notifyFinished()
                    }
                } else {
                    Log.d(
                        m_tag, "[onDone($uttId)] utterance Id different from $UTT_ID_TURN_INSTRUCTION. Notify finished"
                    )
                    notifyFinished()
                }
            }
        })
    }

    /**
     * Always reports finished. It neither clears the signal flags nor removes any pending checker.
     */
    override fun onError(uttId: String) {
        SoundUtils.post(Runnable {
            synchronized(SoundUtils.m_lock) {
                Log.d(m_tag, "[onError($uttId)] an error occurred")
                notifyFinished()
            }
        })
    }

    /**
     * Receiving onStart removes the 5000 ms start watchdog, so the talker is not rebuilt. The log
     * line appears only when a start was expected, and the flag is then cleared either way.
     */
    override fun onStart(uttId: String) {
        SoundUtils.post(Runnable {
            synchronized(SoundUtils.m_lock) {
                SoundUtils.removeTask(m_onStartStatusChecker)
                if (m_bSignalOnStart) {
                    Log.d(m_tag, "[onStart($uttId)] start playing")
                }
                m_bSignalOnStart = false
            }
        })
    }

    /**
     * Does nothing once the player is ready. The context is kept because restart builds its new
     * talker from it.
     */
    fun initialize(context: Context?) {
        if (!m_bIsInitialized) {
            try {
                m_Context = context
                // Clearing this flag makes onInit run the language task for the new talker.
                m_bRestartRequested = false
                // As in restart(): a status left at successful by release() would skip onInit.
                m_nInitStatus = GEM_TTS_PLAYER_STATUS_INITIALIZING
                // Binding is asynchronous. The outcome comes back through onInit, because this
                // object is passed as the listener.
                m_talker = TextToSpeech(m_Context, this)
                setTalkerProperties()
                // Both checkers are created once here. stop, speak, onStart, onDone and restart
                // reuse them through postDelayed and removeTask, and release sets them to null.
                m_CancelStopStatusChecker = Runnable {
                    synchronized(SoundUtils.m_lock) {
                        // Cancel is checked before stop, and each branch clears its own flag
                        // before notifying, so one expiry sends at most one report.
                        if (m_bSignalCancel) {
                            Log.d(m_tag, "[stop] timer for onDone(...) expired, notify cancel")
                            m_bSignalCancel = false
                            notifyCancel()
                        } else if (m_bSignalStop) {
                            Log.d(
                                m_tag,
                                "[stop] timer for onDone(...) expired, notify finished"
                            )
                            m_bSignalStop = false
                            notifyFinished()
                        }
                    }
                }
                // The start watchdog. If onStart has still not arrived, the talker is rebuilt and
                // finished is reported so the caller is not left waiting. Example: speak is called
                // at 0 ms, no onStart by 5000 ms, then restart() and notifyFinished run, both
                // under the lock.
                m_onStartStatusChecker = Runnable {
                    synchronized(SoundUtils.m_lock) {
                        if (m_bSignalOnStart) {
                            Log.d(
                                m_tag,
                                "[speak] timer for onStart(...) expired, restart TTS talker"
                            )
                            m_bSignalOnStart = false
                            restart()
                            notifyFinished()
                        }
                    }
                }
            } catch (exception: Exception) {
                Log.d(m_tag, "[initialize] e = " + exception.message)
            }
        }
    }

    /**
     * The start watchdog is removed first so it cannot fire against the talker being built. The
     * signal flags are left as they are.
     */
    fun restart() {
        SoundUtils.removeTask(m_onStartStatusChecker)
        try {
            if (m_talker != null) {
                m_talker!!.stop()
                m_talker!!.shutdown()
            }
            // The status is reset so the new talker's onInit can promote it. The restart flag
            // makes that onInit skip the language scan, since setTalkerProperties(true) below
            // reapplies m_language.
            m_nInitStatus = GEM_TTS_PLAYER_STATUS_INITIALIZING
            m_bRestartRequested = true
            m_talker = TextToSpeech(m_Context, this)
            setTalkerProperties(true)
        } catch (exception: Exception) {
            Log.d(m_tag, "[restart] e = " + exception.message)
            // Any failure tears the player down through release, after which initialize is needed
            // again.
            release()
        }
    }

    /**
     * Does nothing unless a talker exists. stop() runs first, so any current speech is
     * halted before shutdown.
     */
    fun release() {
        if (m_talker != null) {
            try {
                stop()
                // m_nInitStatus is left unchanged here; m_bIsInitialized still reads false because
                // it also requires a talker.
                m_Context = null
                if (m_talker != null) {
                    m_talker!!.shutdown()
                }
                m_talker = null
                m_defaultLanguage = null
                m_language = null
                m_supportedLanguages = null
                m_bRestartRequested = false
                m_bSignalCancel = false
                m_bSignalStop = false
                m_CancelStopStatusChecker = null
                m_onStartStatusChecker = null
                // cancel(true) stops the background scan early: doInBackground checks isCancelled
                // between locales and returns, and onPostExecute runs its work only when the task
                // was not cancelled.
                if (m_InitializerTask != null) {
                    m_InitializerTask!!.cancel(true)
                }
                m_InitializerTask = null
                Log.d(m_tag, "[release] release TTS talker")
            } catch (exception: Exception) {
                Log.d(
                    m_tag,
                    "[release]: cannot release TTS talker, exception: " + exception.message
                )
            }
        }
    }

    /**
     * There are three outcomes. While speaking, the engine is stopped, stop is marked as expected,
     * and a 1500 ms checker is armed in case onDone never comes. When idle but a cancel or stop is
     * pending, that end is reported at once. Otherwise nothing happens.
     */
    fun stop() {
        if (isSpeaking) {
            try {
                if (m_talker != null) {
                    m_talker!!.stop()
                }
                Log.d(m_tag, "[stop] TTS talker stopped")
                m_bSignalStop = true
                SoundUtils.postDelayed(
                    m_CancelStopStatusChecker,
                    CANCEL_STOP_STATUS_CHECK_TIME
                )
            } catch (exception: Exception) {
                Log.d(m_tag, "[stop] e = " + exception.message)
            }
        } else if (m_bSignalCancel) {
            Log.d(m_tag, "[stop] notify cancel")
            m_bSignalCancel = false
            notifyCancel()
        } else if (m_bSignalStop) {
            Log.d(m_tag, "[stop] notify finished")
            m_bSignalStop = false
            notifyFinished()
        }
    }

    /**
     * The cancel flag is set before stop, so whichever path reports the end (onDone, the stop
     * checker or the idle branch of stop) sends notifyCancel instead of notifyFinished.
     */
    fun cancel() {
        m_bSignalCancel = true
        stop()
    }

    /**
    Speaks the text received with the streamType set by the user.
     */
    fun speak(
        streamType: Int, text: String?, volume: Int
    ) {
        // If the player is not ready or the text is null, the block below is skipped and the final
        // notifyFinished runs, so the caller still gets an end report.
        var sTextToSpeak = text
        if (m_bIsInitialized && sTextToSpeak != null) {
            try {
                Log.d(
                    m_tag, "[speak] received text = " + sTextToSpeak
                            + " | streamType = " + streamType + " | volume = " + volume
                )
            } catch (exception: Exception) {
            }
            // The marker tests are plain substring checks for the literal backslash markers, so
            // the formatters run only when a marker is present.
            if (sTextToSpeak.contains("\\PHONE=")) {
                sTextToSpeak = formatPhonemes(sTextToSpeak)
            }
            if (sTextToSpeak != null && sTextToSpeak.contains("\\ROADCODE=")) {
                sTextToSpeak = formatRoadCodes(sTextToSpeak)
            }
            try {
                Log.d(m_tag, "[speak] formatted text = $sTextToSpeak")
            } catch (exception: Exception) {
            }
            // Example: "Exit A-5" becomes "Exit 5". In "Saint-Denis" the hyphen is kept, because
            // no whitespace comes right before the character in front of it.
            if (sTextToSpeak != null) {
                // Cut the hyphen together with the character before it
                sTextToSpeak = sTextToSpeak.replace(Regex("(\\s.-)"), " ")
            }
            // Volume maps to three levels: 3 or less gives "0.3", 10 or more gives "1.0", and
            // anything between gives "0.6". Example: 7 gives "0.6", and a negative value gives
            // "0.3".
            val sStreamVolume: String = if (volume <= 3) {
                "0.3"
            } else {
                if (volume >= 10) "1.0" else "0.6"
            }
            PARAMS_TURN_INSTRUCTION[TextToSpeech.Engine.KEY_PARAM_VOLUME] =
                sStreamVolume
            PARAMS_TURN_INSTRUCTION[TextToSpeech.Engine.KEY_PARAM_STREAM] =
                streamType.toString()
            var sDefaultEngine: String? = null
            val tts = m_talker
            if (m_talker != null) {
                sDefaultEngine = tts!!.defaultEngine
            }
            // For the two engine packages compared here, every remaining hyphen becomes a space,
            // e.g. "Saint-Denis" becomes "Saint Denis". Other engines keep such hyphens.
            if (sDefaultEngine != null && sDefaultEngine.compareTo("com.google.android.tts") == 0 ||
                sDefaultEngine != null && sDefaultEngine.compareTo("com.samsung.SMT") == 0
            ) {
                //Convert "-" to " "
                sTextToSpeak = sTextToSpeak?.replace(Regex("-"), " ")
            }
            try {
                if (m_talker != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        // The usage follows SoundSession: voice communication while SCO is
                        // initiated, navigation guidance otherwise. Attributes are rebuilt only
                        // when the usage actually changed. The stored m_usage also feeds
                        // setTalkerProperties after restart.
                        val usageOld: Int = m_usage

                        if (SoundSession.isSCOInitiated() && m_usage == AudioAttributes.USAGE_ASSISTANCE_NAVIGATION_GUIDANCE) {
                            m_usage = AudioAttributes.USAGE_VOICE_COMMUNICATION
                        } else if (!SoundSession.isSCOInitiated() && m_usage == AudioAttributes.USAGE_VOICE_COMMUNICATION) {
                            m_usage = AudioAttributes.USAGE_ASSISTANCE_NAVIGATION_GUIDANCE
                        }

                        if (usageOld != m_usage) {
                            val audioAttributes = AudioAttributes.Builder()
                                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                                .setUsage(m_usage)
                                .build()
                            m_talker!!.setAudioAttributes(audioAttributes)
                        }
                    }

                    // QUEUE_FLUSH drops anything queued or playing, so each new instruction
                    // replaces the previous one.
                    m_talker!!.speak(
                        sTextToSpeak,
                        TextToSpeech.QUEUE_FLUSH,
                        PARAMS_TURN_INSTRUCTION
                    )
                }
                // A stop checker still pending for an earlier utterance is dropped with its cancel
                // flag, so it cannot end this one. Both flags are set and the 5000 ms checker is
                // armed even if the talker was null at this point.
                SoundUtils.removeTask(m_CancelStopStatusChecker)
                m_bSignalCancel = false
                m_bSignalStop = true
                m_bSignalOnStart = true
                SoundUtils.postDelayed(
                    m_onStartStatusChecker,
                    ON_START_STATUS_STATUS_CHECK_TIME
                )
            } catch (exception: Exception) {
                // This catch only logs. The return below still skips notifyFinished, and flags not
                // yet reached stay as they were.
                Log.d(m_tag, "[speak] e = " + exception.message)
            }
            // Returning here keeps the final notifyFinished for the not-ready or null-text case
            // only.
            return
        }
        notifyFinished()
    }

    /**
    Imposes a language over the TextToSpeech instance.
     */
    fun setLanguage(
        languageISO2Code: String?, countryISO2Code: String?
    ) {
        Log.d(
            m_tag, "[setLanguage] languageISO2Code = " + languageISO2Code
                    + ", countryISO2Code = " + countryISO2Code
        )
        if (m_bIsInitialized) {
            // With both codes two letters long, a Locale is built and applied to the engine.
            // m_language is updated whatever the engine's language result. A valid language with a
            // missing or malformed country matches neither branch, so nothing changes.
            if (languageISO2Code != null && languageISO2Code.length == 2 &&
                countryISO2Code != null && countryISO2Code.length == 2
            ) {
                try {
                    m_language = Locale(languageISO2Code, countryISO2Code)
                    if (m_talker != null) {
                        m_talker!!.language = m_language
                    }
                    Log.d(
                        m_tag, "[setLanguage] language = " + m_language?.language
                                + ", country = " + m_language?.country
                    )
                } catch (exception: Exception) {
                    Log.d(m_tag, "[setLanguage] e = " + exception.message)
                }
            } else if (languageISO2Code == null || languageISO2Code.length != 2) {
                val defaultLanguage = m_defaultLanguage
                if (countryISO2Code != null && countryISO2Code.length == 2 &&
                    defaultLanguage != null && defaultLanguage.country != null &&
                    defaultLanguage.language != null
                ) {
                    val sDefaultCountry = defaultLanguage.country
                    val sDefaultLanguage = defaultLanguage.language
                    if (countryISO2Code.equals("HK", ignoreCase = true) &&
                        sDefaultCountry.equals("HKG", ignoreCase = true) &&
                        sDefaultLanguage.equals("yue", ignoreCase = true)
                    ) {
                        m_language = m_defaultLanguage
                        Log.d(
                            m_tag,
                            "[setLanguage] yue - HKG, current locale = m_DefaultLocale"
                        )
                    } else if (countryISO2Code.equals("TW", ignoreCase = true) &&
                        sDefaultCountry.equals("TWN", ignoreCase = true) &&
                        sDefaultLanguage.equals("zho", ignoreCase = true)
                    ) {
                        m_language = m_defaultLanguage
                        Log.d(
                            m_tag,
                            "[setLanguage] zho - TWN, current locale = m_DefaultLocale"
                        )
                    } else if (countryISO2Code.equals("CN", ignoreCase = true) &&
                        sDefaultCountry.equals("CHN", ignoreCase = true) &&
                        sDefaultLanguage.equals("zho", ignoreCase = true)
                    ) {
                        m_language = m_defaultLanguage
                        Log.d(
                            m_tag,
                            "[setLanguage] zho - CHN, current locale = m_DefaultLocale"
                        )
                    }
                }
            }
        }
    }

    /**
     * Returns null when the player is not ready, when text is null, or for the first engine when
     * neither m_language nor the engine's language is known.
     */
    private fun formatPhonemes(text: String?): String? {
        var sRet: String? = null
        if (m_bIsInitialized) {
            if (text != null) {
                var sDefaultEngine: String? = null
                val tts = m_talker
                if (m_talker != null) {
                    sDefaultEngine = tts!!.defaultEngine
                }
                // For the first engine package, every marker becomes an X-SAMPA phoneme tag built
                // from the second group, the marker's language group is dropped, and the whole
                // text is wrapped in one speak element. Example: "Go \PHONE=[eng](h@loU) now" with
                // en/US gives "<speak xml:lang="en-US"> Go <phoneme alphabet="xsampa" ph="h@loU"/>
                // now </speak>".
                if (sDefaultEngine != null && sDefaultEngine.compareTo("com.svox.pico") == 0) {
                    val s = text.replace(
                        Regex(TTS_PHONE_PATTERN),
                        "<phoneme alphabet=\"xsampa\" ph=\"$2\"/>"
                    )
                    val language = m_language ?: tts?.language
                    if (language != null) {
                        var sLanguage = language.language
                        var sCountry = language.country
                        // Three-letter codes are mapped to two-letter ones only when
                        // getBestMatchingLocale finds a supported locale; otherwise the
                        // three-letter pair goes into the lang attribute unchanged.
                        if (sLanguage.length == 3 && sCountry.length == 3) {

                            val locale = getBestMatchingLocale(sLanguage, sCountry)
                            if (locale != null) {
                                sLanguage = locale.language
                                sCountry = locale.country
                            }
                        }
                        val sXMLLangText = "$sLanguage-$sCountry"
                        sRet = String.format("<speak xml:lang=\"%s\"> %s </speak>", sXMLLangText, s)
                    }
                } else if (sDefaultEngine != null && sDefaultEngine.compareTo("com.ivona.tts") == 0) {
                    sRet = text.replace(
                        Regex(TTS_PHONE_PATTERN),
                        "<speak xml:lang=\"$1\"><phoneme alphabet=\"x-sampa\" ph=\"$2\"/></speak>"
                    )
                } else {
                    // For any other engine the text is passed through unchanged, markers included.
                    sRet = text
                }
            }
        }
        return sRet
    }

    /**
     * Returns an empty string when the player is not ready or the text is null. Otherwise it
     * copies the text, removes each "\ROADCODE=(...)" wrapper and appends the reformatted code in
     * its place.
     */
    private fun formatRoadCodes(text: String?): String {
        val sbTemp = StringBuilder()
        if (m_bIsInitialized) {
            if (text != null) {
                var sDefaultEngine: String? = null
                val tts = m_talker
                if (m_talker != null) {
                    sDefaultEngine = tts!!.defaultEngine
                }
                val TECHNO_START = "\\ROADCODE=("
                val TECHNO_START_LENGTH = TECHNO_START.length
                val TECHNO_END = ")"
                val TECHNO_END_LENGTH = TECHNO_END.length
                val TEXT_AT_END = ". "
                val nTextLength = text.length
                var nTextPosition = 0
                while (nTextPosition < nTextLength) {
                    var sToAppend: String
                    var nRoadCodePosition = text.indexOf(TECHNO_START, nTextPosition)
                    // When no further marker is found, the rest of the text is copied and the scan
                    // ends.
                    if (nRoadCodePosition < 0) {
                        sToAppend = text.substring(nTextPosition, nTextLength)
                        sbTemp.append(sToAppend)
                        break
                    }
                    sToAppend = text.substring(nTextPosition, nRoadCodePosition)
                    sbTemp.append(sToAppend)
                    nRoadCodePosition += TECHNO_START_LENGTH
                    val nRoadCodeEndPosition = text.indexOf(TECHNO_END, nRoadCodePosition)
                    // An opening marker with no closing parenthesis ends the scan. Text before the
                    // marker has already been appended; the rest is not.
                    if (nRoadCodeEndPosition < 0) {
                        break
                    }
                    // The next search resumes just after the closing parenthesis, so a road code
                    // cannot contain ")".
                    nTextPosition = nRoadCodeEndPosition + TECHNO_END_LENGTH
                    sToAppend = text.substring(nRoadCodePosition, nRoadCodeEndPosition)
                    // Insert a space before the comma, except for the Samsung engine
                    if (!(sDefaultEngine != null &&
                                sDefaultEngine.compareTo("com.samsung.SMT") == 0)
                    ) {
                        // Only the first comma gets a space. Example: "A1,5" becomes "A1 ,5".
                        val nPos = sToAppend.indexOf(",")
                        if (nPos != -1) {
                            sToAppend = StringBuilder(sToAppend).insert(nPos, " ")
                                .toString()
                        }
                    }
                    try {
                        // TTS_ROAD_CODE_PATTERN matches only a final digit, one letter, then a
                        // comma or period and exactly one whitespace character at the very end,
                        // and the replacement drops that whitespace. Example: "55a. " matches "5a.
                        // ", takes the period form, and becomes "55 a .". A code ending in ", "
                        // becomes "... ,".
                        sToAppend = if (sToAppend.endsWith(TEXT_AT_END)) {
                            sToAppend.replace(
                                Regex(TTS_ROAD_CODE_PATTERN), "$1 $2 ."
                            )
                        } else {
                            sToAppend.replace(
                                Regex(TTS_ROAD_CODE_PATTERN), "$1 $2 ,"
                            )
                        }
                    } catch (exception: Exception) {
                        // If the replacement throws, the code is appended as it stands and the
                        // scan moves on to the next marker.
                        sbTemp.append(sToAppend)
                        continue
                    }
                    val sPrepared = sToAppend
                    try {
                        var bNumber = false
                        // bNumber is true when any character is a digit; an empty code leaves it
                        // false.
                        if (sPrepared.isNotEmpty()) {
                            bNumber =
                                sPrepared.toCharArray().any { c -> c.isDigit() }
                        }
                        // For English only, a leading "A" followed by spaces and digits is joined,
                        // e.g. "A 40" becomes "A40". This runs on sPrepared, before the
                        // upper-casing below.
                        if (m_language?.language == Locale("en").language) {
                            sToAppend = sPrepared.replace(Regex(TTS_ROAD_CODE_A_PATTERN), "A$1")
                        }
                        // Codes containing a digit are upper-cased, then each digit (with any
                        // separators) that is followed by letters is split from them, and the
                        // letters are lower-cased. Example: "a40b" becomes "A40B", the match is
                        // "0" plus "B", and the result is "A40 b".
                        if (bNumber) {
                            sToAppend = sToAppend.uppercase(Locale.ROOT)
                            val sb = StringBuffer()
                            val pr = Pattern.compile(TTS_ROAD_CODE_LOWERCASE_PATTERN)
                            val mc = pr.matcher(sToAppend)
                            var found = false
                            //Find roads with numbers and separate the letters and digits (e.g. 55a -> 55 a).
                            while (mc.find()) {
                                found = true
                                if (mc.groupCount() >= 2) {
                                    val sMatch1 = mc.group(1)
                                    var sLetters: String
                                    sLetters = if (sMatch1 == null) {
                                        "" + mc.group(2)?.lowercase(Locale.ROOT)
                                    } else {
                                        sMatch1 + " " + mc.group(2)?.lowercase(Locale.ROOT)
                                    }
                                    mc.appendReplacement(sb, sLetters)
                                }
                            }
                            // appendTail runs only after at least one match; with no match, the
                            // upper-cased code is kept as is.
                            if (found) {
                                mc.appendTail(sb)
                                sToAppend = sb.toString()
                            }
                        }
                    } catch (exception: Exception) {
                    }
                    //everything go good, and we are ready to append the code
                    sbTemp.append(sToAppend)
                }
            }
        }
        return sbTemp.toString()
    }

    /**
     * Compares ISO3 codes case-insensitively against m_supportedLanguages. On a match it returns a
     * new Locale built from the codes as passed, not the stored element. It returns null without
     * logging when the player is not ready or the list is null or empty.
     */
    fun isLanguageSupported(languageISO3Code: String, countryISO3Code: String): Locale? {
        var locRet: Locale? = null
        if (m_bIsInitialized) {
            if (m_supportedLanguages != null && m_supportedLanguages!!.isNotEmpty()) {
                for (locale in m_supportedLanguages!!) {
                    if (languageISO3Code.equals(
                            locale?.getISO3Language(),
                            ignoreCase = true
                        ) && countryISO3Code.equals(locale?.getISO3Country(), ignoreCase = true)
                    ) {
                        locRet = Locale(languageISO3Code, countryISO3Code)
                        Log.d(m_tag, "[isLanguageSupported] Language is supported = $locRet")
                        break
                    }
                }
                if (locRet == null) {
                    val locDebug = Locale(languageISO3Code, countryISO3Code)
                    Log.d(m_tag, "[isLanguageSupported] Language is not supported = $locDebug")
                }
            }
        }
        return locRet
    }

    /**
    Returns the best matching language model supported by the voice skin.
     */
    private fun getBestMatchingLocale(sLanguageISO: String, sCountryISO: String): Locale? {
        // Picks the first locale, in the JVM's available-locale order, that is also in
        // m_supportedLanguages. Locale.equals is used, so language, country, script, variant and
        // extensions must all agree. Returns null when either list is missing.
        var rc: Locale? = null
        val lstMatchingLocales = getMatchingLocales(sLanguageISO, sCountryISO)

        if (lstMatchingLocales != null && lstMatchingLocales.isNotEmpty()) {

            if (m_supportedLanguages != null) {

                var bFound = false
                for (locLeft in lstMatchingLocales) {
                    // bFound ends the outer loop once the inner loop has found a match.
                    if (bFound) {
                        break
                    }
                    for (locRight in m_supportedLanguages!!) {
                        if (locLeft == locRight) {
                            rc = locLeft
                            bFound = true
                            break
                        }
                    }
                }
            }
        }
        return rc
    }

    /**
    The callback which handles the text to speech operation.
     */
    @Keep
    private fun jniCallbackOnPlayerSpeak(sText: String?, nStream: Int, nVolume: Int) {
        // The arguments are reordered for speak: text, stream and volume arrive as text first,
        // stream second.
        speak(nStream, sText, nVolume)
    }

    /**
    The callback which handles the cancel request.
     */
    @Keep
    private fun jniCallbackOnPlayerCancel() {
        // Goes through cancel, so the end of the current speech is reported as cancelled, not
        // finished.
        cancel()
    }

    /**
    The callback which handles querying if phoneme is supported by the active voice skin.
     */
    @Keep
    private fun jniCallbackIsPhonemeSupported(): Boolean {
        return isPhonemeSupported
    }

    /**
    The callback which handles querying if a specific language is supported by the current voice.
     */
    @Keep
    private fun jniCallbackIsLanguageSupportedByVoice(
        languageISOCode: String?,
        countryISOCode: String?
    ): Boolean {
        // Compares only the ISO3 language of m_language with the argument, case-sensitively; the
        // country argument is ignored. With m_language null, the result is true only when
        // languageISOCode is also null, because Kotlin's nullable equals treats two nulls as
        // equal.
        val bRet = (m_language?.getISO3Language().equals(languageISOCode, ignoreCase = false))
        if (bRet) {
            Log.d(
                m_tag,
                "Native.jniCallbackIsLanguageSupportedByVoice(): Language supported. (languageCode = $languageISOCode)"
            )
        }
        return bRet
    }

    /**
    The callback which handles querying the default language for the current voice.
     */
    @Keep
    private fun jniCallbackGetDefaultLanguage(): Locale? {
        return m_defaultLanguage
    }

    /**
    The callback which handles querying the supported languages for the current voice.
     */
    @Keep
    private fun jniCallbackGetSupportedLanguages(): Array<Locale>? {
        return m_supportedLanguages
    }

    /**
    The callback which handles setting of the language for the current voice.
     */
    @Keep
    private fun jniCallbackSetLanguage(sLanguageISOCode: String?, sCountryISOCode: String?) {
        setLanguage(sLanguageISOCode, sCountryISOCode)
    }

    /**
    The callback which handles querying the current language for the current player.
     */
    @Keep
    private fun jniCallbackGetLanguage(): Locale? {
        return m_language
    }

    /**
     * Applies pitch and rate of 1.0 and, on Lollipop and later, speech audio attributes using the
     * current m_usage. Only the restart path also pushes m_language to the engine.
     */
    private fun setTalkerProperties(restart: Boolean = false) {
        if (m_talker != null) {
            m_talker!!.setPitch(PREFERENCE_PITCH)
            m_talker!!.setSpeechRate(PREFERENCE_SPEECH_RATE)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Set audio attributes
                var audioAttributes = AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .setUsage(m_usage)
                    .build()
                m_talker!!.setAudioAttributes(audioAttributes)
            }
            if (restart) {
                m_talker!!.language = m_language
                Log.d(
                    m_tag, "[restart] restarted TTS talker with language = " + m_language?.language
                            + ", country = " + m_language?.country
                )
            } else { Log.d(m_tag, "[initialize] Created TTS") }
        }
    }

    /**
    Called once the TTS talker is initialized. It is used to get the supported
    languages for the current voice skin (using the default TTS talker).
     */
    private class AsyncTTSEngineInitializationFinished :
        AsyncTask<Void?, Void?, Void?>() {

        /**
         * Two locales match when their two-letter and ISO3 language and country all agree. The
         * ISO3 getters can throw MissingResourceException, which the try inside
         * fillSupportedLocales catches.
         */
        fun Locale.sameLocale(locale: Locale): Boolean {
            return this.language == locale.language && this.country == locale.country &&
                    this.isO3Country == locale.isO3Country && this.isO3Language == locale.isO3Language
        }

        /**
         * Runs in three stages: it finds the engine's default locale, fills m_supportedLanguages
         * if it is empty, then checks the default against that list. Any path that does not
         * confirm the default and is not cancelled falls through to en-US.
         */
        override fun doInBackground(vararg params: Void?): Void? {

            try {
                // On API 17 and older, the talker's current language is used. Newer APIs prefer
                // the default voice's locale (21 and later), then defaultLanguage; if those throw,
                // they fall back to the current voice's locale and then the current language.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR1) {

                    m_defaultLanguage = m_talker?.language

                } else {
                    try {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            m_defaultLanguage = m_talker?.defaultVoice?.locale
                        }
                        if (m_defaultLanguage == null) {
                            m_defaultLanguage = m_talker?.defaultLanguage
                        }
                    }
                    catch (exception: Exception) {
                        Log.d(
                            m_tag,
                            "[TTSEngineInitialization] Failed to get default voice. e = " + exception.message
                        )

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            m_defaultLanguage = m_talker?.voice?.locale
                        }
                        if (m_defaultLanguage == null) {
                            m_defaultLanguage = m_talker?.language
                        }
                    }
                }
            } catch (exception: Exception) {
                Log.d(
                    m_tag, "[TTSEngineInitialization] Failed to get default voice. e1 = " + exception.message
                )
                // Marking the status unsuccessful makes m_bIsInitialized false, so speak stops
                // speaking and only reports finished.
                m_defaultLanguage = null
                m_nInitStatus =
                    GEM_TTS_PLAYER_STATUS_UNSUCCESSFUL
            }

            val locale = m_defaultLanguage
            // A default with no country is completed for the nine languages listed. Example: "pt"
            // becomes pt/PT; a language not listed keeps its empty country.
            if (locale != null && (locale.country.isNullOrEmpty())) {
                // Complete a default language that has no country.
                when (locale.language) {
                    "en" -> m_defaultLanguage = Locale("en", "US")
                    "ru" -> m_defaultLanguage = Locale("ru", "RU")
                    "ka" -> m_defaultLanguage = Locale("ka", "GE")
                    "ky" -> m_defaultLanguage = Locale("ky", "KG")
                    "mk" -> m_defaultLanguage = Locale("mk", "MK")
                    "pl" -> m_defaultLanguage = Locale("pl", "PL")
                    "pt" -> m_defaultLanguage = Locale("pt", "PT")
                    "uk" -> m_defaultLanguage = Locale("uk", "UA")
                    "sq" -> m_defaultLanguage = Locale("sq", "AL")
                }
            }

            if (m_defaultLanguage != null) {
                Log.d(
                    m_tag, "[TTSEngineInitialization] Default language = "
                            + m_defaultLanguage!!.language + ", country = " + m_defaultLanguage!!.country
                )
                val sDefaultLanguage = m_defaultLanguage!!.language

                // The list is filled only when it is null. release clears it and restart skips
                // this task, so the scan runs once per initialize.
                if (sDefaultLanguage.isNotEmpty()) {
                    if (m_supportedLanguages == null) {
                        val lstLocales = ArrayList<Locale>()
                        // With no engine name, no list is built, m_supportedLanguages stays null,
                        // and the task ends at the en-US fallback.
                        val sDefaultEngine: String = m_talker?.defaultEngine ?: ""

                        if (sDefaultEngine.isNotEmpty()) {
                            val availableLocales = Locale.getAvailableLocales()

                            // uc is the lowest accepted result of isLanguageAvailable.
                            // TextToSpeech defines LANG_AVAILABLE as 0 and LANG_COUNTRY_AVAILABLE
                            // as 1, so the first pass needs language plus country support, while
                            // negative results (missing data or not supported) fail both passes.
                            val uc = 1

                            fun fillSupportedLocales(uc: Int) {
                                for (locale in availableLocales) {
                                    if (isCancelled) {
                                        break
                                    }
                                    try {
                                        val country = locale.country

                                        // Locales without a country are never added.
                                        if (country.isNotEmpty()) {
                                            var nResult = m_talker?.isLanguageAvailable(
                                                locale
                                            ) ?: 0
                                            // On the lenient pass only the common locales are checked
                                            if (uc == 0 &&
                                                !(locale.sameLocale(Locale.CHINA) ||
                                                        locale.sameLocale(Locale.TAIWAN) ||
                                                        locale.sameLocale(Locale.FRANCE) ||
                                                        locale.sameLocale(Locale.GERMANY) ||
                                                        locale.sameLocale(Locale.ITALY) ||
                                                        locale.sameLocale(Locale.JAPAN) ||
                                                        locale.sameLocale(Locale.KOREA) ||
                                                        locale.sameLocale(Locale.UK) ||
                                                        locale.sameLocale(Locale.US) ||
                                                        locale.sameLocale(Locale.CANADA) ||
                                                        locale.sameLocale(Locale.CANADA_FRENCH))
                                            ) {
                                                // On the lenient pass with uc 0, every locale
                                                // outside the listed set is skipped before its
                                                // result is compared.
                                                continue
                                            }
                                            if (nResult >= uc) {
                                                // For this engine, the locale is also set on the
                                                // talker, and that call's result replaces the
                                                // availability code. The talker is left on the last
                                                // locale it was set to.
                                                if (sDefaultEngine.compareTo("com.ivona.tts") == 0) {
                                                    nResult = m_talker?.setLanguage(locale)
                                                        ?: 0
                                                }
                                                if (nResult >= uc) {
                                                    lstLocales.add(locale)
                                                }
                                            }
                                        }
                                    } catch (e: Exception) {
                                        Log.d(
                                            m_tag,
                                            "[TTSEngineInitialization] Failed to get supported locales. e = " + e.message
                                        )
                                    }
                                }
                            }

                            // A strict pass runs first, and a lenient pass only if the strict one
                            // added nothing. Either pass returns at once on cancellation.
                            fillSupportedLocales(uc)
                            if (isCancelled) {
                                return null
                            }

                            if (lstLocales.isEmpty()) {
                                fillSupportedLocales(0)
                                if (isCancelled) {
                                    return null
                                }
                            }

                            // This is assigned even when both passes found nothing. The empty
                            // array then fails the non-empty check below and leads to en-US.
                            m_supportedLanguages = lstLocales.toTypedArray()
                        }
                    } else {
                        // A list that already exists is replaced by an empty array when the
                        // default lookup failed.
                        if (m_nInitStatus == GEM_TTS_PLAYER_STATUS_UNSUCCESSFUL) {
                            m_supportedLanguages = arrayOf<Locale>()
                        }
                    }

                    // An exact match on the two-letter pair or the ISO3 pair confirms the default
                    // as it is.
                    if (m_supportedLanguages != null && m_supportedLanguages!!.isNotEmpty()) {
                        var bFound = false

                        for (lo in m_supportedLanguages!!) {
                            if (isCancelled) {
                                return null
                            }
                            if (lo != null
                                && (m_defaultLanguage!!.language.equals(lo.language, ignoreCase = true)
                                        && m_defaultLanguage!!.country.equals(lo.country, ignoreCase = true) ||
                                        m_defaultLanguage!!.isO3Language.equals(
                                            lo.isO3Language,
                                            ignoreCase = true
                                        ) &&
                                        m_defaultLanguage!!.isO3Country.equals(
                                            lo.isO3Country,
                                            ignoreCase = true
                                        ))
                            ) {
                                Log.d(
                                    m_tag, "[TTSEngineInitialization] Language = "
                                            + m_defaultLanguage!!.language + ", country = " + m_defaultLanguage!!.country + " is supported"
                                )
                                bFound = true
                                break
                            }
                        }

                        // Failing that, a match on language alone is accepted. A default with no
                        // country takes the country of the first such supported locale. Example: a
                        // "de" default with no country and de/AT found first becomes de/AT.
                        if (!bFound) {
                            for (lo in m_supportedLanguages!!) {
                                if (isCancelled) {
                                    return null
                                }
                                if (lo != null
                                    && (m_defaultLanguage!!.language.equals(
                                        lo.language, ignoreCase = true
                                    ) ||
                                            m_defaultLanguage!!.isO3Language.equals(
                                                lo.isO3Language,
                                                ignoreCase = true
                                            ))
                                ) {
                                    if (m_defaultLanguage!!.country.isEmpty()) {
                                        m_defaultLanguage = Locale(
                                            m_defaultLanguage!!.language, lo.country
                                        )
                                        Log.d(
                                            m_tag, "[TTSEngineInitialization] Language = "
                                                    + m_defaultLanguage!!.language + ", country = " + lo.country + " is supported"
                                        )
                                    } else {
                                        Log.d(
                                            m_tag,
                                            "[TTSEngineInitialization] Language = " + m_defaultLanguage!!.language + ", country = " + m_defaultLanguage!!.country + " is supported"
                                        )
                                    }
                                    bFound = true
                                    break
                                }
                            }
                        }

                        // A confirmed default ends the task here; every other uncancelled path
                        // reaches the fallback below.
                        if (bFound) {
                            return null
                        }
                    }
                }
            }

            // Reached when there is no default, its language is empty, no engine name is known,
            // the list is empty, or nothing in it matches. The default is then forced to en-US.
            Log.d("[GEMSDK][TTSPlayer]", "[TTSEngineInitialization] User selected language not supported")
            m_defaultLanguage = Locale("en", "US")

            return null
        }

        /**
         * Skipped when the task was cancelled. Otherwise voiceUpdated runs before
         * SoundUtils.onTTSPlayerInitialized, under the shared lock.
         */
        override fun onPostExecute(aVoid: Void?) {
            if (!isCancelled) {
                SoundUtils.post(Runnable {
                    synchronized(SoundUtils.m_lock) {
                        voiceUpdated() // Send to Native the new languages.
                        SoundUtils.onTTSPlayerInitialized()
                    }
                })
            }
        }
    }

    /**
     * Native end-of-speech reports. They are called from speak, stop, both checkers, onDone and
     * onError; onStart never reports.
     */
    private external fun notifyFinished()
    private external fun notifyCancel()

    /**
     * Called after the language scan completes, so native code can read the new default and
     * supported languages through the jniCallback getters.
     */
    external fun voiceUpdated()
}
