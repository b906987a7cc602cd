package com.lorvonex.sdk.d3scene

import android.util.Log
import com.lorvonex.sdk.core.Rect
import com.lorvonex.sdk.core.enums.EImagePixelFormat
import com.lorvonex.sdk.util.GemNativeObj

/**
 * Kotlin wrapper over a native graphics context. Every property getter calls native code on each
 * read, so nothing is cached here and values can change between reads.
 */
@Suppress("UNUSED")
open class IOpenGLContext : GemNativeObj {
    /**
     * Protected, so only subclasses can create an instance without an existing native address.
     */
    protected constructor() : super()
    /**
     * Wraps a native object that already exists at the given address.
     */
    constructor(address: Long) : super(address)

    val encoding: EImagePixelFormat
        get() {
            return encoding()
        }
    
    protected open fun encoding(): EImagePixelFormat {
        val res: Int = nEncoding()
        // Native value is matched against the numeric string form of each constant
        var result: EImagePixelFormat? = null
        // If no constant matches, first() throws and the error is logged. The !! below then throws
        // NullPointerException, so an unknown native value always reaches the caller as an
        // exception.
        try {
            result = EImagePixelFormat.values().first { it.toString().toInt() == res }
        } catch (e: Exception) {
            Log.e("GEMSDK", "EnumHelp.fromInt ERROR. Type: ${EImagePixelFormat::class}, value: $res  !!")
        }
        return result!!
    }

    /**
     * Internal use only. Will be private/internal asap.
     */
    @Suppress("API WARNING")
    @Deprecated("Internal use only. Will be private/internal asap.")
    protected fun encodingInt(): Int {
        // Goes through encoding(), so an unmapped native value throws here as well instead of
        // returning the raw integer.
        return encoding().value
    }

    val viewport: Rect
        get() {
            return viewport()
        }
    val systemContext: Long
        get() {
            return systemContext()
        }
    val dpi: Int
        get() {
            return dpi()
        }
    val pixelRatio: Float
        get() {
            return pixelRatio()
        }
    val displayType: EDisplayType
        get() {
            return displayType()
        }

    protected open external fun viewport(): Rect


    protected open external fun systemContext(): Long


    protected open external fun dpi(): Int


    protected open external fun pixelRatio(): Float


    /**
     * Same lookup as encoding(). The match depends on EDisplayType.toString returning the numeric
     * code.
     */
    protected open fun displayType(): EDisplayType {
        val res: Int = nDisplayType()
        var result: EDisplayType? = null
        try {
            result = EDisplayType.values().first { it.toString().toInt() == res }
        } catch (e: Exception) {
            Log.e("GEMSDK", "EnumHelp.fromInt ERROR. Type: ${EDisplayType::class}, value: $res  !!")
        }
        return result!!
    }

    /**
     * Internal use only. Will be private/internal asap.
     */
    @Suppress("API WARNING")
    @Deprecated("Internal use only. Will be private/internal asap.")
    protected fun displayTypeInt(): Int {
        // Converts native int to enum and back to int, so an unknown code throws rather than
        // passing through.
        return displayType().value
    }



    protected open external fun fontModifiers(): Pair<Float, Boolean>? 


    protected open external fun textureScaleFactor(): Float


    protected open external fun safeArea(): Rect
    
    val fontModifiers: Pair<Float, Boolean>?
        get() {
            return fontModifiers()
        }
    val textureScaleFactor: Float
        get() {
            return textureScaleFactor()
        }
    val safeArea: Rect
        get() {
            return safeArea()
        }

    /**
     * The numbers must equal the native codes. toString returns the number as text, and the lookup
     * in outputBufferType() depends on that.
     */
    enum class EOutputBufferType(val value:Int) {
        RenderBuffer(0), 
        FrameBuffer(1), 
        ;
        override fun toString():String{
            return value.toString()
        }
    }
    
    protected open fun outputBufferType(): EOutputBufferType {
        val res: Int = nOutputBufferType()
        var result: EOutputBufferType? = null
        try {
            // Because toString yields value as text, this test is equivalent to value == res.
            result = EOutputBufferType.values().first { it.toString().toInt() == res }
        } catch (e: Exception) {
            Log.e("GEMSDK", "EnumHelp.fromInt ERROR. Type: ${EOutputBufferType::class}, value: $res  !!")
        }
        return result!!
    }

