/*
 * Wraps a native version record of major, minor and a version number, exposing each as a property
 * backed by native getters and setters. Ordering and inequality tests are also done natively,
 * comparing this instance against another.
 */
package com.lorvonex.sdk.core

import com.lorvonex.sdk.util.GemNativeObj

/**
 * Class that defines the interface for the Version object.
 */
class Version : GemNativeObj {
    internal constructor() : super()
    internal constructor(address: Long) : super(address)
    /**
     * Only non-null arguments are written, so a null leaves that field as the newly created native
     * object holds it; Version(1, 2) sets major and minor but not version.
     */
    internal constructor(major: Short? = null, minor: Short? = null, version: Int? = null) {
        if (major != null) this.major = major
        if (minor != null) this.minor = minor
        if (version != null) this.version = version
    }

    var major: Short
        get() = major()
        set(value) = nSetMajor(value)

    var minor: Short
        get() = minor()
        set(value) = nSetMinor(value)

    var version: Int
        get() = version()
        set(value) = nSetVersion(value)

    private external fun major(): Short

    private external fun minor(): Short

    private external fun version(): Int

    private external fun nSetMajor(major: Short)

    private external fun nSetMinor(minor: Short)

    private external fun nSetVersion(version: Int)

    external fun isSmallerThan(other: Version): Boolean
    external fun isNotEqualTo(other: Version): Boolean

    override external fun nativeAlloc(): Long

    override external fun releaseNative(address: Long)
}
