package com.lorvonex.sdk.core

import android.content.Context

import com.lorvonex.sdk.R

/**
 * Class representing error codes such as:
 *  - the generic error not defined
 *  - the activation error raised during the activation of the SDK
 *  - cancel error
 *  - etc..
 */

object GemError {
    /**
     * Get the message from the error code
     * @param error - error code described in the [GemError] class.
     * @param baseContext - Either Application context or Activity context is needed.
     * @return [String] containing the message of the received error code.
     */
    fun getMessage(error: Int, baseContext: Context? = null): String {
        // Engine-supplied details take priority. The bundled string resources are used only when
        // the engine returns an empty text for this code.
        val engineErrorMsg = GemSdk.getErrorDetails(error)
        if (engineErrorMsg.isNotEmpty())
            return engineErrorMsg

        return try {
            // With no context this returns an empty string. Any exception from the resource lookup
            // also yields an empty string, so callers never get an exception from here.
            baseContext?.getString(getIdRStringMapped(error)) ?: ""
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * Maps a code to a string resource id. Codes without their own entry, such as Exist, Io and
     * MissingCapability, fall through to the general message.
     */
    private fun getIdRStringMapped(value: Int): Int {
        return when (value) {
            NoError -> R.string.eStrOk
            General -> R.string.eStrErrMsgKGeneral
            Activation -> R.string.eStrTempLicenseRequiredHighlight
            Cancel -> R.string.eStrErrMsgKCancel
            NotSupported -> R.string.eStrErrMsgKNotSupported
            AccessDenied -> R.string.eStrErrMsgKAccessDenied
            ReadonlyDrive -> R.string.eStrErrMsgKReadonlyDrive
            NoDiskSpace -> R.string.eStrErrMsgKNoDiskSpace
            InUse -> R.string.eStrErrMsgKInUse
            NotFound -> R.string.eStrErrMsgKNotFound
            OutOfRange -> R.string.eStrErrMsgKOutOfRange
            Invalidated -> R.string.eStrErrMsgKInvalidated
            NoMemory -> R.string.eStrErrMsgKNoMemory
            InvalidInput -> R.string.eStrErrMsgKInvalidInput
            ReducedResult -> R.string.eStrErrMsgKReducedResult
            Required -> R.string.eStrErrMsgKRequired
            NoRoute -> R.string.eStrErrMsgKNoRoute
            WaypointAccess -> R.string.eStrErrMsgKWaypointAccess
            RouteTooLong -> R.string.eStrErrMsgKRouteTooLong
            InternalAbort -> R.string.eStrErrMsgKInternalAbort
            // All connection and transport failures share one "no connection" message. This
            // includes Connection, NetworkFailed, NoConnection, ConnectionRequired, SendFailed,
            // ReceivingFailed, NetworkTimeout and both resolve failures.
            Connection -> R.string.eStrErrMsgKNoConnection
            NetworkFailed -> R.string.eStrErrMsgKNoConnection
            NoConnection -> R.string.eStrErrMsgKNoConnection
            ConnectionRequired -> R.string.eStrErrMsgKNoConnection
            SendFailed -> R.string.eStrErrMsgKNoConnection
            ReceivingFailed -> R.string.eStrErrMsgKNoConnection
            CouldNotStart -> R.string.eStrErrMsgKCouldNotStart
            NetworkTimeout -> R.string.eStrErrMsgKNoConnection
            NetworkCouldntResolveHost -> R.string.eStrErrMsgKNoConnection
            NetworkCouldntResolveProxy -> R.string.eStrErrMsgKNoConnection
            NetworkCouldntResume -> R.string.eStrErrMsgKNetworkCouldntResume
            // NotLoggedIn shows the content-store-not-opened message.
            NotLoggedIn -> R.string.eStrErrMsgKContentStoreNotOpened
            Suspended -> R.string.eStrErrMsgKSuspended
            UpToDate -> R.string.eStrErrMsgKUpToDate
            ResourceMissing -> R.string.eStrErrResourceMissingReinstall
            // OperationTimeout reuses the network-timeout message, while NetworkTimeout itself
            // maps to the "no connection" message.
            OperationTimeout -> R.string.eStrErrMsgKNetworkTimeout
            Busy -> R.string.eStrErrMsgKGeneral
            Expired -> R.string.eStrErrMsgKGeneral
            Scheduled -> R.string.eStrErrMsgKGeneral
            SSLConnectFail -> R.string.eStrErrMsgKGeneral
            LowBattery -> R.string.eStrErrMsgKGeneral
            Overheated -> R.string.eStrErrMsgKGeneral
            // These codes are listed explicitly but get the same general message as the else
            // branch.
            EngineNotInitialized -> R.string.eStrErrMsgKGeneral
            else -> R.string.eStrErrMsgKGeneral
        }
    }

    /**
     * Only zero and negative codes can be errors, and Cancel is not treated as one. For example,
     * -1 gives true, while -3 (Cancel), 0 and 5 give false.
     */
    fun isError(errorCode: Int): Boolean = errorCode <= 0 && errorCode != NoError && errorCode != Cancel

    /** No error has occurred. */
    const val NoError: Int = 0

    /** Unknown error - no information about the error is available. */
    const val General: Int = -1

    /** Activation error. */
    const val Activation: Int = -2

    /** Operation has been cancelled. */
    const val Cancel: Int = -3

    /** Operation is not supported (on this configuration) */
    const val NotSupported: Int = -4

    /** File or object already exists. */
    const val Exist: Int = -5

    /** I/O error (device unavailable or not present) */
    const val Io: Int = -6

    /** Access denied. */
    const val AccessDenied: Int = -7

    /** The target resides on a read-only drive. */
    const val ReadonlyDrive: Int = -8

    /** Insufficient disk space for the intended operation. */
    const val NoDiskSpace: Int = -9

    /** File/Object is being used. */
    const val InUse: Int = -10

    /** File/Object not found. */
    const val NotFound: Int = -11

    /** Value out of range. */
    const val OutOfRange: Int = -12

    /** Invalidated argument (object). */
    const val Invalidated: Int = -13

    /** No memory buffer. */
    const val NoMemory: Int = -14

    /** Invalid input */
    const val InvalidInput: Int = -15

    /** Result is based on a reduced dataset. */
    const val ReducedResult: Int = -16

    /** Operation required. */
    const val Required: Int = -17

    /** No route was found. */
    const val NoRoute: Int = -18

    /** A way point cannot be accessed. */
    const val WaypointAccess: Int = -19

    /** Route exceeds maximum range. */
    const val RouteTooLong: Int = -20

    /** Internal abort of operation. */
    const val InternalAbort: Int = -21

    /** Operation requires a network connection. */
    const val Connection: Int = -22

    /** Network operation failed. */
    const val NetworkFailed: Int = -23

    /** No network connection available. */
    const val NoConnection: Int = -24

    /** Network connection required. */
    const val ConnectionRequired: Int = -25

    /** Sending network data failed. */
    const val SendFailed: Int = -26

    /** Receiving network data failed. */
    const val ReceivingFailed: Int = -27

    /** A download could not be started. */
    const val CouldNotStart: Int = -28

    /** A network timeout occurred. */
    const val NetworkTimeout: Int = -29

    /** The host name could not be resolved. */
    const val NetworkCouldntResolveHost: Int = -30

    /** The proxy name could not be resolved. */
    const val NetworkCouldntResolveProxy: Int = -31

    /** Network request could not be resumed. */
    const val NetworkCouldntResume: Int = -32

    /** User is not logged in. */
    const val NotLoggedIn: Int = -33

    /** Operation suspended. */
    const val Suspended: Int = -34

    /** No update necessary, content already up to date. */
    const val UpToDate: Int = -35

    /** Resource missing, requires reinstall */
    const val ResourceMissing: Int = -36

    /** Operation timeout */
    const val OperationTimeout: Int = -37

    /** Component busy. */
    const val Busy: Int = -38

    /** Expired*/
    const val Expired: Int = -39

    /** Engine not initialized */
    const val EngineNotInitialized: Int = -40

    /** Operation scheduled*/
    const val Scheduled: Int = -41

    /** SSL connect error*/
    const val SSLConnectFail: Int = -42

    /** Not enough battery available*/
    const val LowBattery: Int = -43

    /** Operation not allowed due to overheated environment*/
    const val Overheated: Int = -44

    /** A required capability is missing. */
    const val MissingCapability: Int = -45
}
