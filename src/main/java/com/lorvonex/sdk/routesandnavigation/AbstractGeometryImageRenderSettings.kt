/*
 * Holds four colors for rendering abstract geometry images: active and inactive, each with an
 * inner and an outer part. Every property reads or writes a native object directly. An instance
 * can be passed to AbstractGeometryImage.render or renderArrow.
 */
package com.lorvonex.sdk.routesandnavigation

import com.lorvonex.sdk.core.Rgba
import com.lorvonex.sdk.util.GemNativeObj

//-----------------------------------------------------------------------------
class AbstractGeometryImageRenderSettings : GemNativeObj
//-----------------------------------------------------------------------------
{
    var activeInnerColor: Rgba?
    get() = activeInnerColor()
    set(value) = nSetActiveInnerColor(value)

    var activeOuterColor: Rgba?
    get() = activeOuterColor()
    set(value) = nSetActiveOuterColor(value)

    var inactiveInnerColor: Rgba?
    get() = inactiveInnerColor()
    set(value) = nSetInactiveInnerColor(value)

    var inactiveOuterColor: Rgba?
    get() = inactiveOuterColor()
    set(value) = nSetInactiveOuterColor(value)

    // Default constructor
    constructor() : super()

    // Runs the default constructor first, then writes only the non-null arguments. A null argument
    // leaves that color as the native side starts it, rather than calling the setter with null.
    constructor(activeInner:Rgba? = null, activeOuter:Rgba? = null, inactiveInner:Rgba? = null, inactiveOuter:Rgba? = null) : this()
    {
        if (activeInner != null) activeInnerColor = activeInner
        if (activeOuter != null) activeOuterColor = activeOuter
        if (inactiveInner != null) inactiveInnerColor = inactiveInner
        if (inactiveOuter != null) inactiveOuterColor = inactiveOuter
    }

    private external fun activeInnerColor(): Rgba

    // Accepts null, which the public setter passes on unchanged; the other three setters work the
    // same way.
    private external fun nSetActiveInnerColor(value : Rgba?)

    private external fun activeOuterColor(): Rgba

    private external fun nSetActiveOuterColor(value : Rgba?)

    private external fun inactiveInnerColor(): Rgba

    private external fun nSetInactiveInnerColor(value : Rgba?)

    private external fun inactiveOuterColor(): Rgba

    private external fun nSetInactiveOuterColor(value : Rgba?)

    protected external override fun releaseNative(ref: Long)

    protected external override fun nativeAlloc(): Long
}
