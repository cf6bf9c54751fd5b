/*
 * Starts the application and MainActivity under Robolectric. It checks that injection filled the
 * application's services from its graph, and that the activity reaches resumed with its view
 * models in place.
 */
package com.bravevan.myapplication

import androidx.lifecycle.Lifecycle
import com.bravevan.data.restructure.firebase.UserServiceImpl
import io.ktor.http.HttpStatusCode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun launchInjectsTheApplicationAndBuildsTheActivityViewModelsThroughTheGraph() {
        val app = app()
        assertTrue(app.userService is UserServiceImpl)
        assertTrue(app.prefs === app.graph.prefs)
        assertNotNull(app.analytics)
        assertNotNull(app.dataDog)
        assertNotNull(app.affiliateInfo)
        assertNotNull(app.workerFactory)
        // initUserService runs at start: a session without a refresh token is logged out
        app.prefs.auth0Token = "token"
        // Runs start again so that initUserService sees the token set above.
        app.onCreate()
        assertFalse(app.userService.isLoggedIn())

        // A fresh graph whose servers all answer 503, so start-up has to cope with failed remote
        // calls.
        graphWith { json("{}", HttpStatusCode.ServiceUnavailable) }
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        assertEquals(Lifecycle.State.RESUMED, activity.lifecycle.currentState)
        assertNotNull(activity.configurationViewModel)
        assertNotNull(activity.appViewModel)
        // Push token registration is recorded in prefs during the start.
        assertTrue(app.graph.prefs.pushTokenRegistered)
    }
}
