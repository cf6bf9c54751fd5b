/*
 * Builds Taboola classic units for the article page.
 */
package com.bravevan.domain.ads.taboola

import android.content.Context
import com.taboola.android.TBLClassicUnit
import javax.inject.Inject

class TaboolaAd @Inject constructor(private val context: Context) {
    /**
     * Each call makes a new unit for the given page URL, always using the below-article placement.
     */
    fun buildBelowArticleWidget(url: String): TBLClassicUnit = TBLClassicUnit(context, url, BELOW_ARTICLE)

    companion object {
        const val BELOW_ARTICLE = "Below Article Thumbnails"
    }
}
