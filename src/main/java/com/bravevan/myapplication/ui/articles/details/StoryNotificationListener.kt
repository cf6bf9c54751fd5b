/*
 * Implements the suspend function type, so an instance can stand wherever a suspend (LocalEvent)
 * -> Unit handler is expected. Events are matched by type, each event runs at most one branch, and
 * unlisted events do nothing.
 */
package com.bravevan.myapplication.ui.articles.details

import com.bravevan.events.LocalEvent

/**
 * A subscription or login on the bus refreshes the story; an opened paywall is tracked.
 */
internal class StoryNotificationListener(
    private val model: StoryDetailsViewModel,
) : suspend (LocalEvent) -> Unit {
    override suspend fun invoke(event: LocalEvent) {
        when (event) {
            is LocalEvent.PianoMakeSubscriptionSuccess,
            is LocalEvent.PianoRestoreSubscriptionSuccess,
            is LocalEvent.UserSubscribeNotifications,
            is LocalEvent.UserRestoreNotifications,
            is LocalEvent.LoginUserEvent,
            -> model.onRefreshArticle()

            is LocalEvent.OpenPayWall -> model.trackPaywall()
            else -> {}
        }
    }
}
