/*
 * Records in Prefs whether the push token is registered, and logs each change.
 */
package com.bravevan.domain.firebase

import com.bravevan.domain.firebase.prefs.Prefs
import javax.inject.Inject
import timber.log.Timber

/**
 * The push token's registration; push itself is an outside service, so only its state is kept.
 */
class FirebaseTokenRepository @Inject constructor(private val prefs: Prefs) {
    fun addToken() {
        // Only the flag is written, so calling this twice leaves the same state.
        prefs.pushTokenRegistered = true
        Timber.d("push token added")
    }

    fun removeToken() {
        prefs.pushTokenRegistered = false
        Timber.d("push token removed")
    }
}
