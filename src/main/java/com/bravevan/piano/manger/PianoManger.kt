/*
 * Only writes a debug log, under the Piano tag, with the url and tags; nothing else is tracked.
 */
package com.bravevan.piano.manger

import javax.inject.Inject
import timber.log.Timber

/**
 * Piano's meter is an outside service: the tracked page is logged and no paywall is shown.
 */
class PianoManger @Inject constructor() {
    fun trackMeter(url: String, tags: List<String?>) {
        Timber.tag("Piano").d("meter $url $tags")
    }
}
