/*
 * Passes recorder callbacks to native methods; the EState overload sends the state's number, e.g.
 * Running as 2, and native code frees the peer.
 */
package com.lorvonex.recorder

import com.lorvonex.internal.GpNativeObj
import com.lorvonex.internal.RunningObject

open class ICameraRecorderListener : GpNativeObj {
	constructor() : super()
	constructor(address: Long) : super(address)

	open fun onStateChanged(state: RunningObject.EState) = onStateChanged(state.value)
	private external fun onStateChanged(status: Int)

	open external fun onRecordingInterruption(interruptionReason: Int)

	override external fun releaseNative(address: Long)
}
