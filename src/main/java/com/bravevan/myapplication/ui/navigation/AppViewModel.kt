/*
 * Holds the LiveData the activity observes for app-wide reactions. For the whole life of the view
 * model it listens to the NotificationsBus and passes each event to an AppViewModelEventHandler
 * that receives this view model.
 */
package com.bravevan.myapplication.ui.navigation

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.bravevan.domain.firebase.FirebaseTokenRepository
import com.bravevan.domain.usecases.configuration.EnableSubscriptionUseCase
import com.bravevan.events.NotificationsBus
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * App-wide events from the NotificationsBus, handed to AppViewModelEventHandler.
 */
class AppViewModel @Inject constructor(
    application: Application,
    val enableSubscriptionUseCase: EnableSubscriptionUseCase,
    val firebaseTokenRepository: FirebaseTokenRepository,
    notificationsBus: NotificationsBus,
) : AndroidViewModel(application) {
    val startSubscriptionScreen = MutableLiveData<Unit>()
    val closeArticle = MutableLiveData<Unit>()
    val events = MutableLiveData<String>()
    val showRestore = MutableLiveData<Unit>()

    init {
        val handler = AppViewModelEventHandler(this, application)
        // Listening runs in viewModelScope, so it stops when the view model is cleared. The
        // handler is created once and reused for every event.
        viewModelScope.launch {
            notificationsBus.listen { handler.handle(it) }
        }
    }
}
