/*
 * Defines the app's own events as a sealed set of singletons plus ActiveSku, which carries a
 * product id.
 */
package com.bravevan.events

/**
 * Events of the app itself. NotificationsBus follows an event whose isBroadcastEvents is true
 * with EmptyEvent three seconds later.
 */
sealed class LocalEvent(val isBroadcastEvents: Boolean = false) : AdvanceEvent {
    /**
     * The neutral event that NotificationsBus sends after each broadcast event.
     */
    object EmptyEvent : LocalEvent()
    object NoRevenueCatSubscription : LocalEvent()
    object RevenueCatLoaded : LocalEvent()
    object OpenPayWall : LocalEvent()
    object CloseArticleEvent : LocalEvent()
    /**
     * The four events built with true are the only broadcast events; all others default to false.
     */
    object LoginUserEvent : LocalEvent(true)
    object LogoutUserEvent : LocalEvent(true)
    object UserRestoreNotifications : LocalEvent(true)
    object UserSubscribeNotifications : LocalEvent(true)
    object AskUserToRestoreNotifications : LocalEvent()
    object PianoRestoreSubscriptionSuccess : LocalEvent()
    object PianoMakeSubscriptionSuccess : LocalEvent()
    object PianoMakeSubscriptionError : LocalEvent()
    object PianoRemoteTermConversionErrorError : LocalEvent()
    object TrialReminderEvent : LocalEvent()
    object TrialBlockerEvent : LocalEvent()
    /**
     * A data class, so two ActiveSku events with the same sku are equal.
     */
    data class ActiveSku(val sku: String) : LocalEvent()
}
