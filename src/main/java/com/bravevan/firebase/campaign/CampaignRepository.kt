/*
 * Decides whether a screen's in-app message may show, using the remote configuration for the
 * message and Prefs to remember which messages have been shown.
 */
package com.bravevan.firebase.campaign

import com.bravevan.domain.firebase.prefs.Prefs
import com.bravevan.firebase.core.commands.MinArticleViewCommand
import com.bravevan.firebase.core.remoteConfig.AdvanceRemoteConfig
import javax.inject.Inject

/**
 * The remote configuration's in-app messages, one per screen: {"id": ..., "min_articles": n}.
 */
class CampaignRepository @Inject constructor(
    private val prefs: Prefs,
    private val advanceRemoteConfig: AdvanceRemoteConfig,
    private val minArticleViewCommand: MinArticleViewCommand,
) {
    /**
     * True, once per message, when the screen has a message and the reader has viewed at least its
     * minimum of articles.
     */
    fun callNotifier(screen: String): Boolean {
        val message = advanceRemoteConfig.inAppMessage(screen) ?: return false
        val id = message.optString("id")
        // A missing min_articles reads as 0. For example, min_articles 3 with a view count of 2
        // returns false and records nothing; an id already in shownCampaignIds also returns false.
        if (id in prefs.shownCampaignIds || minArticleViewCommand.count < message.optInt("min_articles")) return false
        // The id is recorded before returning true, so the next call for the same message returns
        // false even if the message was never displayed.
        prefs.shownCampaignIds = prefs.shownCampaignIds + id
        return true
    }
}
