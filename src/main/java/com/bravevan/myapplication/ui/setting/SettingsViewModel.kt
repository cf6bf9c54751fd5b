/*
 * Builds the settings screen's list of user-dependent entries and feeds RevenuecatRepository
 * events to SettingsEventCollector while the view model lives.
 */
package com.bravevan.myapplication.ui.setting

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bravevan.domain.firebase.user.UserService
import com.bravevan.payment.billing.revenuecat.RevenuecatRepository
import javax.inject.Inject
import kotlinx.coroutines.launch

class SettingsViewModel @Inject constructor(
    val userService: UserService,
    private val revenuecatRepository: RevenuecatRepository,
) : ViewModel() {
    val cancelSubscriptionUrl = MutableLiveData<Uri>()
    val settingItems = MutableLiveData<List<SettingItem>>()

    init {
        viewModelScope.launch {
            revenuecatRepository.event.collect(SettingsEventCollector(this@SettingsViewModel))
        }
        // Called once, when the view model is created. Nothing here reads a result from it, so its
        // outcome can only come back through the event flow collected above.
        revenuecatRepository.loadRevenueCatSubscribedSky()
    }

    /**
     * The entries that depend on the user: cancel subscription while RevenueCat reports one, and
     * log in or log out.
     */
    fun fillSettingItem() {
        // postValue lets this run off the main thread. Entries keep a fixed order with
        // CANCEL_SUBSCRIPTION first when present, so the list has one or two items.
        settingItems.postValue(
            listOfNotNull(
                SettingItem.CANCEL_SUBSCRIPTION.takeIf { userService.isRevenueCatSubscribed() },
                if (userService.isLoggedIn()) SettingItem.LOGOUT else SettingItem.LOGIN,
            ),
        )
    }

    enum class SettingItem { CANCEL_SUBSCRIPTION, LOGIN, LOGOUT }
}
