/*
 * Tests the subscription path on a graph whose HTTP client is answered by the handler installed in
 * setUp. Piano's access list replies with the granted flag, conversion create replies with success
 * or error code 2 as queued in codes, the items endpoint returns one id, and anything else gets
 * 404. Every request is kept in reqs, so tests assert which endpoints were hit and what form data
 * was sent. StandInStore decides what the RevenueCat stub reports. Helpers join the graph scope's
 * child jobs so that work started by a call has finished before assertions.
 */
package com.bravevan.payment

import androidx.lifecycle.viewmodel.CreationExtras
import com.bravevan.data.restructure.affiliateinfo.AffiliateInfoImp
import com.bravevan.domain.model.ui.SingleOffer
import com.bravevan.domain.model.ui.SinglePromotion
import com.bravevan.domain.network.AdvanceResult
import com.bravevan.domain.usecases.configuration.EnableSubscriptionUseCase
import com.bravevan.domain.usecases.configuration.GetAffiliateUrlUseCase
import com.bravevan.domain.usecases.configuration.GetTermIdUseCase
import com.bravevan.events.AdvanceEvent
import com.bravevan.events.LocalEvent
import com.bravevan.events.LocalEvent.*
import com.bravevan.model.Transaction
import com.bravevan.myapplication.app
import com.bravevan.myapplication.di.AppGraph
import com.bravevan.myapplication.graphWith
import com.bravevan.myapplication.json
import com.bravevan.myapplication.ui.payment.SubscribeViewModel
import com.bravevan.myapplication.ui.setting.SettingsViewModel
import com.bravevan.myapplication.ui.setting.SettingsViewModel.SettingItem.*
import com.bravevan.myapplication.waitUntil
import com.bravevan.piano.data.PianoPurchaseRepository
import com.bravevan.piano.data.ValidateWithPianoCommand
import com.bravevan.piano.datasource.RemotePianoPurchaseVerificationDataSource
import com.revenuecat.purchases.StandInStore
import io.ktor.client.request.HttpRequestData
import io.ktor.client.request.forms.FormDataContent
import io.ktor.http.HttpStatusCode
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineStart.UNDISPATCHED
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SubscriptionJobsTest {
    /**
     * Every request in arrival order; paths() cuts each to its last segment, e.g.
     * /api/v3/access/list becomes list.
     */
    private val reqs = CopyOnWriteArrayList<HttpRequestData>()
    /**
     * Codes for successive create calls, consumed one per call by poll. An empty queue counts as 0
     * and gives success; any other code gives the {"code":2} body.
     */
    private val codes = ConcurrentLinkedQueue<Int>()
    /**
     * Read each time the handler builds an access list reply; volatile so the test's change is
     * seen on the handler's thread.
     */
    @Volatile private var granted = false
    private lateinit var g: AppGraph
    private val info get() = g.affiliateInfo as AffiliateInfoImp
    private fun paths() = reqs.map { it.url.encodedPath.substringAfterLast('/') }
    private fun form() = (reqs.last().body as FormDataContent).formData
    private fun signIn() { g.prefs.auth0Token = "tok"; g.prefs.auth0RefreshToken = "ref" }
    /**
     * Joins only the children present at the snapshot; jobs launched later are not awaited.
     */
    private fun settle() = runBlocking { g.scope.coroutineContext.job.children.toList().joinAll() }
    /**
     * The undispatched launch subscribes the collector before action runs. After the scope's jobs
     * are joined, one yield lets pending emissions reach it, then it is cancelled and the events
     * are returned in order.
     */
    private fun events(action: () -> Unit): List<AdvanceEvent> = runBlocking {
        val got = mutableListOf<AdvanceEvent>()
        val j = launch(start = UNDISPATCHED) { g.revenuecatRepository.event.toList(got) }
        action(); g.scope.coroutineContext.job.children.toList().joinAll(); yield(); j.cancel(); got
    }

    @Before
    fun setUp() {
        // Reset so that entitlements granted by an earlier test do not leak in.
        StandInStore.reset()
        g = graphWith { r ->
            reqs += r
            when (r.url.encodedPath) {
                "/api/v3/access/list" -> json("""{"code":0,"data":[{"granted":$granted}]}""")
                "/api/v3/conversion/external/create" ->
                    json(if ((codes.poll() ?: 0) == 0) """{"code":0,"conversion":{"term_conversion_id":"c"}}""" else """{"code":2}""")
                "/items" -> json("""{"ids":["s1"]}""")
                else -> json("{}", HttpStatusCode.NotFound)
            }
        }
    }

    @After
    fun tearDown() = StandInStore.reset()

    @Test
    fun initUserServiceChecksPianoAndReadLaterForSignedInSubscribers() {
        val u = g.userService
        val heard = mutableListOf<LocalEvent>()
        // With the login feature on and only the access token set, initUserService must not log
        // in, broadcast or send anything; the 300 ms delay gives any broadcast time to arrive.
        runBlocking {
            val j = launch(start = UNDISPATCHED) { g.notificationsBus.listen { heard += it } }
            g.prefs.auth0Token = "tok"
            u.initUserService(app()); delay(300); j.cancel()
        }
        assertFalse(u.isLoggedIn())
        assertEquals(emptyList<Any>(), heard + reqs)
        // With the login feature off, the same lone token counts as logged in, yet no request is
        // made.
        info.hasLoginFeature = false
        g.prefs.auth0Token = "tok"
        u.initUserService(app()); settle()
        assertTrue(u.isLoggedIn() && reqs.isEmpty())
        info.hasLoginFeature = true
        // A full sign-in with granted access checks Piano's access list and loads the read-later
        // ids, storing both in prefs.
        signIn(); granted = true
        u.initUserService(app()); settle()
        assertEquals(listOf("items", "list"), paths().sorted())
        // The access list call carries the affiliate aid and the user's token as query parameters.
        assertEquals(listOf("example-aid", "tok"), reqs.first { it.url.encodedPath.endsWith("list") }.url.parameters.let { listOf(it["aid"], it["user_token"]) })
        assertTrue(g.prefs.subscriptionStatus)
        assertEquals(setOf("s1"), g.prefs.readLaterIds)
        // Turning bookmarks off drops only the items request.
        reqs.clear(); info.bookmarkedEnabled = false
        u.initUserService(app()); settle()
        assertEquals(listOf("list"), paths())
        // Disabling Piano, or keeping it but disabling subscriptions, skips every request while
        // the user stays logged in.
        for (c in listOf("""{"disable_piano":true}""", """{"disable_piano":false,"enable_subscription":false}""")) {
            reqs.clear(); g.advanceRemoteConfig.activate(JSONObject(c))
            u.initUserService(app()); settle()
            assertTrue(u.isLoggedIn() && reqs.isEmpty())
        }
    }

    @Test
    fun revenueCatCountsAlwaysPianoOnlyWhenSignedIn() {
        val u = g.userService
        // Stored Piano status counts only for a signed-in user.
        g.prefs.subscriptionStatus = true
        assertFalse(u.isUserSubscribed())
        signIn()
        assertTrue(u.isUserSubscribed())
        // A granted RevenueCat entitlement counts only while the subscription feature is on, and
        // only after loadRevenueCat reads it.
        g.prefs.auth0Token = null; g.prefs.subscriptionStatus = false
        StandInStore.grantEntitlement("pro", "monthly")
        info.hasSubscriptionFeature = false
        u.loadRevenueCat()
        assertFalse(u.isUserSubscribed())
        info.hasSubscriptionFeature = true
        u.loadRevenueCat()
        assertTrue(u.isUserSubscribed())
    }

    @Test
    fun revenueCatReportsLoadingAndTheActiveSku() {
        val r = g.revenuecatRepository
        // Each call emits one event. The SKU lookup gives NoRevenueCatSubscription until a product
        // is granted, then ActiveSku with its id.
        assertEquals(listOf(RevenueCatLoaded), events { r.loadRevenueCatInfo() })
        assertEquals(listOf(NoRevenueCatSubscription), events { r.loadRevenueCatSubscribedSky() })
        assertFalse(r.isRevenueCatSubscribed())
        StandInStore.grantEntitlement("pro", "monthly")
        assertEquals(listOf(ActiveSku("monthly")), events { r.loadRevenueCatSubscribedSky() })
        assertTrue(r.isRevenueCatSubscribed())
    }

    @Test
    fun unpaidPurchaseOrRestoreNeverAsksPiano() {
        signIn()
        val r = g.revenuecatRepository
        // The failed purchase gives a Piano error event and the empty restore gives
        // NoRevenueCatSubscription; neither reaches the network.
        assertEquals(listOf(PianoMakeSubscriptionError, NoRevenueCatSubscription), events { r.purchase("monthly"); r.restore() })
        assertTrue(reqs.isEmpty())
    }

    @Test
    fun paidPurchaseAndRestoreAreValidatedWithPiano() {
        signIn(); StandInStore.grantEntitlement("pro", "monthly")
        val r = g.revenuecatRepository
        // The access list is not granted, so a paid purchase goes on to create a Piano conversion.
        assertEquals(listOf(PianoMakeSubscriptionSuccess), events { r.purchase("monthly") })
        assertEquals(listOf("list", "create"), paths())
        val f = form()
        // The form carries the aid, the term id that monthly maps to, the user token and a fixed
        // provider.
        assertEquals(listOf("example-aid", "TM00000001", "tok", "piano_id_lite"), listOf("aid", "term_id", "user_token", "user_provider").map { f[it] })
        val fields = JSONObject(f["fields"]!!)
        // fields is JSON whose INAPP_PURCHASE_DATA is itself a JSON string from the store
        // transaction and the app's package name.
        val data = JSONObject(fields.getString("INAPP_PURCHASE_DATA"))
        assertEquals(listOf("monthly", "stand-in-order-monthly", app().packageName, "stand-in-token-monthly"),
            listOf("productId", "orderId", "packageName", "purchaseToken").map { data.getString(it) })
        assertEquals("", fields.getString("INAPP_DATA_SIGNATURE"))
        reqs.clear()
        assertEquals(listOf(PianoRestoreSubscriptionSuccess), events { r.restore() })
        assertEquals(listOf("list", "create"), paths())
        assertEquals("monthly", JSONObject(JSONObject(form()["fields"]!!).getString("INAPP_PURCHASE_DATA")).getString("productId"))
        // Two queued errors make the first create and its one retry both fail, giving
        // PianoMakeSubscriptionError.
        reqs.clear(); codes += listOf(2, 2)
        assertEquals(listOf(PianoMakeSubscriptionError), events { r.purchase("monthly") })
        assertEquals(listOf("list", "create", "create"), paths())
        // Once access is granted, purchase and restore succeed on the access list alone, with no
        // conversion.
        reqs.clear(); granted = true
        assertEquals(listOf(PianoMakeSubscriptionSuccess), events { r.purchase("monthly") })
        assertEquals(listOf(PianoRestoreSubscriptionSuccess), events { r.restore() })
        assertEquals(listOf("list", "list"), paths())
    }

    @Test
    fun pianoConversionIsRepeatedOnceAfterAnError() = runBlocking {
        // Built directly over the graph's client, so only the conversion endpoint is called.
        val cmd = ValidateWithPianoCommand(PianoPurchaseRepository(RemotePianoPurchaseVerificationDataSource(g.httpClient, g.affiliateInfo)))
        val t = Transaction("a", "t", "u", "p", "o", "pk", 1, 1, "tk", true, "s")
        // One error: the retry succeeds and returns conversion c. Two errors: both attempts fail
        // and the error event comes back. That makes four create calls in all.
        codes += 2
        assertEquals("c", (cmd.execute(t) as AdvanceResult.Success).response.termConversionId)
        codes += listOf(2, 2)
        assertEquals(PianoRemoteTermConversionErrorError, (cmd.execute(t) as AdvanceResult.Error).error.event)
        assertEquals(List(4) { "create" }, paths())
    }

    @Test
    fun globalPianoCheckStoresTheUsersAccess() = runBlocking {
        // The command returns the access list's granted flag and also stores it in
        // subscriptionStatus.
        signIn(); granted = true
        assertEquals(AdvanceResult.Success(true), g.checkGlobalPianoSubscriberCommand.execute())
        assertTrue(g.prefs.subscriptionStatus)
        granted = false
        assertEquals(AdvanceResult.Success(false), g.checkGlobalPianoSubscriberCommand.execute())
        assertFalse(g.prefs.subscriptionStatus)
    }

    @Test
    fun settingsFollowRevenueCat() {
        val vm = g.viewModelFactory.create(SettingsViewModel::class.java, CreationExtras.Empty)
        // Signed out and unpaid, the list holds only LOGIN and no cancel URL is posted.
        waitUntil { vm.settingItems.value != null }
        assertEquals(listOf(LOGIN), vm.settingItems.value)
        assertNull(vm.cancelSubscriptionUrl.value)
        signIn(); StandInStore.grantEntitlement("pro", "monthly")
        val paid = g.viewModelFactory.create(SettingsViewModel::class.java, CreationExtras.Empty)
        waitUntil { paid.cancelSubscriptionUrl.value != null }
        // The cancel URL carries the active SKU as its sku parameter.
        assertEquals("monthly", paid.cancelSubscriptionUrl.value!!.getQueryParameter("sku"))
        paid.userService.loadRevenueCat()
        // Awaited only after loadRevenueCat; a signed-in subscriber then gets CANCEL_SUBSCRIPTION
        // and LOGOUT.
        waitUntil { paid.settingItems.value != null }
        assertEquals(listOf(CANCEL_SUBSCRIPTION, LOGOUT), paid.settingItems.value)
    }

    @Test
    fun subscribeScreenShowsTheRemoteOfferAndPromo() {
        g.advanceRemoteConfig.activate(JSONObject("""{"single_offer":{"offer_id":"o","title":"T","description":"D"},"single_promo":{"promotion_id":"p","title":"P","description":"E"}}"""))
        val vm = g.viewModelFactory.create(SubscribeViewModel::class.java, CreationExtras.Empty)
        // loadScreenInfo publishes only the offer; the promotion appears only after
        // loadSinglePromo.
        vm.loadScreenInfo()
        waitUntil { vm.singleOffer.value != null }
        assertEquals(SingleOffer("o", "T", "D"), vm.singleOffer.value)
        assertNull(vm.singlePromo.value)
        vm.loadSinglePromo()
        waitUntil { vm.singlePromo.value != null }
        assertEquals(SinglePromotion("p", "P", "E"), vm.singlePromo.value)
        assertEquals(listOf("https://www.example.com/privacy-policy", "https://www.example.com/user-agreement"), listOf(vm.privacyPolicyUrl(), vm.userAgreementUrl()))
    }

    @Test
    fun configurationUseCases() = runBlocking {
        val c = g.configurationRepository
        val enable = EnableSubscriptionUseCase(c)
        assertTrue(enable())
        info.hasSubscriptionFeature = false
        assertFalse(enable())
        info.hasSubscriptionFeature = true
        g.advanceRemoteConfig.activate(JSONObject("""{"enable_subscription":false}"""))
        assertFalse(enable())
        assertEquals("https://www.example.com", GetAffiliateUrlUseCase(c)())
        assertEquals(listOf("TM00000001", "weekly"), listOf("monthly", "weekly").map { GetTermIdUseCase(c)(it) })
    }
}
