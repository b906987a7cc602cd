/*
 * Exposes an ImageReader surface to the camera and hands each new frame to onNewImage on the main
 * thread. The constructor registers the listener through start(). stop() sets a releasing flag,
 * closes the reader and drops the handler. A frame is only valid inside the callback, because it
 * is closed right after the callback returns.
 */
package com.lorvonex.sensors

import android.media.Image
import android.media.ImageReader
import android.os.Handler
import android.os.Looper
import android.view.Surface
import java.util.concurrent.atomic.AtomicBoolean

class ImageExtractorSurface(
    val width: Int,
    val height: Int,
    private val imageFormat: Int,
    val onNewImage: (image: Image) -> Unit
) : CameraSensor.ISurfaceWrapper() {

    /**
     * The last argument is the reader's maximum image count, so at most two frames can be held at
     * once.
     */
    private val mImageReader: ImageReader =
        ImageReader.newInstance(width, height, imageFormat,2)
    private val mIsReleasing = AtomicBoolean()
    private var mHandler: Handler? = null


    /**
     * When stop() has already run, the callback returns without touching the closed reader.
     */
    private val mSurfaceListener = ImageReader.OnImageAvailableListener {

        if (mIsReleasing.get()) {
            return@OnImageAvailableListener
        }

        var image: Image? = null
        try {
            // acquireLatestImage skips older queued frames and returns null when none is ready; in
            // that case the callback simply returns.
            image = it.acquireLatestImage() ?: return@OnImageAvailableListener
            onNewImage(image)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // The image is closed in finally so that its slot goes back to the reader even if
            // onNewImage throws; otherwise both slots would fill up and no more frames would
            // arrive.
            image?.close()
        }
    }

    init {
        start()
    }

    fun finalize() {
        stop()
    }

    fun start() {
        // A main-looper handler makes onNewImage run on the UI thread.
        mHandler = Handler(Looper.getMainLooper())
        mIsReleasing.set(false)
        mImageReader.setOnImageAvailableListener(mSurfaceListener, mHandler!!)
    }

    fun stop() {
        // The flag is set before close so that a callback already queued bails out instead of
        // reading from a closed reader.
        mIsReleasing.set(true)
        mImageReader.close()
        mHandler = null
    }

    override val surface: Surface
        get() = mImageReader.surface
}
