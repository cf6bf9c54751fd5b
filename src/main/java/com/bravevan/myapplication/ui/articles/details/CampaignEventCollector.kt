/*
 * Turns trial reminder and trial blocker events from a LocalEvent flow into posts on the story
 * view model's LiveData. Every other event is ignored.
 */
package com.bravevan.myapplication.ui.articles.details

import com.bravevan.events.LocalEvent
import kotlinx.coroutines.flow.FlowCollector

internal class CampaignEventCollector(
    private val model: StoryDetailsViewModel,
) : FlowCollector<LocalEvent> {
    override suspend fun emit(value: LocalEvent) {
        when (value) {
            is LocalEvent.TrialReminderEvent -> model.showTrialReminder.postValue(Unit)
            is LocalEvent.TrialBlockerEvent -> model.showTrialBlocker.postValue(Unit)
            else -> {}
        }
    }
}
