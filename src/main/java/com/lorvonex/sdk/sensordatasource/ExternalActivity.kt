package com.lorvonex.sdk.sensordatasource

/**
 * The [ExternalActivity] class is a special [SenseData] that can be created outside the igo core
 * and can be used with [ExternalDataSource].
 *
 * @constructor Creates a new instance of ExternalActivity.
 *
 * @param address The memory address of the ExternalActivity instance.
 *
 * @see SenseData
 */
class ExternalActivity internal constructor(address: Long) : SenseData(address) {
    /**
     * The constructor is internal, so produceExternalActivity is the only way to build one from
     * outside the module. type and confidence are plain integers taken from the
     * PhysicalActivityData enums, and no range check is done on this side.
     */
    companion object {
        /**
         * A static function to produce a new ExternalActivity instance.
         *
         * @param acquisitionTimestamp The time when the data were acquired.
         * @param type The type of the activity. For representation of all possible values refer to [PhysicalActivityData.ActivityType].
         * @param confidence The confidence of the activity type. For representation of all possible values refer to [PhysicalActivityData.ActivityConfidence].
         *
         * @return A new ExternalActivity instance.
         *
         * @see SenseData
         */
        external fun produceExternalActivity(acquisitionTimestamp: Long, type: Int, confidence: Int): ExternalActivity

    }

    /**
     * Function which releases the memory for the ExternalActivity instance. It should be called in the close method to avoid memory leakage.
     */
    override external fun releaseNative(address: Long)
}
