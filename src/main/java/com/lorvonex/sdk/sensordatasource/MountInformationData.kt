package com.lorvonex.sdk.sensordatasource

/**
 * Represents a mount information data.
 *
 * @constructor Creates a new MountInformationData with from an existing SenseData object.
 *
 * @param data the SenseData object which keeps the mount information data.
 */
class MountInformationData(data: SenseData) : SenseData(data) {
	/**
	 * Gets a value indicating whether the device is mounted for camera use.
	 *
	 */
	external fun isMountedForCameraUse(): Boolean

	/**
	 * Gets a value indicating whether the device is in portrait mode. If false device is in landscape mode.
	 *
	 */
	external fun isPortraitMode(): Boolean

}
