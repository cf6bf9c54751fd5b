/*
 * Tests the story search against a mock Arc server that answers with n generated documents and
 * records each request URL. The tests check the loading, result and error emissions and the query
 * that is sent. They also check where ads go in the list depending on the PubMatic and Nativo
 * flags, which are flipped on the live AffiliateInfoImp between calls.
 */
package com.bravevan.data.restructure.repository

import com.bravevan.data.restructure.affiliateinfo.AffiliateInfoImp
import com.bravevan.data.restructure.mappers.dto.toStoryItem
import com.bravevan.domain.model.ui.stories.StoryItem
import com.bravevan.domain.model.ui.stories.StoryItemType.AD
import com.bravevan.domain.model.ui.stories.StoryItemType.NATIVO
import com.bravevan.domain.model.ui.stories.StoryItemType.STORY
import com.bravevan.domain.network.AdvanceResult
import com.bravevan.domain.network.AdvanceResult.ShowLoading
import com.bravevan.myapplication.di.AppGraph
import com.bravevan.myapplication.graphWith
import com.bravevan.myapplication.json
import com.google.android.gms.ads.AdSize
import io.ktor.http.HttpStatusCode
import io.ktor.http.Url
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SearchJobsTest {
    /**
     * Cast so tests can toggle the affiliate flags on the graph's own instance.
     */
    private val AppGraph.info get() = affiliateInfo as AffiliateInfoImp
    private val urls = mutableListOf<Url>()
    private fun doc(i: Int) = """{"_id":"s$i","headlines":{"basic":"H$i"},"website_url":"https://www.example.com/n/s$i"}"""
    /**
     * Builds a graph whose server returns documents 1 to n (for example, n=2 gives two elements)
     * and records each request's URL.
     */
    private fun graph(n: Int) = graphWith { urls += it.url; json((1..n).joinToString(",", """{"content_elements":[""", "]}") { doc(it) }) }
    /**
     * Collects every emission of one search until the flow completes.
     */
    private fun search(g: AppGraph, text: String = "x") = runBlocking { g.searchRepository.searchStoryItems(text).toList() }
    @Suppress("UNCHECKED_CAST")
    private fun items(g: AppGraph) = (search(g).last() as AdvanceResult.Success<List<StoryItem>>).response

    @Test
    fun searchEmitsLoadingThenStoriesFromTheArcServer() {
        // The quotes and backslash check that the text is escaped into the JSON body parameter and
        // read back unchanged.
        val text = "say \"hi\" \\ ok"
        val r = search(graph(2), text)
        assertEquals(listOf(ShowLoading(true), ShowLoading(false)), r.take(2))
        @Suppress("UNCHECKED_CAST")
        val items = (r[2] as AdvanceResult.Success<List<StoryItem>>).response
        assertEquals(3, r.size)
        // The items equal the mapper's own output, and the website url keeps only its path.
        assertEquals((1..2).map { JSONObject(doc(it)).toStoryItem("https://www.example.com") }, items.take(2))
        assertEquals("/n/s1", items[0].websiteUrl)
        assertEquals(AD, items[2].type)
        val u = urls.single()
        assertEquals("https://www.example.com/arcio/ans", "${u.protocol.name}://${u.host}${u.encodedPath}")
        // The search asks for 30 results sorted by newest display date.
        assertEquals(listOf("example", "30", "display_date:desc"), listOf("website", "size", "sort").map { u.parameters[it] })
        val q = JSONObject(u.parameters["body"]!!).getJSONObject("query").getJSONObject("filtered")
            .getJSONObject("query").getJSONObject("multi_match").getString("query")
        assertEquals(text, q)
    }

    @Test
    fun anAdFollowsEveryChunkAndOnlyTheFirstAdIsLoadedWithPubMaticBannersWhenOn() {
        val g = graph(7)
        val a = items(g)
        // Seven stories split into chunks of five and two, and an ad follows each chunk, even the
        // short last one.
        assertEquals(List(5) { STORY } + AD + List(2) { STORY } + AD, a.map { it.type })
        // With PubMatic off, only the first ad starts loaded and no ad carries a banner.
        assertEquals(listOf(true, false), listOf(a[5], a[8]).map { it.bannerLoaded })
        assertTrue(a.all { it.banner == null })
        g.info.isPubmaticEnabled = true
        val b = items(g).filter { it.type == AD }
        // With PubMatic on, ads carry medium-rectangle banners and none starts loaded.
        assertEquals(listOf(false, false), b.map { it.bannerLoaded })
        b.forEach { assertEquals("app/app_index", it.banner!!.adUnitId); assertEquals(AdSize.MEDIUM_RECTANGLE, it.banner!!.adSize) }
    }

    @Test
    fun withNativoAdTypesAlternateAcrossCalls() {
        val g = graph(2)
        g.info.nativoEnabled = true
        g.info.isPubmaticEnabled = true
        // On the same graph, three searches alternate the type of the last slot, so that choice is
        // state kept across calls.
        val ads = List(3) { items(g).last() }
        assertEquals(listOf(NATIVO, AD, NATIVO), ads.map { it.type })
        assertEquals(listOf(false, true, false), ads.map { it.bannerLoaded })
        assertNull(ads[0].banner)
        assertTrue(ads[1].banner != null)
    }

    @Test
    fun aServerErrorIsEmittedAfterLoadingEnds() {
        // A 500 answer still ends loading first, and then a single Error follows.
        val r = search(graphWith { json("{}", HttpStatusCode.InternalServerError) })
        assertEquals(listOf(ShowLoading(true), ShowLoading(false)), r.take(2))
        assertTrue(r.size == 3 && r[2] is AdvanceResult.Error)
    }
}
