package com.lorvonex.sdk.core

/**
 * Audio category of a sound session request.
 */
enum class EAudioCategory(val value: Int) {
    Playback(0);

    override fun toString(): String = value.toString()
}

/**
 * Audio output of a sound session request. Automatic is every output other than the speaker or a
 * Bluetooth phone call.
 */
enum class EAudioOutput(val value: Int) {
    Automatic(0),
    SpeakerOnly(1),
    BluetoothAsPhoneCall(2);

    override fun toString(): String = value.toString()
}

/**
 * Audio stream type the sound is played on.
 */
enum class EAudioStreamType(val value: Int) {
    Music(0),
    VoiceCall(1);

    override fun toString(): String = value.toString()
}

/**
 * Audio focus state. The values are Android's AudioManager.AUDIOFOCUS_* codes, which are decoded
 * into this enum as they arrive.
 */
enum class EAudioFocus(val value: Int) {
    Gain(1),
    Loss(-1),
    LossTransient(-2),
    LossTransientCanDuck(-3);

    override fun toString(): String = value.toString()
}

/**
 * Mime type of a sound or sound source.
 */
enum class EMimeType(val value: Int) {
    None(0),
    Tts(1),
    Raw(2);

    override fun toString(): String = value.toString()
}

/**
 * Mime type of a text-to-speech sound source.
 */
enum class ETtsMimeType(val value: Int) {
    None(0);

    override fun toString(): String = value.toString()
}

/**
 * How well a sound player supports text-to-speech in a language.
 */
enum class ETtsSupportLevel(val value: Int) {
    NotSupported(0);

    override fun toString(): String = value.toString()
}

/**
 * How a voice synthesizes speech: recorded human samples or a computer voice.
 */
enum class EVoiceType(val value: Int) {
    Human(0),
    Computer(1);

    override fun toString(): String = value.toString()
}
