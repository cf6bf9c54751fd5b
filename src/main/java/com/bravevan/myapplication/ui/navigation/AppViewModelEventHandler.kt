/*
 * Turns local events into LiveData posts on the AppViewModel, using the Application to resolve
 * user-facing message strings. Login and logout also add or remove the token through the model's
 * firebaseTokenRepository before posting their message.
 */
package com.bravevan.myapplication.ui.navigation

import android.app.Application

import com.bravevan.events.LocalEvent
import com.bravevan.myapplication.R

internal class AppViewModelEventHandler(private val model: AppViewModel, private val context: Application) {
    fun handle(event: LocalEvent) {
        when(event) {
            is LocalEvent.OpenPayWall -> {
                // The paywall request is dropped without any signal when enableSubscriptionUseCase
                // returns false.
                if(model.enableSubscriptionUseCase()) {
                    model.startSubscriptionScreen.postValue(Unit)
                }
            }

            is LocalEvent.CloseArticleEvent -> {
                model.closeArticle.postValue(Unit)
            }

            is LocalEvent.LoginUserEvent -> {
                model.firebaseTokenRepository.addToken()
                // postValue lets handle run on any thread, with delivery on the main thread.
                model.events.postValue(context.getString(R.string.login_message))
            }

            is LocalEvent.LogoutUserEvent -> {
                model.firebaseTokenRepository.removeToken()
                model.events.postValue(context.getString(R.string.logout_message))
            }

            is LocalEvent.UserRestoreNotifications -> {
                model.events.postValue(context.getString(R.string.restored_message))
            }

            is LocalEvent.UserSubscribeNotifications -> {
                model.events.postValue(context.getString(R.string.subscription_message))
            }
            is LocalEvent.AskUserToRestoreNotifications -> {
                model.showRestore.postValue(Unit)
            }

            else -> {}
        }
    }
}
