package com.lorvonex.sdk.core

import com.lorvonex.sdk.util.GemNativeObj

/**
 * Built only around an existing native address, with isRef chosen by the caller.
 */
class TransferStatistics(address: Long, isRef: Boolean) : GemNativeObj(address, isRef) {
    /**
     * Getter for a specific network type [ENetworkType].
     */
    external fun getDownload(networkType: Int): Long

    /**
     * Retrieve number of requests total.
     *
     * @param networkType An ENetworkType enumeration value networkType of interest.
     */
    external fun getRequests(networkType: Int): Long

    /**
     * Getter for a specific network type [ENetworkType].
     */
    external fun getUpload(networkType: Int): Long

    /**
     * The per-network getters above take an ENetworkType value as an Int. These three back the
     * properties below and take no network type.
     */
    private external fun requests(): Long

    private external fun upload(): Long

    private external fun download(): Long

    val requests: Long
        get() = requests()

    val upload: Long
        get() = upload()

    val download: Long
        get() = download()

    external override fun releaseNative(address: Long)

    external fun resetStatistics()
}
