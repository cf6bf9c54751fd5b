/*
 * Counts premium stories per active promotion in Prefs and signals the reminder and the blocker
 * through a SharedFlow.
 */
package com.bravevan.firebase.campaign

import com.bravevan.domain.firebase.prefs.Prefs
import com.bravevan.events.LocalEvent
import com.bravevan.firebase.core.remoteConfig.AdvanceRemoteConfig
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * The trial of the active promotion: counts the premium stories read under it.
 */
class PromotionManager @Inject constructor(
    private val prefs: Prefs,
    private val advanceRemoteConfig: AdvanceRemoteConfig,
) {
    /**
     * There is no replay, so a collector gets only the events emitted while it collects; the
     * buffer of one lets tryEmit succeed without suspending while a collector is slow.
     */
    private val _event = MutableSharedFlow<LocalEvent>(extraBufferCapacity = 1)
    val event: SharedFlow<LocalEvent> = _event

    /**
     * At the configured reminder count the reminder is emitted; past the allowance, the blocker.
     */
    fun startOfTheTrial() {
        val promotionId = prefs.activePromotionId
        // Incremented and saved before the checks, so the first story read gives 1.
        val count = prefs.getTrialStoryCount(promotionId) + 1
        prefs.setTrialStoryCount(promotionId, count)
        when {
            // The blocker is checked first and wins. For example, with an allowance of 5 and the
            // reminder at 3, story 3 emits the reminder, stories 4 and 5 emit nothing, and story 6
            // and later emit the blocker.
            count > advanceRemoteConfig.trialStoryAllowance -> _event.tryEmit(LocalEvent.TrialBlockerEvent)
            count == advanceRemoteConfig.trialReminderAt -> _event.tryEmit(LocalEvent.TrialReminderEvent)
        }
    }
}
