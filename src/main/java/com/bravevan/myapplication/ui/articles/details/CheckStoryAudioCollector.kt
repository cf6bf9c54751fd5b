/*
 * Applies an audio-check result to the story details screen: only a success changes anything,
 * storing the returned URL on the story and publishing a fresh view state.
 */
package com.bravevan.myapplication.ui.articles.details

import com.bravevan.domain.network.AdvanceResult
import kotlinx.coroutines.flow.FlowCollector

internal class CheckStoryAudioCollector(
    private val model: StoryDetailsViewModel,
) : FlowCollector<AdvanceResult<String>> {
    override suspend fun emit(value: AdvanceResult<String>) {
        if (value is AdvanceResult.Success) {
            model.story = model.story?.copy(audioUrl = value.response)
            model.story?.updateItems()
            model._state.value =
                StoryDetailsViewState(
                    story = model.story!!,
                )
        }
    }
}
