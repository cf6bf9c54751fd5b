/*
 * Posts the Boolean of each successful bookmark toggle to toggleButton, which works from any
 * thread. An error result leaves the button's last value unchanged.
 */
package com.bravevan.myapplication.ui.articles.details

import com.bravevan.domain.network.AdvanceResult
import kotlinx.coroutines.flow.FlowCollector

internal class ToggleBookmarkCollector(
    private val model: StoryDetailsViewModel,
) : FlowCollector<AdvanceResult<Boolean>> {
    override suspend fun emit(value: AdvanceResult<Boolean>) {
        if (value is AdvanceResult.Success) {
            model.toggleButton.postValue(value.response)
        }
    }
}
