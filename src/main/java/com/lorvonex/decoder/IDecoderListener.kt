/*
 * Base listener over a native object. Progress and format events are native methods, and the
 * default status handler hands the state's integer value to a native method.
 */
package com.lorvonex.decoder

import com.lorvonex.internal.GpNativeObj
import com.lorvonex.internal.RunningObject

open class IDecoderListener : GpNativeObj {
    constructor() : super()

    constructor(address: Long) : super(address)

    open external fun onProgressChanged(progress: Long)

    open external fun onOutputFormatChanged()

    open fun onDecoderStatusChanged(status: RunningObject.EState) {
        nOnDecoderStatusChanged(status.value)
    }

    // PRIVATE
    private external fun nOnDecoderStatusChanged(status: Int)

    override external fun releaseNative(address: Long)
}
