package com.lorvonex.sdk.core

import com.lorvonex.sdk.util.GemNativeObj

/**
 * Kotlin handle for a native string; the text is held on the native side, so every read or write
 * of value crosses JNI.
 */
@Suppress("KotlinJniMissingFunction", "JoinDeclarationAndAssignment")
class GemString : GemNativeObj {
    /**
     * Creates a GemString object.
     */
    constructor() : super()

    /**
     * Creates a GemString object.
     * @param value the value.
     */
    constructor(value: String) : this() {
        // Runs after the no-argument constructor, so the base object is fully constructed before
        // the setter runs.
        this.value = value
    }

    constructor(address: Long) : super(address)

    /**
     * Get or set the string value.
     * Reading returns an empty string if the native side has no value; setting null stores an empty string.
     */
    var value: String?
        get() {
            return value() ?: ""
        }
        set(value) {
            nSetValue(value ?: "")
        }

    override fun toString(): String {
        return value ?: "null on native."
    }

    /**
     * Gets the string value from the native side.
     */
    private external fun value(): String?

    private external fun nSetValue(value: String?)

    override external fun nativeAlloc(): Long

    override external fun releaseNative(address: Long)
}
