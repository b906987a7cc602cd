/*
 * Keeps SocialLabelCustomization as a deprecated alias of SocialLabelListener.
 */
package com.lorvonex.sdk.core

@Deprecated(message = "Will be removed by 18.08.2022", ReplaceWith(expression = "SocialLabelListener"))
typealias SocialLabelCustomization = SocialLabelListener
