/*
 * Loads one story by id through the Arc search endpoint and prepares its body for display. The id
 * goes into a term query on _id, and the first hit is mapped with toStoryItem against the
 * affiliate URL. Ads and a closing Taboola element are then added to its elements. A search error
 * passes through unchanged.
 */
package com.bravevan.domain.usecases.stories

import com.bravevan.data.restructure.mappers.dto.toStoryItem
import com.bravevan.domain.affiliateinfo.AffiliateInfo
import com.bravevan.domain.model.AdvanceError
import com.bravevan.domain.model.ui.stories.StoryItem
import com.bravevan.domain.model.ui.stories.StoryItemType
import com.bravevan.domain.network.AdvanceResult
import com.bravevan.domain.network.exceptions.NetworkException
import com.bravevan.domain.usecases.configuration.GetAffiliateUrlUseCase
import com.bravevan.networkcore.datasource.search.RemoteSearchDataSource
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetStoryByUseCase @Inject constructor(
    private val remoteSearchDataSource: RemoteSearchDataSource,
    private val getAffiliateUrlUseCase: GetAffiliateUrlUseCase,
    private val affiliateInfo: AffiliateInfo,
) {

    /**
     * The story with this id, or an Error when the search fails or finds nothing. Its elements get
     * an AD after every full run of adInRiverAfter elements, and a TABOOLA at the end.
     */
    operator fun invoke(storyId: String): Flow<AdvanceResult<StoryItem>> = flow {
        // Backslashes are escaped before quotes; escaping quotes first would leave their added
        // backslashes to be doubled again.
        val escapedId = storyId.replace("\\", "\\\\").replace("\"", "\\\"")
        val query = "{\"query\": {\"term\": {\"_id\": \"$escapedId\"}}}"
        // size 1 asks the search for a single hit.
        val params = mapOf("website" to affiliateInfo.affiliateWithoutCom, "size" to 1, "body" to query)
        val result = remoteSearchDataSource.getSearchBy("https://www.${affiliateInfo.affiliateWithoutCom}.com/arcio/ans", params)
        if (result is AdvanceResult.Success) {
            // An empty hit list gives null here, which is reported below as an UnexpectedException
            // with an empty message.
            val story = result.response.firstOrNull()?.toStoryItem(getAffiliateUrlUseCase())
            if (story == null) {
                emit(AdvanceResult.Error(AdvanceError(exception = NetworkException.UnexpectedException("", null))))
            } else {
                // The Taboola element is appended after the ads are placed, so it is always the
                // last element.
                story.elements = withAds(story.elements.orEmpty()) + StoryItem(type = StoryItemType.TABOOLA)
                emit(AdvanceResult.Success(story))
            }
        } else if (result is AdvanceResult.Error) {
            emit(result)
        }
    }

    private fun withAds(elements: List<StoryItem>): List<StoryItem> {
        val every = affiliateInfo.adInRiverAfter
        // For example, with adInRiverAfter 3, seven elements become e1 e2 e3 AD e4 e5 e6 AD e7;
        // the short last chunk gets no ad. chunked requires a value above zero.
        return elements.chunked(every).flatMap { if (it.size == every) it + StoryItem(type = StoryItemType.AD) else it }
    }
}
