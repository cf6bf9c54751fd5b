/*
 * Checks how MainActivity's configuration and app view models react to remote config fetches,
 * version keys, resumes, preferences and bus events. Each case builds a fresh graph through start,
 * whose request handler serves or fails the remote config, activates chosen keys locally and then
 * launches the activity. Results arrive asynchronously, so assertions poll with waitUntil or
 * advance the main looper by exact amounts. The bus recorder captures every broadcast for
 * comparison.
 */
package com.bravevan.myapplication.ui.navigation

import android.net.ConnectivityManager
import android.os.Looper.getMainLooper
import androidx.lifecycle.viewModelScope
import com.bravevan.data.restructure.affiliateinfo.AffiliateInfoImp
import com.bravevan.events.LocalEvent
import com.bravevan.events.LocalEvent.*
import com.bravevan.events.NotificationsBus
import com.bravevan.myapplication.*
import io.ktor.http.HttpStatusCode.Companion.ServiceUnavailable
import java.time.Duration
import java.util.Collections
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONObject
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ConfigurationJobsTest {
    /**
     * The handler blocks on gate before answering, so a test can hold the fetch until the activity
     * exists; the default latch has count zero, so await returns at once. Only the config URL with
     * a non-null body gets that body; everything else gets an empty object with 503. The cfg pairs
     * are activated before the activity is built, so they are in place when it starts its
     * configuration work.
     */
    private fun start(body: String? = "{}", vararg cfg: Pair<String, Any>, gate: CountDownLatch = CountDownLatch(0)) = graphWith {
        gate.await()
        if (it.url.toString() == "https://config.example.com/remote-config.json" && body != null) json(body) else json("{}", ServiceUnavailable)
    }.advanceRemoteConfig.activate(JSONObject(mapOf(*cfg))).let { Robolectric.buildActivity(MainActivity::class.java).setup() }

    /**
     * The list is synchronized because the listener adds to it while the test reads it; the
     * launched job is neither kept nor cancelled here.
     */
    private fun NotificationsBus.record() = Collections.synchronizedList(mutableListOf<LocalEvent>())
        .also { l -> CoroutineScope(Dispatchers.Unconfined).launch { listen { l += it } } }

    @Test
    fun successActivatesFetchedConfigurationAndUpdatesMobileIdASecondLater() {
        // The score is 0.5 before any activity starts, so the later 0.9 can only come from the
        // fetched body.
        assertEquals(0.5, app().graph.advanceRemoteConfig.minimumInterestScore(), 0.0)
        val gate = CountDownLatch(1)
        val vm = start("""{"minimum_interest_score":0.9}""", gate = gate).get().configurationViewModel
        // Releasing the gate lets the fetch answer only after the view model exists.
        gate.countDown()
        waitUntil { vm.configUpdatedLiveData.value != null }
        // After a successful fetch startSplashLiveData holds false, not null.
        assertEquals(false, vm.startSplashLiveData.value)
        assertEquals(0.9, app().graph.advanceRemoteConfig.minimumInterestScore(), 0.0)
        // 999 ms of looper time leaves updateMobileId unset and one more millisecond sets it,
        // pinning the delay at one second.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(999))
        assertNull(vm.updateMobileId.value)
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1))
        waitUntil { vm.updateMobileId.value != null }
    }

    @Test
    fun failedFetchPostsConfigUpdatedOnlyOffline() {
        val online = start(null).get().configurationViewModel
        // Waits until the view model has no running children, so the null that follows means the
        // failed online fetch posted nothing, not that it has not posted yet.
        waitUntil { online.viewModelScope.coroutineContext[Job]!!.children.none() }
        assertNull(online.configUpdatedLiveData.value)
        // With no active network the second failed fetch does post configUpdated, while
        // startSplash stays null.
        shadowOf(app().getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val offline = start(null).get().configurationViewModel
        waitUntil { offline.configUpdatedLiveData.value != null }
        assertNull(offline.startSplashLiveData.value)
    }

    @Test
    fun versionCheckWarnsForcedThenRecommendedAndShowsTheDialog() {
        val none = start().get().configurationViewModel
        waitUntil { none.configUpdatedLiveData.value != null }
        // With no version keys, firebaseUpdated stays null even after configuration is done.
        assertNull(none.firebaseUpdatedLiveData.value)
        // A forced version wins over a recommended one and gives a non-cancelable dialog; a
        // recommendation alone gives a cancelable one.
        for ((cfg, want) in listOf(
            arrayOf("force_version" to "2.0", "force_message" to "F", "recommend_version" to "3.0") to ("F" to false),
            arrayOf("recommend_version" to "1.1", "recommend_message" to "R") to ("R" to true),
        )) {
            val vm = start("{}", *cfg).get().configurationViewModel
            waitUntil { vm.firebaseUpdatedLiveData.value != null }
            assertEquals(want, vm.firebaseUpdatedLiveData.value)
            // The dialog's message and cancelability must match the pair posted to the live data.
            val dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog())
            assertEquals(want.first, dialog.message)
            assertEquals(want.second, dialog.isCancelable)
        }
    }

    @Test
    fun resumeRechecksOnlyTheForcedVersionAfterInitAndAddsThePushToken() {
        val controller = start("{}", "force_version" to "2.0", "force_message" to "F")
        val vm = controller.get().configurationViewModel
        waitUntil { vm.firebaseUpdatedLiveData.value != null }
        // A pair with no message, written to clear the live data so a later repost is visible.
        val none = "" to true
        vm.firebaseUpdatedLiveData.value = none
        app().graph.prefs.pushTokenRegistered = false
        // Pausing and resuming must repost the forced warning and register the push token cleared
        // just above.
        controller.pause().resume()
        waitUntil { vm.firebaseUpdatedLiveData.value == ("F" to false) }
        assertTrue(app().graph.prefs.pushTokenRegistered)
        vm.firebaseUpdatedLiveData.value = none
        // With isInit false, onResume must skip the check; the forced 2.0 key is still active, so
        // a check here would post (F, false) and fail the final assertion.
        vm.isInit = false
        vm.onResume()
        // Forced 1.0 and recommended 2.0 post nothing on resume: the recommendation is not
        // rechecked there, and 1.0 forces no update.
        app().graph.advanceRemoteConfig.activate(JSONObject("""{"force_version":"1.0","recommend_version":"2.0"}"""))
        vm.isInit = true
        vm.onResume()
        shadowOf(getMainLooper()).idle()
        assertEquals(none, vm.firebaseUpdatedLiveData.value)
    }

    @Test
    fun ccpaAndDayModeFollowPrefs() {
        val vm = start().get().configurationViewModel
        val prefs = app().graph.prefs
        prefs.adsUserInformation = true; prefs.nightModeEnabled = true
        // The third CCPA character follows adsUserInformation as Y or N, and getDayMode returns
        // nightModeEnabled as it stands.
        assertEquals("1YYY", vm.CCPA); assertTrue(vm.getDayMode())
        prefs.adsUserInformation = false; prefs.nightModeEnabled = false
        assertEquals("1YNY", vm.CCPA); assertFalse(vm.getDayMode())
    }

    @Test
    fun appEventsReachTheViewModelAndTheActivityShowsMessages() {
        val vm = start().get().appViewModel
        val g = app().graph
        val seen = g.notificationsBus.record()
        fun send(e: LocalEvent) {
            // Counting earlier copies of e makes a repeated event wait for its own delivery.
            val n = seen.count { it == e }
            g.notificationsBus.broadcast(e); waitUntil { seen.count { it == e } > n }
        }
        (g.affiliateInfo as AffiliateInfoImp).hasSubscriptionFeature = false
        send(OpenPayWall); send(CloseArticleEvent); send(AskUserToRestoreNotifications)
        waitUntil { vm.closeArticle.value != null && vm.showRestore.value != null }
        assertNull(vm.startSubscriptionScreen.value)
        (g.affiliateInfo as AffiliateInfoImp).hasSubscriptionFeature = true
        send(OpenPayWall)
        waitUntil { vm.startSubscriptionScreen.value != null }
        g.prefs.pushTokenRegistered = false
        // Each event must post its string to events and show it as a toast. Login sets
        // pushTokenRegistered to true and the next three events leave it false.
        for ((e, id, token) in listOf(Triple(LoginUserEvent, R.string.login_message, true), Triple(LogoutUserEvent, R.string.logout_message, false),
            Triple(UserRestoreNotifications, R.string.restored_message, false), Triple(UserSubscribeNotifications, R.string.subscription_message, false))) {
            send(e)
            val text = app().getString(id)
            waitUntil { vm.events.value == text }
            assertEquals(text, ShadowToast.getTextOfLatestToast())
            assertEquals(token, g.prefs.pushTokenRegistered)
        }
    }

    @Test
    fun broadcastEventsAreFollowedByEmptyEventThreeSecondsLater() {
        val bus = graphWith { json("{}") }.notificationsBus
        val seen = bus.record()
        val t = System.currentTimeMillis()
        bus.broadcast(CloseArticleEvent); bus.broadcast(LoginUserEvent)
        // Two broadcasts yield one EmptyEvent, at least 3 s after the first; the 300 ms sleep then
        // checks that no second one follows.
        waitUntil(5000) { EmptyEvent in seen }
        assertTrue(System.currentTimeMillis() - t >= 3000)
        Thread.sleep(300)
        assertEquals(setOf(CloseArticleEvent, LoginUserEvent, EmptyEvent), seen.toSet())
        assertEquals(3, seen.size)
    }
}
