/*
 * Process-wide singleton that owns the default sound players and fronts the native playback
 * service. initialize must run first: it registers this object for the TTS-initialization
 * callback, then produces a TTS player and a raw player and registers each with the native side
 * for its MIME type. Playback, cancel and preference calls are external, and the Int-taking
 * variants map an int to EMimeType before delegating. The TTS language helpers translate
 * SdkSettings voice matches to and from "language-region" strings inside GemCall.execute.
 */
package com.lorvonex.sdk.core

import android.util.Log
import com.lorvonex.sdk.util.GemCall
import com.lorvonex.sdk.util.GemNativeObj
import com.lorvonex.sound.SoundUtils
import java.util.ArrayList

object SoundPlayingService
    : GemNativeObj(), SoundUtils.ITTSPlayerInitializationListener
{

    // Sound Player used for playing recordings
    var rawPlayer: SoundPlayer? = null

    // Sound Player used for tts instructions
    var ttsPlayer: SoundPlayer? = null


    // Set only by onTTSPlayerInitialized, and nothing here resets it to false.
    var ttsPlayerIsInitialized: Boolean = false


    fun initialize() {
        // The listener is added before the players are produced, so a TTS-initialized notification
        // raised during that setup can still reach onTTSPlayerInitialized.
        SoundUtils.addTTSPlayerInitializationListener(this)
        initDefaultTtsPlayer()
        initDefaultRawPlayer()
    }

    external fun cancel(listener: ISoundPlayingListener): Int

    external fun play(
            sound: ISound,
            listener: ISoundPlayingListener,
            preferences: SoundPlayingPreferences
    ): Int

    external fun playText(
            text: String,
            listener: ISoundPlayingListener,
            preferences: SoundPlayingPreferences
    ): Int

    external fun playAlert(
            filePath: String,
            listener: ISoundPlayingListener,
            preferences: SoundPlayingPreferences
    ): Int

    external fun playingSoundsCount(): Int

    external fun getSoundSessionRequestPreferences(): SoundSessionRequestPreferences

    external fun updateSoundSessionRequestPreferences(value: SoundSessionRequestPreferences): Int

    external fun getPlayingPreferences(): SoundPlayingPreferences

    external fun updatePlayingPreferences(value: SoundPlayingPreferences): Int



    fun playFile(filePath: String, mimeType: EMimeType, listener: ISoundPlayingListener,
                 preferences: SoundPlayingPreferences?
    ): Int {
        return nPlayFile(filePath, mimeType.value, listener, preferences)
    }


    fun playFileAsInt(filePath: String, mimeType: Int, listener: ISoundPlayingListener,
                    preferences: SoundPlayingPreferences?
    ): Int {
        // Enum values are matched by their numeric string form
        var type: EMimeType? = null
        try {
            // An unknown int is logged, then the `!!` below throws NullPointerException before any
            // native playback starts.
            type = EMimeType.values().first { it.toString().toInt() == mimeType }
        } catch (e: Exception) {
            Log.e("GEMSDK", "EnumHelp.fromInt ERROR. Type: ${EMimeType::class}, value: $mimeType  !!")
        }
        return playFile(filePath, type!!, listener, preferences)
    }

    fun setPlayer(player: SoundPlayer, mimeType: EMimeType): Int {
        // Only registers the player with the native side: rawPlayer and ttsPlayer are not updated,
        // so getPlayer keeps returning the players set by initialize.
        return nSetPlayer(player, mimeType.value)
    }

    fun setPlayerAsInt(player: SoundPlayer, mimeType: Int): Int {
        var type: EMimeType? = null
        try {
            type = EMimeType.values().first { it.toString().toInt() == mimeType }
        } catch (e: Exception) {
            Log.e("GEMSDK", "EnumHelp.fromInt ERROR. Type: ${EMimeType::class}, value: $mimeType  !!")
        }
        return setPlayer(player, type!!)
    }

    // Answers from the cached fields rather than asking the native side. Tts and Raw give
    // ttsPlayer and rawPlayer, which are null until initialize ran or if production failed, and
    // every other type gives null.
    fun getPlayer(mimeType: EMimeType): SoundPlayer? {

        when (mimeType)
        {
            EMimeType.Tts -> {
                return ttsPlayer
            }

            EMimeType.Raw -> {
                return rawPlayer
            }
            else -> return null
        }

    }

    fun getPlayerAsInt(mimeType: Int): SoundPlayer? {
        var type: EMimeType? = null
        try {
            type = EMimeType.values().first { it.toString().toInt() == mimeType }
        } catch (e: Exception) {
            Log.e("GEMSDK", "EnumHelp.fromInt ERROR. Type: ${EMimeType::class}, value: $mimeType  !!")
        }
        return getPlayer(type!!)
    }



    private fun initDefaultTtsPlayer() {
        ttsPlayer = SoundPlayer.produce(EMimeType.Tts)

        // produce can return null, in which case nothing is registered and ttsPlayer stays null.
        if (ttsPlayer != null) {
            setPlayer(ttsPlayer!!, EMimeType.Tts)
        }
    }

    private fun initDefaultRawPlayer()
    {
        rawPlayer = SoundPlayer.produce(EMimeType.Raw)

        if (rawPlayer != null)
        {
            setPlayer(rawPlayer!!, EMimeType.Raw)

            // The raw player's language comes from the best voice match for "eng"/"USA". The loop
            // takes the first Human voice, sets its language if it has one, and stops at that
            // voice even when its language is null, so later Human voices are never tried.
            var list : ArrayList<Voice>? = com.lorvonex.sdk.core.SdkSettings.getBestVoiceMatch("eng", "USA");

            if (list != null)
            {
                // Set the language for the raw player
                // -----------------------------------------------------------------------------------------------------

                for (voice in  list)
                {
                    if (voice.type === EVoiceType.Human)
                    {
                        var language :Language? = voice.language

                        if (language != null)
                        {
                            rawPlayer!!.setLanguage(language);
                        }

                        break
                    }
                }
            }
        }
    }


    public override fun onTTSPlayerInitialized()
    {
        // Unregistering after the first notification means the flag is set once per registration,
        // and calling initialize again adds the listener anew.
        ttsPlayerIsInitialized = true;
        SoundUtils.removeTTSPlayerInitializationListener(this);
    }


    // Builds one entry per TTS language that has both a language and a region code and whose best
    // voice match contains a Computer voice with a named language. For example, languageCode "eng"
    // with regionCode "USA" yields the code "eng-USA", shown with that voice's language name. The
    // list is filled inside the GemCall.execute block and returned afterwards, and it stays empty
    // when ttsPlayer is null or has no languages.
    fun getTTSLanguages(): ArrayList<TTSLanguage>
    {
        var list: ArrayList<TTSLanguage> = ArrayList<TTSLanguage>();

        GemCall.execute {

            var langList: ArrayList<Language>? = ttsPlayer?.getLanguageList();

            if (langList != null)
            {
                for (language in langList)
                {
                    var langCode: String? = language.languageCode;

                    if (langCode != null)
                    {
                        var regionCode = language.regionCode;

                        if (regionCode != null)
                        {
                            var voices: ArrayList<Voice>? =
                                com.lorvonex.sdk.core.SdkSettings.getBestVoiceMatch(
                                    langCode,
                                    regionCode
                                );

                            if (voices != null) {
                                for (voice in voices) {
                                    if (voice.type === EVoiceType.Computer) {
                                        var lang: Language? = voice.language;

                                        if (lang != null) {
                                            var name: String? = lang.name;

                                            if (name != null) {
                                                // remove duplicate "English - British" languages!
                                                if (name != "English - British" || langCode == "eng") {
                                                    list.add(TTSLanguage(name, langCode + "-" + regionCode))
                                                }
                                            }
                                        }

                                        // Only the first Computer voice per language is
                                        // considered, even if its language or name is null.
                                        break
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        return list
    }

    // Expects the "language-region" form produced by getTTSLanguages, split at the first '-':
    // "eng-USA" gives index 3, language "eng" and region "USA". An empty string, a leading '-'
    // (index 0) or no '-' (index -1) does nothing, and "eng-" passes an empty region.
    fun setTTSLanguage(ttsLanguage: String)
    {
        GemCall.execute {


            if (ttsLanguage.length > 0)
            {
                var index: Int = ttsLanguage.indexOf('-')

                if (index > 0)
                {
                    var voices: ArrayList<Voice>? =
                        com.lorvonex.sdk.core.SdkSettings.getBestVoiceMatch(
                            ttsLanguage.subSequence(0, index).toString(),
                            ttsLanguage.subSequence(index + 1, ttsLanguage.length).toString()
                        );

                    if (voices != null)
                    {
                        for (voice in voices)
                        {
                            if (voice.type === EVoiceType.Computer)
                            {
                                // The first Computer voice of the match becomes the SDK-wide
                                // voice, and if there is none the current voice is left as is.
                                com.lorvonex.sdk.core.SdkSettings.voice = voice;
                                break
                            }
                        }
                    }
                }
            }

        }
    }


    external override fun nativeAlloc(): Long

    external override fun releaseNative(address: Long)

    private external fun nPlayFile(filePath: String, mimeType: Int, listener: ISoundPlayingListener, preferences: SoundPlayingPreferences?): Int
    private external fun nSetPlayer(player: SoundPlayer, mimeType: Int): Int
    private external fun nGetPlayer(mimeType: Int): SoundPlayer
}
