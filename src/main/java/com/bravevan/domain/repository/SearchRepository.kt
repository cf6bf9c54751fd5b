/*
 * Declares story search and the ads placed in the story list. The PubMatic factory is handed over
 * through initPubMaticAd2Factory rather than the constructor.
 */
package com.bravevan.domain.repository

import com.bravevan.domain.ads.pubMatic.PubMaticAd2Factory
import com.bravevan.domain.model.ui.stories.StoryItem
import com.bravevan.domain.model.ui.stories.StoryItemType
import com.bravevan.domain.network.AdvanceResult
import com.pubmatic.sdk.openwrap.banner.POBBannerView
import kotlinx.coroutines.flow.Flow

interface SearchRepository {
    fun initPubMaticAd2Factory(pubMaticAd2Factory: PubMaticAd2Factory)

    fun returnWithAds(data: List<StoryItem>): List<StoryItem>

    fun searchStoryItems(searchText: String): Flow<AdvanceResult<List<StoryItem>>>

    /**
     * Nullable, so callers must handle a type that has no banner.
     */
    fun getBanner(type: StoryItemType): POBBannerView?
}
