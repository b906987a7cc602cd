package com.lorvonex.sdk.core

import com.lorvonex.sdk.util.GemNativeObj

/**
 * This class provides extended information about the SDK version.
 */
class SdkVersion : GemNativeObj {
    /**
     * Major version.
     */
    var major
        get() = major()
        set(value) {
            nSetMajor(value)
        }
    /**
     * Every numeric field in this class is a Byte, limited to -128..127. Year and week therefore
     * cannot hold values outside that range, such as a four-digit year.
     */
    private external fun major(): Byte
    private external fun nSetMajor(value: Byte)

    /**
     * Minor version.
     */
    var minor
        get() = minor()
        set(value) {
            nSetMinor(value)
        }
    private external fun minor(): Byte
    private external fun nSetMinor(value: Byte)

    /**
     * Build year.
     */
    var year
        get() = year()
        set(value) {
            nSetYear(value)
        }
    private external fun year(): Byte
    private external fun nSetYear(value: Byte)

    /**
     * Build week.
     */
    var week
        get() = week()
        set(value) {
            nSetWeek(value)
        }
    private external fun week(): Byte
    private external fun nSetWeek(value: Byte)

    /**
     * Revision.
     */
    var revision
        get() = revision()
        set(value) {
            nSetRevision(value)
        }
    private external fun revision(): String
    private external fun nSetRevision(value: String)

    /**
     * Constructor used internally to create the wrapper for the C++ instance.
     */
    internal constructor(address: Long) : super(address)

    /**
     * Secondary constructor.
     */
    constructor() : super()

    // Allocates the native C++ instance
    override external fun nativeAlloc(): Long

    // Releases the native C++ instance
    override external fun releaseNative(address: Long)
}
