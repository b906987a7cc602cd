package com.lorvonex.sdk.core

import com.lorvonex.sdk.util.GemNativeObj

/**
 * A class which represents a social label listener.
 */
abstract class SocialLabelListener : GemNativeObj() {
    companion object {
        /**
         * Creates a custom social label listener.
         *
         * @param labelImage (Function1<String, Image>): Callback which provides the image for a requested social label.
         *
         * @return ([SocialLabelListener]): The SocialLabelListener object instance.
         */
        fun create(labelImage: (String) -> (Image)): SocialLabelListener {
            return object : SocialLabelListener() {
                /**
                 * Narrowing the return type from Image? to Image means the lambda must supply a
                 * non-null image. A null result is possible only by subclassing directly.
                 */
                override fun getLabelImage(id: String): Image {
                    // Anything the lambda throws propagates out of getLabelImage unchanged.
                    return labelImage(id)
                }
            }
        }
    }

    /**
     * Logic invoked when the label image needs to be updated.
     *
     * @param id (String): A string representation of the user id.
     * @return (Image): The image object associated to the label.
     */
    abstract fun getLabelImage(id: String): Image?

    /**
     * Creates the native c++ listener based on the current listener object.
     *
     * @return (Long): The address holder.
     */
    external override fun nativeAlloc(): Long

    /**
     * Releases the current c++ object associated.
     *
     * @param address (Long) - The address holder.
     */
    external override fun releaseNative(address: Long)

}
