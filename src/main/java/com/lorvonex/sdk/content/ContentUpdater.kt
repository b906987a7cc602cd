package com.lorvonex.sdk.content

import com.lorvonex.sdk.core.ProgressListener
import com.lorvonex.sdk.util.EnumHelp
import com.lorvonex.sdk.util.GemNativeObj

import java.util.ArrayList

/** Class for downloading and updating the Content Store */
class ContentUpdater : GemNativeObj {
    /** Gets a list of content store items that need to be treated by the current Content Store */
    @Suppress("MemberVisibilityCanBePrivate")
    val items: ArrayList<ContentStoreItem>
        get() = items()

    /**
     * Converts the native integer to EContentType through EnumHelp.fromInt on every read.
     */
    val contentType: EContentType
        get() = EnumHelp.fromInt(nContentType())

    /** Start the Content Updated */
    external fun update(allowChargeNetwork: Boolean, listener: ProgressListener): Int

    /** Cancel the Content Updated */
    external fun cancel()

    /** Gets whether the content updated is started or not */
    external fun isStarted(): Boolean

    /**
     * Current updater state, converted from the native integer on every read.
     */
    val status: EContentUpdaterStatus
        get() = EnumHelp.fromInt(nStatus())

    /** Returns the percent of the items that are been downloaded */
    val progress: Int
        get() = progress()

    /**
     * Applies the downloaded content and returns an integer result code. canApply reports whether
     * applying is possible after the download phase.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    external fun apply(): Int

    /** Checks whether the content updated can apply the content after the download phase */
    @Suppress("MemberVisibilityCanBePrivate")
    external fun canApply(): Boolean

    /**
     * The only constructor wraps an existing native address. There is no nativeAlloc override, so
     * an updater cannot be created empty from Kotlin.
     */
    constructor(objAddr: Long) : super(objAddr)

    /**
     * Backs items and is queried again on every read of that property.
     */
    private external fun items(): ArrayList<ContentStoreItem>
    private external fun nContentType(): Int
    private external fun nStatus(): Int
    private external fun progress(): Int
    protected external override fun releaseNative(objAddr: Long)
}
