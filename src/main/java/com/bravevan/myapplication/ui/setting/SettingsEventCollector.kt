/*
 * Turns account events into SettingsViewModel actions: an active SKU becomes a Play Store
 * subscription-management Uri posted to cancelSubscriptionUrl, a missing RevenueCat subscription
 * makes the user service load it, and a loaded one refills the setting items.
 */
package com.bravevan.myapplication.ui.setting

import android.net.Uri

import com.bravevan.events.AdvanceEvent
import com.bravevan.events.LocalEvent

import kotlinx.coroutines.flow.FlowCollector

import timber.log.Timber

internal class SettingsEventCollector(private val model: SettingsViewModel) :
    FlowCollector<AdvanceEvent> {
    override suspend fun emit(value: AdvanceEvent) {
        // The log runs before the dispatch, so every event is recorded, including the ones the
        // else branch ignores.
        Timber.tag("SettingsViewModel").d("event $value")
        when (value) {
            is LocalEvent.ActiveSku -> {
                model.cancelSubscriptionUrl.postValue(
                    Uri.parse("https://play.google.com/store/account/subscriptions?sku=" + value.sku + "&package=com.example.newsapp.android")
                )
            }

            is LocalEvent.NoRevenueCatSubscription -> {
                model.userService.loadRevenueCat()
            }

            is LocalEvent.RevenueCatLoaded -> {
                model.fillSettingItem()
            }

            else -> {}
        }
    }
}