    /**
     * Internal use only. Will be private/internal asap.
     */
    @Suppress("API WARNING")
    @Deprecated("Internal use only. Will be private/internal asap.")
    protected fun outputBufferTypeInt(): Int {
        return outputBufferType().value
    }

    val outputBufferType: EOutputBufferType
        get() {
            return outputBufferType()
        }

    /**
     * Display type of the context; toString returns the number as text, as displayType() needs.
     */
    enum class EDisplayType(val value:Int) {
        Common(0),
        ;
        override fun toString():String{
            return value.toString()
        }
    }

    /**
     * Query satisfied renderer capabilities. Checks whether a specific GraphicsContext flag is supported.
     * @param qCap A GraphicsContext capability flag (specific to Gem SDK implementation). @see ECapability
     * @return @returnTrue/@returnFalse.
     */
    
    open fun getCapability(qCap: ECapability): Boolean {
        // Only the numeric code crosses into native code; the enum itself is never passed.
        return nGetCapability(qCap.value)
    }

    /**
     * Internal use only. Will be private/internal asap.
     */
    @Suppress("API WARNING")
    @Deprecated("Internal use only. Will be private/internal asap.")
    protected fun getCapabilityAsInt(qCap: Int): Boolean {
        var result: ECapability? = null
        // An int with no ECapability constant is logged and then fails with NullPointerException
        // at the !! below, so native code is never called for it.
        try {
            result = ECapability.values().first { it.toString().toInt() == qCap }
        } catch (e: Exception) {
            Log.e("GEMSDK", "EnumHelp.fromInt ERROR. Type: ${ECapability::class}, value: $qCap  !!")
        }
        return getCapability(result!!)
    }

    /**
     * Perform an action related with the underlying native graphics context.
     * @param act	Action to be performed
     * @return @returnTrue/@returnFalse.
     */
    open fun doAction(act: EAction): Boolean {
        // The native side receives act.value, so the constant numbers in EAction must stay in line
        // with native codes.
        return nDoAction(act.value)
    }

    /**
     * Internal use only. Will be private/internal asap.
     */
    @Suppress("API WARNING")
    @Deprecated("Internal use only. Will be private/internal asap.")
    protected fun doActionAsInt(act: Int): Boolean {
        var result: EAction? = null
        try {
            // Same as getCapabilityAsInt: an unknown int logs, then throws before doAction runs.
            result = EAction.values().first { it.toString().toInt() == act }
        } catch (e: Exception) {
            Log.e("GEMSDK", "EnumHelp.fromInt ERROR. Type: ${EAction::class}, value: $act  !!")
        }
        return doAction(result!!)
    }

    private external fun nDisplayType(): Int

    private external fun nDoAction(act: Int): Boolean

    /**
     * Initializes Open GL.
     * @return @returnTrue/@returnFalse.
     */
    open external fun initialize(): Boolean

    /**
     * Make this scene current for rendering.
     * @return @returnTrue/@returnFalse.
     */
    open external fun makeCurrent(): Boolean

    /**
     * Disable this scene for rendering.
     * @return @returnTrue/@returnFalse.
     */
    open external fun doneCurrent(): Boolean

    /**
     * Mark this scene as needing a render. No-op if system has not been initialized.
     *
     */
    open external fun needsRender(): Unit

    /**
     * Check if the implementation has been initialized.
     * @return @returnTrue/@returnFalse.
     */
    open external fun isInitialized(): Boolean

    /**
     * Query capability of delayed initialization. Some rendering back-ends require some extra work, such as
     * loading resources asynchronously before calling [IOpenGLContext.initialize]. For these RenderBackend, this function
     * will return true.
     * Call this function before [IOpenGLContext.initialize].
     */
    open external fun isDelayedInitializationRequired(): Boolean

    private external fun nEncoding(): Int

    private external fun nGetCapability(qCap: Int): Boolean

    /**
     * Native counterpart that releases the context at the given address.
     */
    override protected external fun releaseNative(address: Long)

    private external fun nOutputBufferType(): Int

    /**
     * Values are sent as is to nGetCapability; renumbering breaks the native match.
     */
    enum class ECapability(val value:Int) {
        MsaaPixelFormat(0), 
        MsaaFbo(1), 
        ;
        override fun toString():String{
            return value.toString()
        }
    }

    /**
     * Values are sent as is to nDoAction; renumbering breaks the native match.
     */
    enum class EAction(val value:Int) {
        FboDownSample(0), 
        FboMultiSample(1), 
        ;
        override fun toString():String{
            return value.toString()
        }
    }


}
