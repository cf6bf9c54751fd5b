/*
 * Creates PubMatic banner views tied to the injected context.
 */
package com.bravevan.domain.ads.pubMatic

import android.content.Context
import com.bravevan.domain.model.analytics.PageType
import com.google.android.gms.ads.AdSize
import com.pubmatic.sdk.openwrap.banner.POBBannerView
import javax.inject.Inject

class PubMaticAd2Factory @Inject constructor(private val context: Context) {
    /**
     * Each call gives a new PubMaticAd2 that holds the same context.
     */
    fun create(): PubMaticAd2 = PubMaticAd2(context)
}

/**
 * Builds PubMatic banners, one ad unit per page type.
 */
class PubMaticAd2(private val context: Context) {
    /**
     * The ad unit id is app/ followed by the page type's name in lower case, so APP_INDEX gives
     * app/app_index.
     */
    fun getBanner(pageType: PageType, adSize: AdSize): POBBannerView =
        POBBannerView(context, "app/${pageType.name.lowercase()}", adSize)
}
