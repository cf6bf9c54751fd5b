/*
 * Loads the user's custom-alert keywords from the custom-alerts service and maps the JSON by hand
 * into CustomAlertsKeywordResponse, which toCustomAlertsData can turn into the UI model.
 */
package com.bravevan.networkcore.datasource.interest

import com.bravevan.domain.affiliateinfo.AffiliateInfo
import com.bravevan.domain.model.interest.CustomAlertsKeywordResponse
import com.bravevan.domain.network.AdvanceResult
import com.bravevan.domain.repository.Auth0Repository
import com.bravevan.networkcore.datasource.RemoteDataSource
import io.ktor.client.HttpClient
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import javax.inject.Inject
import org.json.JSONObject

class RemoteInterestDataSource @Inject constructor(
    client: HttpClient,
    private val affiliateInfo: AffiliateInfo,
    private val auth0Repository: Auth0Repository,
) : RemoteDataSource(client) {

    /**
     * The signed-in user's custom-alert keywords.
     */
    suspend fun listKeywords(): AdvanceResult<CustomAlertsKeywordResponse> =
        safeCall {
            val body = get("${affiliateInfo.customAlertsUrl}/keywords") {
                // With no token the request goes out without an Authorization header instead of
                // failing locally. Any unsuccessful reply then surfaces as an Error through
                // expectSuccess and safeCall.
                auth0Repository.getToken()?.let { bearerAuth(it) }
            }.bodyAsText()
            // getJSONArray, getJSONObject and getString throw on a missing key, so one malformed
            // keyword fails the whole call as an Error instead of being skipped. The keywords keep
            // the array's order.
            val keywords = JSONObject(body).getJSONArray("keywords")
            CustomAlertsKeywordResponse(
                keywords = (0 until keywords.length()).map {
                    val keyword = keywords.getJSONObject(it)
                    CustomAlertsKeywordResponse.Keyword(
                        id = keyword.getString("id"),
                        name = keyword.getString("name"),
                        type = keyword.getString("type"),
                    )
                }
            )
        }
}
