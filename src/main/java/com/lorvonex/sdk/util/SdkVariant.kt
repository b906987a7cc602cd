package com.lorvonex.sdk.util

/**
 * Contains information about the package
 */
object SdkVariant {
    /**
     * Application display name
     */
    const val ApplicationDisplayName = "GEMSDK"

    /**
     * Application name
     */
    const val ApplicationName = "gemsdk"

    /**
     * Application website
     */
    const val ApplicationWebsite = "www.sdkvendor.example"

    /**
     * Application intent
     */
    const val ApplicationIntent = "gemsdk://"

    /**
     * Application version major
     */
    const val VersionMajor = 7

    /**
     * Application version minor
     */
    const val VersionMinor = 1

    /**
     * The variant string
     */
    const val VariantString = "Final"

    /**
     * SHA1 of the sdk build
     */
    const val BuildSha1Sdk = "3B6E4D62"

    /**
     * Build year
     */
    const val BuildYear = "24"

    /**
     * Build week
     */
    const val BuildWeek = "25"

    /**
     * Full version string
     */
    const val VersionString = "7.1.24.25.3B6E4D62"
}
