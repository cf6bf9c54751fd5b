/*
 * Drives StoryDetailsViewModel inside a Robolectric activity against a mock backend that routes by
 * host. The article host answers with a story built from the requested id, the audio host with a
 * url or a 404, the alerts host with one saved keyword, and every other host with an empty object.
 * Timber output is captured so analytics and Piano logging can be asserted, and every request is
 * recorded as host, method and path. Tests open stories with open(), which hands over the ad
 * cache, sends Create and waits for the view model to settle.
 */
package com.bravevan.myapplication.ui.articles.details

import android.content.Intent
import android.os.Looper.getMainLooper
import androidx.activity.ComponentActivity
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.bravevan.data.restructure.affiliateinfo.AffiliateInfoImp
import com.bravevan.domain.model.ui.stories.StoryItemType.AD
import com.bravevan.domain.model.ui.stories.StoryItemType.AUDIO
import com.bravevan.domain.model.ui.stories.StoryItemType.TABOOLA
import com.bravevan.domain.model.ui.stories.StoryItemType.TEXT
import com.bravevan.events.LocalEvent
import com.bravevan.myapplication.di.AppGraph
import com.bravevan.myapplication.graphWith
import com.bravevan.myapplication.json
import com.bravevan.myapplication.utils.cache.AdCache
import com.bravevan.myapplication.waitUntil
import io.ktor.http.HttpStatusCode
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.job
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import timber.log.Timber

@RunWith(RobolectricTestRunner::class)
class StoryDetailsJobsTest {
    /**
     * Thread-safe lists, because the mock engine and Timber may write from other threads while the
     * test reads.
     */
    private val reqs = CopyOnWriteArrayList<String>()
    private val log = CopyOnWriteArrayList<String>()
    /**
     * When null, the audio host answers 404, so stories have no audio.
     */
    private var audio: String? = null
    private lateinit var g: AppGraph
    private val url = "https://www.example.com/news/s1"

