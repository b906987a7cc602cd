package com.lorvonex.sdk.core

import com.lorvonex.sdk.util.GemNativeObj

/**
 * Time represents a time value having milliseconds resolution.
 *
 * It is represented as a signed 64bit integer interpreted as the number of milliseconds elapsed
 * since 01.01.1970 UTC reference (also called Epoch date/time).
 *
 * Time implementation must be always preferred to the use of other methods such as RTL's
 * system_clock respectively even C library localtime call (GMT offset issues).
 * Time has conversion routines for handling hours, minutes, seconds and milliseconds.
 *
 */
class Time : GemNativeObj {
    /**
     * Default constructor for a Time object.
     */
    constructor() : super()

    /**
     * Constructor for a Time object using reference address.
     */
    constructor(address: Long) : super(address)

    /**
     * Returns timestamp corresponding to the current stored date / time, as milliseconds elapsed from 1970
     * 01.01.
     */
    val epoch: Long
        get() = epoch()

    /**
     * Returns time in milliseconds, same as [asLong]
     *
     * Assigning to this property will set the timestamp corresponding to the current stored date / time,
     * as milliseconds elapsed from 1970 01.01, same as [fromLong]
     */
    var longValue: Long
        get() = asLong()
        set(value) {
            // longValue and epoch read through separate native calls, asLong and epoch. Both are
            // documented as milliseconds since 1970-01-01.
            fromLong(value)
        }

    /**
     * Returns year value
     *
     * Assigning to this property will set the year value, same as [nSetYear]
     */
    var year: Int
        get() = year()
        set(year) {
            // Each field setter writes one component in native code. A get after a set goes back
            // to native code rather than returning the value just assigned.
            nSetYear(year)
        }

    /**
     * Returns month value
     *
     * Assigning to this property will set the month value, same as [nSetMonth]
     */
    var month: Int
        get() = month()
        set(value) {
            nSetMonth(value)
        }

    /**
     * Returns day value
     *
     * Assigning to this property will set the day value, same as [nSetDay]
     */
    var day: Int
        get() = day()
        set(value) {
            nSetDay(value)
        }

    /**
     * Returns the day of the week
     */
    val dayOfWeek: Int
        get() = dayOfWeek()

    /**
     * Returns hour value
     *
     * Assigning to this property will set the hour value, same as [nSetHour]
     */
    var hour: Int
        get() = hour()
        set(value) {
            nSetHour(value)
        }

    /**
     * Returns minute value
     *
     * Assigning to this property will set the minute value, same as [nSetMinute]
     */
    var minute: Int
        get() = minute()
        set(value) {
            nSetMinute(value)
        }

    /**
     * Returns second value
     *
     * Assigning to this property will set the second value, same as [nSetSecond]
     */
    var second: Int
        get() = second()
        set(value) {
            nSetSecond(value)
        }

    /**
     * Returns millisecond value
     *
     * Assigning to this property will set the millisecond value, same as [nSetMillisecond]
     */
    var millisecond: Int
        get() = millisecond()
        set(value) {
            nSetMillisecond(value)
        }

    /**
     * Sets date / time using a timestamp expressed as milliseconds elapsed from 1970 01.01.
     */
    external fun fromLong(timestamp: Long)

    /**
     * Returns time converted in milliseconds
     */
    external fun asLong(): Long

    /**
     * Sleeps for the given number of milliseconds.
     */
    external fun milliSecondSleep(msec: Long);

    /**
     * Reads a date / time from a zero terminated string.
     * The string will be scanned and parsed for recognizing a date and time in the ISO 8601
     * representation.
     * All the four date elements (year, month, day and time of day in the 24 hours format) must be present
     * for successful parsing.
     *
     * @param str       Input string
     * @param utcTime   True if applies to Universal Time/GMT
     * @note - a time zone suffix (GMT, Z[LU], or +/-hh:mm appended to the time components)
     * unless utcTime flag is set.
     *      - fractional seconds or hours and minutes are not supported.

     * @warning This is VERY SLOW due to conversions from different formats, use fromLong(Long) instead
     */
    external fun fromStr(str: String, utcTime: Boolean);

    /**
     * Generates a zero terminated string constructed from object's date/time by converting it into its ISO 8601 textual representation.
     * The generated string has the following format:
     * d = decimal digit
     * d d d d - d d - d d t d d : d d : d d . d d d z d d : d d
     * Sample: ISO date and time strings: 2012-04-23T18:25:43.511Z 2013-04-01T00:25:43.511-04:00
     *
     * @param utcTime  True if applies to Universal Time/GMT
     *
     * @return The textual string reppresenting date/time.
     * @warning This is VERY SLOW due to conversions from different formats, use asLong() instead
     */
    external fun toStr(utcTime: Boolean): String

    /**
     * Returns true if the time stamp is greater than zero, false otherwise.
     */
    external fun isValid(): Boolean

    /**
     * Reset member data members
     */
    external fun reset()

    /**
     * Assign a Time object.
     *
     * @param value     Value to assign.
     */
    external fun assign(value: Time)

    /**
     * Sets this object Time using local system time.
     */
    external fun setLocalTime()

