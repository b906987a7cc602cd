/*
 * Groups integer feature identifiers as compile-time constants visible only inside this module.
 */
package com.lorvonex.sdk.core

internal object FeatureIds {
    const val DebugFeatureId: Int = 20091130
    const val LocalizationFeatureId: Int = 20100222
    const val TtsLocalizationFeatureId: Int = 20201202
    const val HttpDetailsFeatureId: Int = 20091215
    const val MapDebugDetalisFeatureId: Int = 20091216
    const val StressServerFeatureId: Int = 20210209
    /**
     * Traffic replay has two distinct identifiers, ending in 1 and 2, where every other feature
     * here has a single one.
     */
    const val TrafficReplayFeatureId1: Int = 202102101
    const val TrafficReplayFeatureId2: Int = 202102102
    const val TopicNotificationFeatureId: Int = 20210205
    const val PushNotificationFeatureId: Int = 20100721
}
