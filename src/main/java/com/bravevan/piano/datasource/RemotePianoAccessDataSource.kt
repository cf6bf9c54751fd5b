/*
 * Asks Piano's access list for the signed-in user, sending the affiliate's aid and the Auth0 token
 * as query parameters, and reduces the answer to one Boolean. Parsing runs inside safeCall, so a
 * failed code check or malformed JSON comes back as an Error.
 */
package com.bravevan.piano.datasource

import com.bravevan.domain.affiliateinfo.AffiliateInfo
import com.bravevan.domain.network.AdvanceResult
import com.bravevan.domain.repository.Auth0Repository
import com.bravevan.networkcore.datasource.RemoteDataSource
import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.statement.bodyAsText
import javax.inject.Inject
import org.json.JSONObject

class RemotePianoAccessDataSource @Inject constructor(
    client: HttpClient,
    private val affiliateInfo: AffiliateInfo,
    private val auth0Repository: Auth0Repository,
) : RemoteDataSource(client) {

    /**
     * Whether any of the signed-in user's Piano accesses is granted. A non-zero Piano code is an
     * Error, not a "no access".
     */
    suspend fun hasAccess(): AdvanceResult<Boolean> =
        safeCall {
            val json = JSONObject(
                get("${affiliateInfo.pianoUrl}/access/list") {
                    parameter("aid", affiliateInfo.pianoAid)
                    parameter("user_token", auth0Repository.getToken())
                }.bodyAsText()
            )
            // A missing code reads as -1, so an answer without one fails like any non-zero code.
            check(json.optInt("code", -1) == 0) { "Piano access list failed with code ${json.opt("code")}" }
            val accesses = json.optJSONArray("data")
            // A missing data array, a non-object entry or an entry without granted set to true all
            // count as no access; one granted entry is enough.
            accesses != null && (0 until accesses.length()).any { accesses.optJSONObject(it)?.optBoolean("granted") == true }
        }
}
