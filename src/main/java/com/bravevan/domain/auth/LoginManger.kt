/*
 * Decides whether a session exists from the stored token, and ends a session by clearing the
 * token, the refresh token and the subscription state.
 */
package com.bravevan.domain.auth

import com.bravevan.domain.firebase.prefs.Prefs
import com.bravevan.events.LocalEvent
import com.bravevan.events.NotificationsBus
import javax.inject.Inject

/**
 * The session a sign-in keeps in Prefs. Signing in (Auth0) is a service not rebuilt here.
 */
class LoginManger @Inject constructor(
    private val prefs: Prefs,
    private val notificationsBus: NotificationsBus,
) {
    /**
     * An empty token counts as signed out, the same as a missing one.
     */
    fun isLoggedIn(): Boolean = !prefs.auth0Token.isNullOrEmpty()

    fun logout(publish: Boolean) {
        prefs.auth0Token = null
        prefs.auth0RefreshToken = null
        prefs.subscriptionStatus = false
        // With publish false, the prefs are cleared but nobody is told; LogoutUserEvent is a
        // broadcast event, so NotificationsBus follows it with EmptyEvent.
        if (publish) notificationsBus.broadcast(LocalEvent.LogoutUserEvent)
    }
}
