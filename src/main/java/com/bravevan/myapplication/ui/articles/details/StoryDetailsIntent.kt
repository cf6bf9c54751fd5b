/*
 * Actions the story screen sends its view model: create, refresh the story, or install an AdCache.
 */
package com.bravevan.myapplication.ui.articles.details

import com.bravevan.myapplication.utils.cache.AdCache

sealed class StoryDetailsIntent {
    object Create : StoryDetailsIntent()

    object RefreshStory : StoryDetailsIntent()

    data class InitAdCache(val adCache: AdCache) : StoryDetailsIntent()
}
