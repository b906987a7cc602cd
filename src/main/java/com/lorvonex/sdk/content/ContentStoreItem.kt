package com.lorvonex.sdk.content

import com.lorvonex.sdk.core.GemSdk
import com.lorvonex.sdk.core.Image
import com.lorvonex.sdk.core.Language
import com.lorvonex.sdk.core.Parameter
import com.lorvonex.sdk.core.ProgressListener
import com.lorvonex.sdk.core.Version
import com.lorvonex.sdk.util.EnumHelp
import com.lorvonex.sdk.util.GemNativeObj

import java.util.ArrayList

/**
 * Content Store Item
 *
 * This object can be transmitted to Content Store Updater object
 * responsible for download and update the item.
 *
 * Content Updater receives a list of [ContentStoreItem] objects in the request and creates
 * a report for each individual item.
 */
class ContentStoreItem : GemNativeObj {

    /** Name of content store item */
    @Suppress("MemberVisibilityCanBePrivate")
    val name: String
        get() = name()

    /** A unique identifier to the content store item */
    @Suppress("MemberVisibilityCanBePrivate")
    val id: Long
        get() = id()

    /** The name of the item used for displaying in menus */
    val chapterName: String
        get() = chapterName()

    /**
     * Read from the native object on every access; nothing is cached on the Kotlin side.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    val countryCodes: ArrayList<String>
        get() = countryCodes()

    /**
     * Read from the native object on every access.
     */
    val language: Language
        get() = language()

    /** Content Store item type */
    val type: EContentType
        get() = EnumHelp.fromInt(nType())

    /**
     * Read from the native object on every access.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    val filename: String
        get() = filename()

    /** Version of the content store on the client machine */
    val clientVersion: com.lorvonex.sdk.core.Version
        get() = clientVersion()

    /**
     * Read from the native object on every access, so two reads during a download can return
     * different values.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    val totalSize: Long
        get() = totalSize()

    /**
     * Read from the native object on every access, so compare it with totalSize at the same
     * moment.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    val availableSize: Long
        get() = availableSize()

    /** Download of the content store */
    fun asyncDownload(
        listener: ProgressListener,
        savePolicy: GemSdk.EDataSavePolicy = GemSdk.EDataSavePolicy.UseDefault,
        allowChargedNetworks: Boolean = true,
    ): Int = nAsyncDownload(listener, savePolicy.value, allowChargedNetworks)

    /** Download of the content store, reporting through the given callbacks */
    fun asyncDownload(
        savePolicy: GemSdk.EDataSavePolicy = GemSdk.EDataSavePolicy.UseDefault,
        allowChargedNetworks: Boolean = true,
        onStarted: ((Boolean) -> Unit)? = null,
        onProgress: ((Int) -> Unit)? = null,
        onCompleted: ((Int, String) -> Unit)? = null,
        onStatusChanged: ((Int) -> Unit)? = null,
    ): Int = asyncDownload(
        ProgressListener.create(onStarted, onProgress, onCompleted, onStatusChanged),
        savePolicy,
        allowChargedNetworks,
    )

    /** Check if the content store item is completed. Content store item can be in the middle of an download */
    @Suppress("MemberVisibilityCanBePrivate")
    external fun isCompleted(): Boolean

    /** Gets the content store item status */
    @Suppress("MemberVisibilityCanBePrivate")
    val status: EContentStoreItemStatus
        get() = EnumHelp.fromInt(nStatus())

    /** Pause the download */
    @Suppress("MemberVisibilityCanBePrivate")
    external fun pauseDownload(): Int

    /** Cancel the download */
    @Suppress("MemberVisibilityCanBePrivate")
    external fun cancelDownload(): Int

    /** Returns the download progress */
    @Suppress("MemberVisibilityCanBePrivate")
    val downloadProgress: Int
        get() = downloadProgress()

    /** Returns an image preview that represents the item */
    @Suppress("MemberVisibilityCanBePrivate")
    val imagePreview: Image?
        get() = imagePreview()

    /** Checks if get_image_preview has a non null value */
    external fun isImagePreviewAvailable(): Boolean

    /** Gets the content store item parameters */
    val contentParameters: ArrayList<Parameter>
        get() = contentParameters()

    /**
     * Sets the listener that receives notification in regard to the item status
     *
     * @param listener the [ProgressListener] object that receives callbacks
     */
    external fun setProgressListener(listener: ProgressListener)

    /** Checks if the content can be deleted (if it is physically deletable) */
    external fun canDeleteContent(): Boolean

    /** Deletes the content */
    @Suppress("MemberVisibilityCanBePrivate")
    external fun deleteContent(): Int

    /** Gets a newer version of the Content Store Item if the item is updated */
    @Suppress("MemberVisibilityCanBePrivate")
    val updateItem: ContentStoreItem
        get() = updateItem()

    /** Checks if the item is updatable */
    @Suppress("MemberVisibilityCanBePrivate")
    external fun isUpdatable(): Boolean

    /**
     * Read from the native object on every access. isUpdatable reports whether an update exists.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    val updateSize: Long
        get() = updateSize()

    /**
     * Read from the native object on every access, as a Version.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    val updateVersion: Version
        get() = updateVersion()

    /**
     * Takes no address, so the native object comes from nativeAlloc.
     */
    constructor()
    /**
     * Wraps an existing native object at the given address.
     */
    constructor(objAddr: Long) : super(objAddr)
    constructor(objAddr: Long, isRef: Boolean) : super(objAddr, isRef)

    /**
     * These hooks let the base class create and free the native object.
     */
    protected external override fun nativeAlloc(): Long
    protected external override fun releaseNative(objAddr: Long)

    private external fun name(): String
    private external fun id(): Long
    private external fun chapterName(): String
    private external fun countryCodes(): ArrayList<String>
    private external fun language(): Language
    /**
     * Raw integer that type converts through EnumHelp.fromInt; it must match an EContentType
     * value.
     */
    private external fun nType(): Int
    private external fun filename(): String
    private external fun clientVersion(): com.lorvonex.sdk.core.Version
    private external fun totalSize(): Long
    private external fun availableSize(): Long
    /**
     * Receives the save policy as its integer value; both public asyncDownload overloads convert
     * the enum before calling.
     */
    private external fun nAsyncDownload(
        listener: ProgressListener,
        savePolicy: Int,
        allowChargedNetworks: Boolean,
    ): Int

    /**
     * Raw integer that status converts through EnumHelp.fromInt into EContentStoreItemStatus.
     */
    private external fun nStatus(): Int
    private external fun downloadProgress(): Int
    /**
     * May return null; isImagePreviewAvailable checks for a value without fetching the image.
     */
    private external fun imagePreview(): Image?
    private external fun contentParameters(): ArrayList<Parameter>

    /**
     * Backs updateItem, which gives the newer version of this item.
     */
    private external fun updateItem(): ContentStoreItem
    private external fun updateSize(): Long
    private external fun updateVersion(): com.lorvonex.sdk.core.Version
}
