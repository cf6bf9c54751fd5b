/*
 * Runs a story search against the affiliate's arcio/ans endpoint and returns a cold flow of
 * loading state, then results or an error. Successful results get an ad slot after each chunk of
 * stories. The instance keeps state across calls: the ad-type counter carries over between
 * searches, and only the first AD slot it ever builds is marked loaded. initPubMaticAd2Factory
 * must be called before a PubMatic banner is built.
 */
package com.bravevan.data.restructure.repository

import com.bravevan.data.restructure.mappers.dto.toStoryItem
import com.bravevan.domain.ads.pubMatic.PubMaticAd2Factory
import com.bravevan.domain.affiliateinfo.AffiliateInfo
import com.bravevan.domain.model.analytics.PageType
import com.bravevan.domain.model.ui.stories.StoryItem
import com.bravevan.domain.model.ui.stories.StoryItemType
import com.bravevan.domain.network.AdvanceResult
import com.bravevan.domain.repository.SearchRepository
import com.bravevan.domain.usecases.configuration.GetAffiliateUrlUseCase
import com.bravevan.networkcore.datasource.search.RemoteSearchDataSource
import com.google.android.gms.ads.AdSize
import com.pubmatic.sdk.openwrap.banner.POBBannerView

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class SearchRepositoryImp
@Inject
constructor(
    private val remoteSearchDataSource: RemoteSearchDataSource,
    private val getAffiliateUrlUseCase: GetAffiliateUrlUseCase,
    private val affiliateInfo: AffiliateInfo,
    private val scope: CoroutineScope,
) : SearchRepository {
    // Never reset, so at most one AD slot per instance gets bannerLoaded = true.
    private var isAdLoaded: Boolean = false
    private lateinit var pubMaticAd2Factory: PubMaticAd2Factory
    // Starts at -1 so the first pre-increment gives 0, which selects the first type.
    private var adIndex = -1

    // Must run before getBanner builds a PubMatic banner; until then the lateinit field throws
    // when read.
    override fun initPubMaticAd2Factory(pubMaticAd2Factory: PubMaticAd2Factory) {
        this.pubMaticAd2Factory = pubMaticAd2Factory
    }

    // With Nativo enabled, slots alternate NATIVO then AD; otherwise every slot is AD.
    private fun getTypes(): Array<StoryItemType> = if (affiliateInfo.nativoEnabled) {
        arrayOf(StoryItemType.NATIVO, StoryItemType.AD)
    } else {
        arrayOf(StoryItemType.AD, StoryItemType.AD)
    }

    // Example: 7 stories with adInRiverAfter 3 give chunks of 3, 3 and 1, and each chunk is
    // followed by an ad, giving 10 items. A trailing short chunk also gets an ad, and empty input
    // gives an empty list; chunked requires a positive size.
    override fun returnWithAds(data: List<StoryItem>): List<StoryItem> {

        val partitionedData = data.chunked(affiliateInfo.adInRiverAfter)
            .map { it.toMutableList() }
        val newList = ArrayList<StoryItem>()
        partitionedData.forEach { storyItemList ->


            val currentType = getTypes()[if (++adIndex % 2 == 0) 0 else 1]
            val adStoryItem = StoryItem(type = currentType)
            adStoryItem.banner = getBanner(currentType)
            // Only AD slots can take the one-time loaded flag, so a NATIVO slot never uses it up.
            if (!isAdLoaded && adStoryItem.type == StoryItemType.AD) {
                adStoryItem.bannerLoaded = true
                isAdLoaded = true
            }
            storyItemList.add(adStoryItem)
            newList.addAll(storyItemList)
        }
        return newList.toList()
    }

    override fun searchStoryItems(searchText: String): Flow<AdvanceResult<List<StoryItem>>> {
        // Emits ShowLoading(true), then ShowLoading(false) after the request, then Success or
        // Error; any other result type ends the flow after the loading emissions.
        return flow {
            emit(AdvanceResult.ShowLoading(true))
            // escape the text so it stays a single JSON string value
            val escapedSearchText = searchText.replace("\\", "\\\\").replace("\"", "\\\"")
            // The query must match every search word across content, headline and description, and
            // keeps only published items of type story.
            val query =
                "{\"query\": {\"filtered\": {\"query\": {\"multi_match\": {\"query\": \"${escapedSearchText}\", \"type\": \"cross_fields\", \"fields\": [\"content_elements.content\", \"headlines.basic\", \"description.basic\"], \"operator\": \"and\"}}, \"filter\": {\"bool\": {\"must\": [{\"term\": {\"type\": \"story\"}},{\"term\": {\"revision.published\": true}}]}}}}}"
            val queryParam =
                mapOf("website" to affiliateInfo.affiliateWithoutCom, "size" to 30, "sort" to "display_date:desc", "body" to query)
            val result = remoteSearchDataSource.getSearchBy("https://www.${affiliateInfo.affiliateWithoutCom}.com/arcio/ans", queryParam)
            emit(AdvanceResult.ShowLoading(false))
            if (result is AdvanceResult.Success) {
                val listOfStoryItem: List<StoryItem> =
                    result.response.map { it.toStoryItem(getAffiliateUrlUseCase()) }

                val mappedAd =
                    returnWithAds(listOfStoryItem)
                emit(AdvanceResult.Success(mappedAd))
            } else if (result is AdvanceResult.Error) {
                emit(result)
            }
        }
    }

    // Returns null for NATIVO slots or when PubMatic is disabled, so the lateinit factory is read
    // only for AD slots with PubMatic on.
    override fun getBanner(type: StoryItemType): POBBannerView? =
        if (affiliateInfo.isPubmaticEnabled && type == StoryItemType.AD) {
            pubMaticAd2Factory.create().getBanner(PageType.APP_INDEX, AdSize.MEDIUM_RECTANGLE)

        } else {
            null
        }

}
