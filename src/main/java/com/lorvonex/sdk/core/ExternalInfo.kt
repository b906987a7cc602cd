package com.lorvonex.sdk.core

import com.lorvonex.sdk.places.Landmark
import com.lorvonex.sdk.util.GemNativeObj

/** Provides functions for fetching online content from third party providers. */
class ExternalInfo : GemNativeObj() {

    /** Request landmark information from the Yelp server. */
    external fun requestYelpInfo(landmark: Landmark, listener: ProgressListener)

    /** Cancel the yelp information request. */
    external fun cancelYelpInfo()

    /**
     * Display the requested yelp image content on the CPF image widget.
     *
     * @param image a [Image] object that will hold the result
     * @param listener the [ProgressListener] object that receives callbacks
     */
    external fun requestYelpImage(listener: ProgressListener, image: Image, nImageIdx: Int)

    /** Cancel the yelp image content request. */
    external fun cancelYelpImageRequest(listener: ProgressListener)

    /** Quick check for possessing Yelp information.
     *
     * @param landmark the requested landmark.
     * @return 'true' if the landmark has Yelp information, otherwise 'false'.
     */
    external fun hasYelpInfo(landmark: Landmark): Boolean

    /** Request landmark information from the Wikipedia server.
     *
     * @param landmark the requested landmark.
     * @param listener the [ProgressListener] object that receives callbacks
     */
    external fun requestWikiInfo(landmark: Landmark, listener: ProgressListener)

    /** Cancel the landmark information request. */
    external fun cancelWikiInfo()

    /** Quick check for possessing Wikipedia information.
     *
     * @param landmark the requested landmark.
     * @return 'true' if the landmark has Wiki information, otherwise 'false'.
     */
    external fun hasWikiInfo(landmark: Landmark): Boolean

    /**
     * Request Wikipedia image metadata from the wikimedia server.
     *
     * @param listener the [ProgressListener] object that receives callbacks
     * @param nImageIdx the image index
     */
    external fun requestWikiImageInfo(listener: ProgressListener, nImageIdx: Int, result: GemString)

    /**
     * Cancel the wiki image metadata request request.
     *
     * @param listener the [ProgressListener] object that has called the requestWikiImageInfo method
     */
    external fun cancelWikiImageInfoRequest(listener: ProgressListener)

    /** Request content for the wiki resource.
     * the image param onto a CPF image widget.
     * This method is asynchronous.
     *
     * @param listener the [ProgressListener] object that receives callbacks
     * @param image a [Image] object that holds the image resource
     * @param nImageIdx the image index
     * @param imageQuality the image [EExternalImageQuality]
     */
    private external fun nRequestWikiImage(
        listener: ProgressListener,
        image: Image,
        nImageIdx: Int, imageQuality: Int,
    )

    /**
     * Gets the path of the target image (specified by index returned by request_wiki_info).
     *
     * @param nIndex the image index
     * @param imageQuality the image [EExternalImageQuality]
     */
    private external fun nGetWikiImagePath(nIndex: Int, imageQuality: Int): String

    /**
     * Cancel the wiki image content request.
     *
     * @param listener the [ProgressListener] object that has called the wiki_image_content_request method
     */
    external fun cancelWikiImageContentRequest(listener: ProgressListener)

    /** Get the wiki images count. */
    private external fun wikiImagesCount(): Int

    /** Get the title of a wiki image. */
    external fun getWikiImageTitle(nIndex: Int): String

    /** Get the description of a wiki image. */
    external fun getWikiImageDescription(nIndex: Int): String

    /** Get the url of the webpage containing the specified wikipedia image. */
    external fun getWikiImageURL(nIndex: Int): String

    /** Get the wikipedia page title.
     *
     * @return the page title, or empty string if page doesn't exists.
     */
    private external fun wikiPageTitle(): String

    /** Get the wikipedia page description.
     *
     * @return the page description, or empty string if page doesn't exists.
     */
    private external fun wikiPageDescription(): String

    /** Return the wikipedia page language.
     *
     * @return the language code, or empty string if page doesn't exists.
     */

    private external fun wikiPageLanguage(): String

    /** Get the wikipedia page url.
     *
     * @return the webpage url, or empty string if page doesn't exists.
     */
    private external fun wikiPageURL(): String

    /** Get the path of the yelp image specified by index. */
    external fun getYelpImagePath(nIndex: Int): String

    /**
     * Private native getters for the Yelp fields. The public getYelp functions below wrap each
     * one.
     */
    private external fun yelpName(): String
    private external fun yelpAddress(): String
    private external fun yelpURL(): String
    private external fun yelpRating(): Double
    private external fun yelpPhoneNumber(): String
    private external fun yelpImagesCount(): Int

    /** Get the yelp name. */
    fun getYelpName(): String = yelpName()

    /** Get the Yelp address. */
    fun getYelpAddress(): String = yelpAddress()

    /** Get the Yelp url. */
    fun getYelpURL(): String = yelpURL()

    /** Get the Yelp rating. */
    fun getYelpRating(): Double = yelpRating()

    /** Get the Yelp phone number. */
    fun getYelpPhoneNumber(): String = yelpPhoneNumber()

    /** Get the Yelp number of images. */
    fun getYelpImagesCount(): Int = yelpImagesCount()

    /**
     * Returns an empty string when no page exists, as wikiPageTitle does.
     */
    fun getWikiPageTitle(): String = wikiPageTitle()

    /**
     * Returns an empty string when no page exists.
     */
    fun getWikiPageLanguage(): String = wikiPageLanguage()

    /**
     * Returns an empty string when no page exists.
     */
    fun getWikiPageDescription(): String = wikiPageDescription()

    /**
     * Returns an empty string when no page exists.
     */
    fun getWikiPageURL(): String = wikiPageURL()

    /**
     * Number of wiki images, read natively on each call.
     */
    fun getWikiImagesCount(): Int = wikiImagesCount()

    /**
     * Asynchronous. The quality enum is converted to its integer value, and progress is reported
     * through the listener into image. To stop the request, call cancelWikiImageContentRequest
     * with the same listener.
     */
    fun requestWikiImage(listener: ProgressListener, image: Image, nImageIdx: Int, quality: EExternalImageQuality) = nRequestWikiImage(listener, image, nImageIdx, quality.value)

    /**
     * Converts quality to its integer value. The index picks the image and the quality picks which
     * stored file's path is returned.
     */
    fun getWikiImagePath(nIndex: Int, quality: EExternalImageQuality): String = nGetWikiImagePath(nIndex, quality.value)

    /**
     * Native hooks that create and free the object behind this class. The class is built through
     * the base no-argument constructor.
     */
    protected external override fun releaseNative(objAddr: Long)
    external override fun nativeAlloc(): Long
}
