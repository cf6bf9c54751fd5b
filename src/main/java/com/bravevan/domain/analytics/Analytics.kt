/*
 * Writes each analytics event to the debug log under the tag Analytics, with the event's fields
 * separated by spaces.
 */
package com.bravevan.domain.analytics

import javax.inject.Inject
import timber.log.Timber

/**
 * Analytics events; the analytics service is outside, so they are logged.
 */
class Analytics @Inject constructor() {
    fun adEventLog(provider: String, placement: String) {
        // For example, adEventLog("taboola", "below") logs "ad taboola below".
        Timber.tag("Analytics").d("ad $provider $placement")
    }

    fun shareBar(action: String, label: String) {
        Timber.tag("Analytics").d("share_bar $action $label")
    }
}
