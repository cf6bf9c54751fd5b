/*
 * Stores ad objects by position index, so repeated calls for one index return the first object
 * built for it.
 */
package com.bravevan.myapplication.utils.cache

import com.bravevan.domain.ads.pubMatic.PubMaticAd2Factory
import com.bravevan.domain.affiliateinfo.AffiliateInfo
import com.bravevan.domain.model.analytics.PageType
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize

/**
 * One ad per position, kept: a PubMatic banner when PubMatic is on, else an AdRequest carrying
 * the page's targeting.
 */
class AdCache(
    private val pubMaticAd2Factory: PubMaticAd2Factory,
    private val affiliateInfo: AffiliateInfo,
) {
    private val cache = HashMap<Int, Any>()

    /**
     * Returns Any, either a factory banner or an AdRequest, so callers must tell the two apart by
     * type.
     */
    fun getCacheOrLoadNew(
        index: Int,
        pageType: PageType,
        adSize: AdSize,
        sectionUrl: String,
        tags: String?,
        url: String?,
    ): Any = cache.getOrPut(index) {
        // Only the first call for an index uses its arguments. For example, if index 3 is
        // requested twice with different page types, both calls return the same object.
        if (affiliateInfo.isPubmaticEnabled) {
            pubMaticAd2Factory.create().getBanner(pageType, adSize)
        } else {
            AdRequest.Builder()
                .addCustomTargeting("section", sectionUrl)
                .addCustomTargeting("tags", tags.orEmpty())
                .setContentUrl(url.orEmpty())
                .build()
        }
    }
}
