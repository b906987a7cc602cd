package com.lorvonex.sdk.core

import com.lorvonex.sdk.util.EnumHelp
import com.lorvonex.sdk.util.GemNativeObj

class TimezoneResult : GemNativeObj {
    /**
     * Creates a default [TimezoneResult].
     */
    constructor() : super()

    /**
     * Creates a [TimezoneResult] based on another reference.
     */
    constructor(address: Long) : super(address)


    /**
     * Instance timezone's DST offset value expressed as milliseconds diff from UTC
     */
    var dstOffset: Int
        get() = dstOffset()
        set(value) = nSetDstOffset(value)

    /**
     * Instance timezone's offset value expressed as milliseconds diff from UTC
     */
    var offset: Int
        get() = offset()
        set(value) = nSetOffset(value)

    /**
     * Instance timezone's UTC offset value expressed as milliseconds diff from UTC
     */
    var utcOffset: Int
        get() = utcOffset()
        set(value) = nSetUTCOffset(value)

    /**
     * Instance timezone's mapped status from ETZStatus
     */
    var status: ETZStatus
        get() = EnumHelp.fromInt<ETZStatus>(status())
        set(value) = nSetStatus(value.value)

    /**
     * Instance timezone's unique id
     */
    var timezoneId: String?
        get() = timezoneId()
        set(value) = nSetTimezoneId(value ?: "")

    /**
     * Returns a reference to a Time object instance containing the local time values
     */
    val localTime: Time
        get() = localTime()

    /**
     * Offsets are Int milliseconds. Int holds about ±24.8 days of milliseconds, so any UTC offset
     * fits; +02:00 is 7,200,000.
     */
    private external fun dstOffset(): Int

    private external fun localTime(): Time

    private external fun nSetDstOffset(value: Int)

    private external fun nSetOffset(value: Int)

    /**
     * status crosses as the ETZStatus Int value and is mapped back by EnumHelp on each read.
     */
    private external fun nSetStatus(value: Int)

    /**
     * Takes a non-null String, so the timezoneId setter passes null on as an empty string.
     */
    private external fun nSetTimezoneId(value: String)

    private external fun nSetUTCOffset(value: Int)

    private external fun offset(): Int

    private external fun status(): Int

    private external fun timezoneId(): String

    private external fun utcOffset(): Int

    external override fun nativeAlloc(): Long

    external override fun releaseNative(address: Long)
}
