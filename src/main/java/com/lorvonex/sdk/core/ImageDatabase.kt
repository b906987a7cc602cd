package com.lorvonex.sdk.core

import com.lorvonex.sdk.routesandnavigation.EImageFileFormat
import com.lorvonex.sdk.util.GemNativeObj
import com.lorvonex.sdk.util.SdkImages

/**
 * Each public method here calls native code bound to this instance's native handle, which comes
 * from nativeAlloc and is freed by releaseNative.
 */
class ImageDatabase : GemNativeObj() {
    companion object {
        /**
         * Util function used to get the toll image.
         * @return Image
         */
        fun getTollImage(): Image {
            // Each helper creates a new ImageDatabase on every call and looks up a fixed SdkImages
            // id. The temporary database is not kept after the call.
            return ImageDatabase().getImageById(SdkImages.RoutePreviewBubble.Icon_Toll.value)
        }

        /**
         * Util function used to get the ferry image.
         * @return Image
         */
        fun getFerryImage(): Image {
            return ImageDatabase().getImageById(SdkImages.RoutePreviewBubble.Icon_Ferry.value)
        }

        /**
         * Util function used to get the green ball image.
         * @return Image
         */
        fun getGreenBallImage(): Image {
            return ImageDatabase().getImageById(SdkImages.Layout.NavigationLayout_GreenBall.value)
        }

        /**
         * Util function used to get the yellow ball image.
         * @return Image
         */
        fun getYellowBallImage(): Image {
            return ImageDatabase().getImageById(SdkImages.Layout.NavigationLayout_YellowBall.value)
        }

        /**
         * Util function used to get the red ball image.
         * @return Image
         */
        fun getRedBallImage(): Image {
            return ImageDatabase().getImageById(SdkImages.Layout.NavigationLayout_RedBall.value)
        }

        /**
         * Util function used to get the search results pin image.
         * @return Image
         */
        fun getSearchResultsPin(): Image {
            return ImageDatabase().getImageById(SdkImages.Core.Search_Results_Pin.value)
        }
    }

    /**
     * The count comes from the private native imageCount on every call and is not cached on the
     * Kotlin side.
     */
    fun getImageCount(): Int = imageCount()

    /**
     * Get Image with parameter imageId:
     * @param imageId : int;
     * @return Image
     */
    external fun getImageById(imageId: Int): Image

    /**
     * Get Image with parameter imageIndex:
     * @param index : int;
     * @return Image
     */
    external fun getImageByIndex(index: Int): Image

    /**
     * Add an image to the global Images database
     * @param data DataBuffer object containing the raw data read from the stored file
     * @param format EImageFileFormat that specifies in which format was the file stored.
     * @return Image
     */
    fun import(data: DataBuffer, format: EImageFileFormat): Image = nImport(data, format.value)

    /**
     * Remove a imported image from database
     * @param imageId The image to be deleted
     * @return int
     */
    external fun remove(imageId: Int): Int

    /**
     * Remove an imported image from database.
     * @param imageId The id of the image to be deleted
     * @return int
     */
    external fun removeById(imageId: Int): Int

    override external fun nativeAlloc(): Long
    override external fun releaseNative(address: Long)

    private external fun imageCount(): Int
    /**
     * The format is passed as the enum's integer value because the native side takes an Int.
     * EImageFileFormat is mapped with format.value.
     */
    private external fun nImport(data: DataBuffer, format: Int): Image
}
