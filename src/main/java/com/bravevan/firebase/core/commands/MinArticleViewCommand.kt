/*
 * Keeps a persisted counter of viewed articles in Prefs: each execute call adds one, and count
 * reads the stored value back.
 */
package com.bravevan.firebase.core.commands

import com.bravevan.domain.firebase.prefs.Prefs
import javax.inject.Inject

/**
 * Counts the articles the reader has viewed.
 */
class MinArticleViewCommand @Inject constructor(private val prefs: Prefs) {
    val count: Int get() = prefs.articleViewCount

    fun execute() {
        prefs.articleViewCount = prefs.articleViewCount + 1
    }
}
