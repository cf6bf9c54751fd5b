/*
 * Story screen state; a new instance starts with a default StoryItem.
 */
package com.bravevan.myapplication.ui.articles.details

import com.bravevan.domain.model.ui.stories.StoryItem

data class StoryDetailsViewState(
    val story: StoryItem = StoryItem(),
)
