package com.lorvonex.sdk.core

import android.graphics.Bitmap
import com.lorvonex.sdk.d3scene.IBitmap
import com.lorvonex.sdk.routesandnavigation.EImageFileFormat
import com.lorvonex.sdk.util.GemNativeObj
import com.lorvonex.sdk.util.GemUtilImages

/**
 * Template image containing values like size and raw image data.
 */
@Suppress("KotlinJniMissingFunction")
open class Image : GemNativeObj {
    constructor() : super()
    constructor(address: Long) : super(address)
    constructor(address: Long, isRef: Boolean) : super(address, isRef)

    companion object {
        /**
         * Produces a default image.
         */
        fun produce(): Image {
            // Default-constructed image. By isValid's contract, it reports false until values are
            // assigned.
            return Image()
        }

        /**
         * Produces an Image inside given data buffer with the given format.
         * @param data given data buffer.
         * @param format selected format.
         */
        fun produceWithDataBuffer(data: DataBuffer, format: EImageFileFormat): Image? {
            // Enum overload that passes the raw format value to the native factory. The result may
            // be null.
            return produceWithDataBuffer(data, format.value)
        }

        /**
         * Produces an Image inside given data buffer with the given format.
         * @param data given data buffer.
         * @param format selected format.
         */
        external fun produceWithDataBuffer(data: DataBuffer, format: Int): Image?

        /**
         * Produces an Image with given image id.
         * @param id given Id.
         */
        external fun produceWithId(id: Int): Image?

        /**
         * Produces an Image with complete path.
         * @param path image complete path.
         */
        external fun produceWithPath(path: String): Image?

    }


    /**
     * Gets the image size.
     * @return the image size.
     */
    @Suppress("RedundantNullableReturnType")
    protected open external fun size(): Size?
    fun getSize(): Size? {
        // The size is declared nullable despite the suppressed warning, so callers must check it.
        return this.size()
    }

    /**
     * Conusts how many times the image is wider than higher.
     * @return a SizeF object.
     */
    @Suppress("RedundantNullableReturnType")
    protected open external fun aspectRatio(): SizeF?
    fun getAspectRatio(): SizeF? {
        // Nullable like the size, so callers must check it before dividing width by height.
        return this.aspectRatio()
    }

    /**
     * Gets the type of the image which can be:
     * 0 - resource.
     * 1 - file path.
     * 2 - data buffer.
     * @return type of the image.
     */
    protected open external fun type(): Int
    /**
     * Returns the raw code: 0 for a resource, 1 for a file path, 2 for a data buffer. No enum
     * mapping is applied.
     */
    fun getType(): Int {
        return this.type()
    }

    /**
     * Unique id of the current image.
     * @return an unique id inside of a GpsRenderer and IScene.
     */
    protected open external fun uid(): Long
    /**
     * Unique only within one renderer or scene, so it is not a global key across scenes.
     */
    fun getUid(): Long {
        return uid()
    }

    /**
     * Assigns the given image values to the current one.
     * @param value a Image object.
     */
    open external fun assign(value: Image)

    /**
     * Compares this object with the specified object for equality.
     * @param value the object to compare with.
     * @return True if <code>value</code> is the same as this image
     */
    open external fun isEqualTo(value: Image): Boolean


    /**
     * Returns false if this image is created with default constructor and has a default value, otherwise returns true
     */
    open external fun isValid(): Boolean

    /**
     * Mehtod that creates a Java Image object alloc.
     */
    override external fun nativeAlloc(): Long

    /**
     * Method is called when SDK's core destructor is called.
     * @param address memory address of the native object.
     */
    override external fun releaseNative(address: Long)

    /**
     * Renders the image into the given bitmap.
     */
    open external fun render(bitmap: IBitmap): Int

    /**
     * Converts this image to a Bitmap of the given size.
     * @return a converted bitmap of this image
     */
    fun asBitmap(width: Int, height: Int): Bitmap? {
        // The conversion is done by GemUtilImages, which gives null on failure.
        return GemUtilImages.asBitmap(this, width, height)
    }
}
