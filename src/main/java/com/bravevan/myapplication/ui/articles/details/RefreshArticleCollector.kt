/*
 * Publishes each successfully refreshed story to the view model. An error result is dropped, so
 * publishStory is not called for it.
 */
package com.bravevan.myapplication.ui.articles.details

import com.bravevan.domain.model.ui.stories.StoryItem
import com.bravevan.domain.network.AdvanceResult
import kotlinx.coroutines.flow.FlowCollector

internal class RefreshArticleCollector(
    private val model: StoryDetailsViewModel,
) : FlowCollector<AdvanceResult<StoryItem>> {
    override suspend fun emit(value: AdvanceResult<StoryItem>) {
        if (value is AdvanceResult.Success) {
            model.publishStory(value.response)
        }
    }
}