    /**
     * Sets this object Time using Universal Time.
     */
    external fun setUniversalTime()

    /**
     * Kotlin allows a property and a function with the same name, so these private getters can
     * share names with the public properties.
     */
    private external fun day(): Int

    /**
     * The class gives dayOfWeek no setter, so it can only change through the date fields or the
     * timestamp.
     */
    private external fun dayOfWeek(): Int

    private external fun hour(): Int

    private external fun millisecond(): Int

    private external fun minute(): Int

    private external fun month(): Int

    private external fun second(): Int

    private external fun year(): Int

    /**
     * The n prefix is required. Each var such as day already generates a JVM method setDay(int),
     * so an external fun setDay(Int) would clash on the JVM signature.
     */
    private external fun nSetDay(value: Int)

    private external fun nSetHour(value: Int)

    private external fun nSetMillisecond(value: Int)

    private external fun nSetMinute(value: Int)

    private external fun nSetMonth(value: Int)

    private external fun nSetSecond(value: Int)

    private external fun nSetYear(value: Int)

    /**
     * Backs the read-only epoch property. Same-name rule as the getters above.
     */
    private external fun epoch(): Long

    external override fun nativeAlloc(): Long

    external override fun releaseNative(address: Long)

    /**
     * Conversions as documented below. toMilliseconds(1, 2, 3, 4, 5) = 86,400,000 + 7,200,000 +
     * 180,000 + 4,000 + 5 = 93,784,005. For that value, hoursFromMilliseconds gives 26 total or 2
     * remaining, and minutesFromMilliseconds gives 1,563 total or 3 remaining.
     * secondsFromMilliseconds gives 93,784 total or 4 remaining. daysFromMilliseconds gives 1, and
     * anything under 86,400,000 gives 0.
     */
    companion object {
        /**
         * Converts a number of milliseconds equivalent to a human time representation of
         * days, hours, minutes, seconds and milliseconds into the milliseconds value.
         *
         * @param days Number of days.
         * @param hours Number of hours. The value must be within the interval 0..23.
         * @param minutes Number of minutes. The value must be within the interval 0..59.
         * @param seconds Number of seconds. The value must be within the interval 0..59.
         * @param milliseconds Number of milliseconds. The value must be within the interval 0..999.
         *
         * @return Value representing milliseconds units counter.
         */
        external fun toMilliseconds(
            days: Long,
            hours: Long,
            minutes: Long,
            seconds: Long,
            milliseconds: Long
        ): Long

        /**
         * Converts a number of milliseconds to its equivalent human time representation days i.e.
         * counts the number of elapsed calendar days covered by the milliseconds.
         *
         * @param ms Number of milliseconds
         *
         * @return Number of days covered by the milliseconds value or 0 if the milliseconds
         * has a value having less than a day.
         */
        external fun daysFromMilliseconds(ms: Long): Long

        /**
         * Converts a number of milliseconds to its equivalent human time representation hours i.e.
         * counts the number of elapsed clock hours covered by the milliseconds(or the
         * number of remaining whole hours after subtracting the milliseconds corresponding to
         * all elapsed days).
         *
         * @param ms Number of milliseconds
         * @param remaining Whether to return the remaining whole hours instead of the total.
         *
         * @return Number of hours covered by the milliseconds value or 0 if the milliseconds
         * has a value having less than a full hour.
         */
        external fun hoursFromMilliseconds(ms: Long, remaining: Boolean): Long

        /**
         * Converts a number of milliseconds to its equivalent time representation by minutes the
         * number of elapsed minutes covered by the milliseconds(or the number of remaining whole
         * minutes obtained after subtracting the milliseconds corresponding to all elapsed hours).
         *
         * @param ms Number of milliseconds
         * @param remaining Whether to return the remaining whole minutes instead of the total.
         *
         * @return Number of minutes covered by the milliseconds value or 0 if the milliseconds
         * has a value having less than a full minute.
         */
        external fun minutesFromMilliseconds(ms: Long, remaining: Boolean): Long

        /**
         * Converts a number of milliseconds to its equivalent time representation by seconds the
         * number of elapsed seconds covered by the milliseconds(or the number of remaining whole
         * seconds obtained after subtracting the milliseconds corresponding to all elapsed
         * minutes).
         *
         * @param ms Number of milliseconds
         * @param remaining Whether to return the remaining whole seconds instead of the total.
         * @return Number of seconds covered by the milliseconds value or 0 if the milliseconds
         * has a value having less than a full second.
         */
        external fun secondsFromMilliseconds(ms: Long, remaining: Boolean): Long


        /**
         * Method which returns time zone difference from GMT expressed in milliseconds.
         *
         * @return <0 if local time zone is west of the Prime Meridian > 0 if local time zone is east
         * of the Prime Meridian 0 if GMT
         */
        external fun getTimeZoneMilliseconds(): Long

        /**
         * Method which returns local system time.
         *
         * @return A reference to a Time object representing the local date and time.
         */
        external fun getLocalTime(): Time


        /**
         * Method which returns current time in Universal Time (UTC/GMT).
         *
         */
        external fun getUniversalTime(): Time


    }
}
