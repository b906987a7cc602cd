package com.lorvonex.sdk.routesandnavigation

import com.lorvonex.sdk.core.Rgba
import com.lorvonex.sdk.util.GemNativeObj

/**
 * An object specifying the render settings for a lane image.
 */
class LaneImageRenderSettings(backgroundColor : Rgba? = null,
                              activeColor : Rgba? = null,
                              inactiveColor : Rgba? = null) : GemNativeObj()  {

    override external fun releaseNative(address: Long)

    override external fun nativeAlloc(): Long

    /*get*/private external fun backgroundColor(): Rgba

    /*set*/private external fun nSetBackgroundColor(value: Rgba)

    /*get*/private external fun activeColor(): Rgba

    /*set*/private external fun nSetActiveColor(value: Rgba)

    /*get*/private external fun inactiveColor(): Rgba

    /*set*/private external fun nSetInactiveColor(value: Rgba)

    /**
     * The color of the image background.
     */
    var backgroundColor
        get() = backgroundColor()
        set(value) = nSetBackgroundColor(value)

    /**
     * The color representing active lanes in the image.
     */
    var activeColor
        get() = activeColor()
        set(value) = nSetActiveColor(value)


    /**
     * The color representing inactive lanes in the image.
     */
    var inactiveColor
        get() = inactiveColor()
        set(value) = nSetInactiveColor(value)

    /**
     * Inside init, the bare names refer to the constructor parameters, which shadow the
     * properties. The this. prefix is what sends each non-null value to its native setter. A null
     * argument leaves that color at the native default.
     */
    init{
        backgroundColor?.let { this.backgroundColor = it}
        activeColor?.let{ this.activeColor = it}
        inactiveColor?.let{ this.inactiveColor = it}
    }
}
