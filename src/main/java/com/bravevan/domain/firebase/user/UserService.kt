/*
 * Declares the user session and subscription operations, including setup that needs the
 * Application.
 */
package com.bravevan.domain.firebase.user

import android.app.Application

interface UserService {
    fun isLoggedIn(): Boolean

    fun logout(publish: Boolean)

    fun isUserSubscribed(): Boolean

    fun isRevenueCatSubscribed(): Boolean

    fun initUserService(application: Application)

    fun hasSubscription(): Boolean

    fun loadRevenueCat()
}
