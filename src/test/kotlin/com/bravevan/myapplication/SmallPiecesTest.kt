/*
 * Checks small standalone pieces: BlueConic profile values stored per activity, survey request
 * timeouts, error wrapping in a remote data source, and the generated navigation args and
 * directions for the paywall fragments. Each test builds its own graph or objects, so none of them
 * depends on another.
 */
package com.bravevan.myapplication

import android.app.Activity
import android.os.Bundle
import androidx.core.os.bundleOf
import com.bravevan.domain.muid.BlueConicKey.*
import com.bravevan.domain.network.AdvanceResult
import com.bravevan.domain.network.exceptions.NetworkException.UnexpectedException
import com.bravevan.myapplication.di.AppGraph
import com.bravevan.myapplication.fragments.paywall.*
import com.bravevan.networkcore.datasource.RemoteDataSource
import com.bravevan.survey.datasource.SaveResponseTimeoutConfig
import com.bravevan.survey.datasource.StartSurveyTimeoutConfig
import io.ktor.client.engine.mock.MockEngine
import io.ktor.client.engine.mock.respondOk
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.HttpTimeout.HttpTimeoutCapabilityConfiguration
import io.ktor.client.plugins.timeout
import io.ktor.client.request.get
import java.io.IOException
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SmallPiecesTest {
    @Test
    fun blueconicProfileValuesReadBackEmptyAndUnknownAsNull() {
        // Any server works here; the graph is only needed for its profile store.
        val ids = graphWith { json("{}") }.blueconicProfileId
        val activity = Robolectric.buildActivity(Activity::class.java).get()
        assertNull(ids.getBlueConicKey(EMAIL_HASH, activity))
        ids.setBlueConicKey("m1", MUID, activity)
        assertEquals("m1", ids.getBlueConicKey(MUID, activity))
        // Storing an empty value makes the key read back as null, the same as never set.
        ids.setBlueConicKey("", MUID, activity)
        assertNull(ids.getBlueConicKey(MUID, activity))
    }

    @Test
    fun surveyTimeoutsAreTheSourceSecondsInMillisAndFailSlowServers() {
        // The mock waits three seconds before answering, longer than the timeout set below.
        val g = AppGraph(app(), MockEngine { delay(3000); respondOk() })
        // A source whose timeout is 1; both configs read it as seconds, which gives 1000 ms.
        val source = object : RemoteDataSource(g.httpClient) { override val timeout = 1L }
        for (config in listOf(StartSurveyTimeoutConfig(source), SaveResponseTimeoutConfig(source))) {
            // Applying a config to a blank capability shows the three millisecond values it sets.
            val c = HttpTimeoutCapabilityConfiguration(null, null, null).also(config)
            assertEquals(listOf(1000L, 1000L, 1000L), listOf(c.connectTimeoutMillis, c.requestTimeoutMillis, c.socketTimeoutMillis))
            assertThrows(HttpRequestTimeoutException::class.java) {
                // The same config on a real request to the slow mock must time out.
                runBlocking { g.httpClient.get("https://survey.example.com/start") { timeout(config) } }
            }
        }
    }

    @Test
    fun failedRequestBecomesErrorWithUnexpectedException() {
        val down = IOException("down")
        // The engine throws the IOException for every request; the Int param shows that any value
        // type is accepted.
        val result = runBlocking { graphWith { throw down }.remoteSearchDataSource.getSearchBy("https://search.example.com", mapOf("q" to 1)) }
        // The failure is wrapped, not rethrown: it becomes an UnexpectedException with an empty
        // message whose cause is the very same IOException.
        val e = (result as AdvanceResult.Error).error.exception
        assertTrue(e is UnexpectedException)
        assertEquals("", e!!.message)
        assertSame(down, e.cause)
    }

    @Test
    fun paywallArgsRoundTripAndRejectMissingValues() {
        assertEquals(LoginFragmentArgs(true), LoginFragmentArgs.fromBundle(LoginFragmentArgs(true).toBundle()))
        // insideSubscription has a default, so an empty bundle reads as false.
        assertFalse(LoginFragmentArgs.fromBundle(Bundle()).insideSubscription)
        // A null offer id round-trips, yet the key itself must be present, as the empty-bundle
        // case below shows.
        for (id in listOf("o1", null)) assertEquals(OfferPagerFragmentArgs(id), OfferPagerFragmentArgs.fromBundle(OfferPagerFragmentArgs(id).toBundle()))
        assertEquals(PromoFragmentArgs("p1"), PromoFragmentArgs.fromBundle(PromoFragmentArgs("p1").toBundle()))
        // paywall_view_id must be present and non-null; either gap throws
        // IllegalArgumentException.
        for (parse in listOf({ OfferPagerFragmentArgs.fromBundle(Bundle()) }, { PromoFragmentArgs.fromBundle(Bundle()) },
            { PromoFragmentArgs.fromBundle(bundleOf("paywall_view_id" to null)) })) {
            assertThrows(IllegalArgumentException::class.java) { parse() }
        }
    }

    @Test
    fun directionsCarryTheActionIdsAndArgumentsTheArgsRead() {
        val toLogin = OfferPagerFragmentDirections.actionOfferPagerFragmentToLoginFragment(true)
        assertEquals(R.id.action_offerPagerFragment_to_loginFragment, toLogin.actionId)
        // The action's arguments bundle can be read by the destination's args class.
        assertEquals(LoginFragmentArgs(true), LoginFragmentArgs.fromBundle(toLogin.arguments))
        val promoLogin = PromoFragmentDirections.actionPromoFragmentToLoginFragment()
        assertEquals(R.id.action_promoFragment_to_loginFragment, promoLogin.actionId)
        // Without an argument, the promo-to-login action carries false.
        assertEquals(LoginFragmentArgs(false), LoginFragmentArgs.fromBundle(promoLogin.arguments))
        val toOffer = PromoFragmentDirections.actionPromoFragmentToOfferPagerFragment("o1")
        assertEquals(R.id.action_promoFragment_to_offerPagerFragment, toOffer.actionId)
        assertEquals(OfferPagerFragmentArgs("o1"), OfferPagerFragmentArgs.fromBundle(toOffer.arguments))
    }
}
