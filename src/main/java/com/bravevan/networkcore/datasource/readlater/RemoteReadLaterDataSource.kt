/*
 * Reads, adds and deletes story ids in the read-later list through item paths under readLaterUrl.
 * Each request carries the bearer token when one exists, and each outcome is wrapped by safeCall.
 */
package com.bravevan.networkcore.datasource.readlater

import com.bravevan.domain.affiliateinfo.AffiliateInfo
import com.bravevan.domain.network.AdvanceResult
import com.bravevan.domain.repository.Auth0Repository
import com.bravevan.networkcore.datasource.RemoteDataSource
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.delete
import io.ktor.client.request.get
import io.ktor.client.request.put
import io.ktor.client.statement.bodyAsText
import javax.inject.Inject
import org.json.JSONObject

/**
 * The signed-in user's read-later list on its backend.
 */
class RemoteReadLaterDataSource @Inject constructor(
    client: HttpClient,
    private val affiliateInfo: AffiliateInfo,
    private val auth0Repository: Auth0Repository,
) : RemoteDataSource(client) {

    suspend fun getSavedIds(): AdvanceResult<Set<String>> =
        safeCall {
            // Duplicate ids in the response collapse into one set entry. A missing ids array
            // throws inside safeCall and comes back as Error.
            val ids = JSONObject(get("${affiliateInfo.readLaterUrl}/items") { authorize() }.bodyAsText()).getJSONArray("ids")
            (0 until ids.length()).map { ids.getString(it) }.toSet()
        }

    suspend fun save(storyId: String): AdvanceResult<Unit> =
        safeCall {
            put("${affiliateInfo.readLaterUrl}/items/$storyId") { authorize() }
            // The response body is ignored: success means only that the status passed
            // expectSuccess.
            Unit
        }

    suspend fun remove(storyId: String): AdvanceResult<Unit> =
        safeCall {
            delete("${affiliateInfo.readLaterUrl}/items/$storyId") { authorize() }
            // As with save, only the status matters.
            Unit
        }

    /**
     * All three requests share this. When getToken returns null the header is left off and the
     * request is still sent.
     */
    private fun HttpRequestBuilder.authorize() {
        auth0Repository.getToken()?.let { bearerAuth(it) }
    }
}
