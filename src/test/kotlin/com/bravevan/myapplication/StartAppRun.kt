/*
 * A manual run, not an assertion. It takes the application Robolectric created and starts
 * MainActivity through setup. It then prints which implementations were injected, the user's state
 * after start, and where the configuration is fetched from.
 */
package com.bravevan.myapplication

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** `mvn test -Dtest=StartAppRun`: starts the app as Android would and prints what the start did. */
@RunWith(RobolectricTestRunner::class)
class StartAppRun {
    @Test
    fun start() {
        val app = app()
        println("AdvanceNewsApplication created; injected userService=${app.userService::class.simpleName}, " +
            "prefs=${app.prefs::class.simpleName}, affiliate=${app.affiliateInfo.getAffiliateName()}; initUserService ran " +
            "(logged in: ${app.userService.isLoggedIn()}, subscriptions: ${app.userService.hasSubscription()})")
        // setup drives create, start and resume, so the view models are built as on a real launch.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        println("MainActivity ${activity.lifecycle.currentState}; view models from the graph: " +
            "${activity.configurationViewModel::class.simpleName}, ${activity.appViewModel::class.simpleName}; " +
            "remote configuration requested from ${app.affiliateInfo.configurationUrl}")
    }
}
