/*
 * Asks the audio service for a story's summary by affiliate, website URL and id, and returns the
 * audio URL string.
 */
package com.bravevan.networkcore.datasource.audio

import com.bravevan.domain.affiliateinfo.AffiliateInfo
import com.bravevan.domain.network.AdvanceResult
import com.bravevan.networkcore.datasource.RemoteDataSource
import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.statement.bodyAsText
import javax.inject.Inject
import org.json.JSONObject

class RemoteAudioDataSource @Inject constructor(
    client: HttpClient,
    private val affiliateInfo: AffiliateInfo,
) : RemoteDataSource(client) {

    /**
     * The story's audio-summary URL; an Error when the server has none (empty or missing audio_url).
     */
    suspend fun getAudioSummary(affiliateName: String, websiteUrl: String, id: String): AdvanceResult<String> =
        safeCall {
            val json = JSONObject(
                get("${affiliateInfo.audioUrl}/summary") {
                    // The three values are sent as query parameters, which the client URL-encodes.
                    parameter("affiliate", affiliateName)
                    parameter("url", websiteUrl)
                    parameter("id", id)
                }.bodyAsText()
            )
            // isNull covers both a missing key and a JSON null. optString alone would turn a JSON
            // null into the text "null", which would then be returned as a URL.
            val audioUrl = if (json.isNull("audio_url")) "" else json.optString("audio_url")
            audioUrl.ifEmpty { throw NoSuchElementException("No audio summary for story $id") }
        }
}