    /**
     * Records each log as tag then message; for example, a meter log becomes Piano meter followed
     * by the url and tags.
     */
    @Before fun plant() = Timber.plant(object : Timber.Tree() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) { log += "$tag $message" }
    })

    /**
     * Removes the tree so logs from one test never reach the next.
     */
    @After fun uproot() = Timber.uprootAll()

    /**
     * Counts requests by host prefix; for example, n("www") matches the article host.
     */
    private fun n(host: String) = reqs.count { it.startsWith(host) }

    private fun setup(cfg: String = "{}", login: Boolean = false) {
        g = graphWith { r ->
            reqs += "${r.url.host} ${r.method.value} ${r.url.encodedPath}"
            // The story id is pulled from the search body parameter, so each id gets its own
            // document.
            when (r.url.host) {
                "www.example.com" -> json(doc(Regex("_id\": \"(\\w+)").find(r.url.parameters["body"]!!)!!.groupValues[1]))
                "audio.example.com" -> audio?.let { json("""{"audio_url":"$it"}""") } ?: json("{}", HttpStatusCode.NotFound)
                "alerts.example.com" -> json("""{"keywords":[{"id":"i1","name":"Town","type":"location"}]}""")
                else -> json("{}")
            }
        }
        // Remote config values come from the test's JSON, such as trial limits or Piano switches.
        g.advanceRemoteConfig.activate(JSONObject(cfg))
        // Any token counts as logged in for these tests.
        if (login) g.prefs.auth0Token = "t"
    }

    private fun doc(id: String) = """{"content_elements":[{"_id":"$id","headlines":{"basic":"H"},"website_url":"/news/$id",
        "taxonomy":{"tags":[{"text":"@a"},{"text":"b"}${if (id == "p1") """,{"text":"premium"}""" else ""}]},
        "interests":[{"id":"i1","name":"Town","type":"location","score":0.9},{"id":"i2","name":"Sports","type":"topic","score":0.7}],
        "content_elements":[${(1..7).joinToString(",") { """{"type":"text","content":"t$it"}""" }}]}]}"""

    private fun vm(id: String = "s1", vararg extra: Pair<String, Any>): StoryDetailsViewModel {
        // storyId and utmMedium reach the view model through the activity's intent extras; extra
        // pairs add more, such as isGifted.
        val a = Robolectric.buildActivity(ComponentActivity::class.java,
            Intent().putExtras(bundleOf("storyId" to id, "utmMedium" to "app", *extra))).setup().get()
        return ViewModelProvider(a, g.viewModelFactory)[StoryDetailsViewModel::class.java]
    }

    private fun StoryDetailsViewModel.settle() = apply {
        // Advances the main looper's clock by 100 ms per round until the view model scope is down
        // to two child jobs, which the tests treat as settled.
        waitUntil { shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100)); viewModelScope.coroutineContext.job.children.count() == 2 }
    }

    private fun open(id: String = "s1", vararg extra: Pair<String, Any>) = vm(id, *extra).apply {
        // The ad cache is handed over before Create on every open.
        processIntent(StoryDetailsIntent.InitAdCache(AdCache(g.pubMaticAd2Factory, g.affiliateInfo)))
        processIntent(StoryDetailsIntent.Create)
    }.settle()

    /**
     * Story views, as counted by the graph's minimum-article view command.
     */
    private val views get() = g.minArticleViewCommand.count

    @Test fun createPublishesStoryWithAdsThenReusesItAndRefreshFetchesAgain() {
        setup()
        (g.affiliateInfo as AffiliateInfoImp).adInRiverAfter = 3
        val v = open()
        val s = v.state.value.story
        assertEquals("H" to "/news/s1", s.headlines?.basic to s.websiteUrl)
        // With an ad after every three elements, seven texts give three texts, an ad, three texts,
        // an ad, one text, then Taboola last.
        assertEquals(listOf(TEXT, TEXT, TEXT, AD, TEXT, TEXT, TEXT, AD, TEXT, TABOOLA), s.elements!!.map { it.type })
        val ad = s.elements!![3].adViewContainer!!
        // Targeting drops the leading @ from tags and joins them with semicolons; the content url
        // is the host plus the website path.
        assertEquals(mapOf("section" to "/", "tags" to "a;b") to url, ad.customTargeting to ad.contentUrl)
        assertNull(s.elements!![3].banner)
        assertEquals(url, s.elements!!.last().taboolaWidget!!.pageUrl)
        assertEquals(1, log.count { it == "Analytics ad taboola article" })
        // One story fetch and one audio lookup, which answered 404.
        assertEquals(1 to 1, n("www") to n("audio")) // no audio: state as published
        v.processIntent(StoryDetailsIntent.Create)
        v.settle()
        // A second Create reuses the loaded story: it fetches nothing but logs Taboola again.
        assertEquals(1, n("www"))
        assertEquals(2, log.count { it == "Analytics ad taboola article" })
        v.processIntent(StoryDetailsIntent.RefreshStory)
        v.settle()
        // RefreshStory fetches the story from the server again.
        assertEquals(2, n("www"))
    }

    @Test fun pubMaticBannersAndAudioElementFirst() {
        setup()
        (g.affiliateInfo as AffiliateInfoImp).isPubmaticEnabled = true
        audio = "https://audio.example.com/s1.mp3"
        // With PubMatic on and an audio url in the answer, audio leads the elements.
        val s = open().state.value.story
        assertEquals(audio, s.audioUrl)
        assertEquals(AUDIO to audio, s.elements!![0].type to s.elements!![0].audioFileUrl)
        assertNotNull(s.elements!!.first { it.type == AD }.banner)
        // PubMatic ads carry a banner in place of an ad view container.
        assertNull(s.elements!!.first { it.type == AD }.adViewContainer)
    }

    @Test fun trackingBranches() {
        setup("""{"trial_reminder_at":1,"trial_story_allowance":1,"disable_piano":true}""")
        g.prefs.activePromotionId = "promo"
        open("p1", "isGifted" to true)
        // A gifted premium story counts a view but not a trial story.
        assertEquals(1 to 0, views to g.prefs.getTrialStoryCount("promo"))
        val r = open("p1")
        // The next premium view reaches the reminder threshold of 1 and shows the reminder, not
        // the subscriber prompt.
        assertNotNull(r.showTrialReminder.value)
        assertNull(r.showSubscriber.value)
        // A third view exceeds the allowance of 1 and shows the blocker; the trial count is now 2.
        assertNotNull(open("p1").showTrialBlocker.value)
        assertEquals(3 to 2, views to g.prefs.getTrialStoryCount("promo"))
        g.advanceRemoteConfig.activate(JSONObject("""{"disable_piano":false}"""))
        g.prefs.auth0Token = "t"
        open()
        // While a promotion is active, Piano gets no meter call, even with Piano enabled and a
        // user logged in.
        assertEquals(0, log.count { it.startsWith("Piano") })
        g.prefs.activePromotionId = ""
        open()
        // Without a promotion, the meter is logged once with the story url and the raw tags, with
        // the @ kept.
        assertEquals(listOf("Piano meter $url [@a, b]"), log.filter { it.startsWith("Piano") })
        assertEquals(5, views)
        (g.affiliateInfo as AffiliateInfoImp).hasSubscriptionFeature = false
        g.prefs.activePromotionId = "promo"
        g.prefs.auth0Token = null
        val off = open("p1")
        // With the subscription feature off, nothing is tracked: views and the trial count stay
        // put and no blocker shows.
        assertEquals(5 to 2, views to g.prefs.getTrialStoryCount("promo"))
        assertNull(off.showTrialBlocker.value)
    }

    @Test fun pianoDisabledShowsSubscriberElseCampaignElseRecommendation() {
        setup("""{"disable_piano_paywall":true,"in_app_messages":{"STORY_DETAILS":{"id":"c1","min_articles":0}}}""")
        // With the Piano paywall disabled, a premium story shows the subscriber prompt.
        assertNotNull(open("p1").showSubscriber.value)
        val campaign = open()
        assertNull(campaign.showInterest.value)
        // The campaign with min_articles 0 shows on the next story and is remembered as shown.
        assertEquals(setOf("c1"), g.prefs.shownCampaignIds)
        val rec = open()
        // Once the campaign has been shown, the top-scoring interest, i1 at 0.9, is offered
        // instead.
        assertEquals("i1" to "Town", rec.showInterest.value)
        assertNull(rec.showSubscriber.value)
        // While logged out, no alerts request is made.
        assertEquals(3 to 0, views to n("alerts"))
    }

    @Test fun loggedInRecommendationExcludesAlertsAndNeedsMinimumScore() {
        setup("""{"disable_piano":true,"minimum_interest_score":0.7}""", login = true)
        // i1 is skipped because the alerts answer already holds it; i2 at 0.7 meets a minimum of
        // 0.7.
        assertEquals("i2" to "Sports", open().showInterest.value)
        assertEquals(1, n("alerts"))
        setup("""{"disable_piano":true,"minimum_interest_score":0.75}""", login = true)
        // Raising the minimum to 0.75 leaves no candidate.
        assertNull(open().showInterest.value)
        assertEquals(false, g.interestTracker.canShowRecommendation())
    }

    @Test fun toggleBookmark() {
        setup()
        val v = open()
        v.toggleBookmark()
        v.settle()
        // While logged out, a bookmark toggle asks for login instead.
        assertNotNull(v.showLogin.value)
        g.prefs.auth0Token = "t"
        v.toggleBookmark()
        v.settle()
        assertEquals(true, v.toggleButton.value)
        v.toggleBookmark()
        v.settle()
        assertEquals(false, v.toggleButton.value)
        // Adding a bookmark sends PUT and removing it sends DELETE to the read-later host.
        assertEquals(listOf("PUT", "DELETE"), reqs.filter { it.startsWith("readlater") }.map { it.split(" ")[1] })
    }

    @Test fun shareGiftsPremiumToLoggedInSubscriberOnly() {
        setup()
        val p = open("p1")
        p.shareStory()
        p.settle()
        // While logged out, a premium story opens only the plain share.
        assertNotNull(p.showShare.value)
        g.prefs.auth0Token = "t"
        g.prefs.subscriptionStatus = true
        p.shareStory()
        p.settle()
        // A logged-in subscriber sharing a premium story gets the gift flow.
        assertNotNull(p.showGfitFlow.value)
        val s = open()
        s.shareStory()
        s.settle()
        assertNotNull(s.showShare.value)
        // A non-premium story opens the plain share, even for a subscriber.
        assertNull(s.showGfitFlow.value)
        // Share-bar analytics record the user type and the path taken, in click order.
        assertEquals(listOf("gift_anon_click share", "gift_sub_click gift", "gift_sub_click share"),
            log.filter { "share_bar" in it }.map { it.substringAfter("share_bar ") })
    }

    @Test fun busEventsRefreshOrTrackPaywallAndAnalyticsTracking() {
        setup()
        val v = vm()
        v.analyticsTracking()
        v.settle()
        // Tracking before any story has loaded reports the story as not tracked.
        assertNotNull(v.notTrackStory.value)
        v.processIntent(StoryDetailsIntent.InitAdCache(AdCache(g.pubMaticAd2Factory, g.affiliateInfo)))
        v.processIntent(StoryDetailsIntent.Create)
        v.settle().analyticsTracking()
        v.settle()
        assertEquals("s1", v.trackStory.value?.id)
        g.notificationsBus.broadcast(LocalEvent.LoginUserEvent)
        // A login broadcast makes the view model fetch the story again.
        waitUntil { n("www") == 2 }
        g.notificationsBus.broadcast(LocalEvent.OpenPayWall)
        // An open-paywall broadcast tracks the current story for the paywall.
        waitUntil { v.trackPaywallStory.value != null }
        assertEquals("s1", v.trackPaywallStory.value?.id)
    }
}
