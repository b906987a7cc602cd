/*
 * Specializes the generic overlay info for the reports overlay, with uid, name, image and category
 * lookups answered natively. It adds country-aware lookups returning SocialReportsOverlayCategory,
 * where both the country argument and the getCategoryByCountry result may be null.
 */
package com.lorvonex.sdk.core

import com.lorvonex.sdk.d3scene.OverlayCategory
import com.lorvonex.sdk.d3scene.OverlayInfo

class SocialReportsOverlayInfo(
    address: Long,
    isRef: Boolean,
) : OverlayInfo(address, isRef) {
    protected override external fun uid(): Int

    protected override external fun name(): String?

    protected override external fun image(): Image?

    protected override external fun categories(): ArrayList<OverlayCategory>

    override external fun getCategory(categoryId: Int): OverlayCategory

    external fun getCategoryByCountry(
        categoryId: Int,
        country: String?,
    ): SocialReportsOverlayCategory?

    external fun getCategories(country: String?): ArrayList<SocialReportsOverlayCategory>

    override external fun hasCategories(categoryId: Int): Boolean

    override external fun releaseNative(address: Long)
}
