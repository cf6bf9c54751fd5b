/*
 * Downloads the remote configuration on each fetch call and parses the whole body into a
 * JSONObject; AppGraph hands this source to StartAppUseCase.
 */
package com.bravevan.firebase.core.remoteConfig

import com.bravevan.domain.affiliateinfo.AffiliateInfo
import com.bravevan.domain.network.AdvanceResult
import com.bravevan.networkcore.datasource.RemoteDataSource
import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import javax.inject.Inject
import org.json.JSONObject

/**
 * The remote configuration document at the settings' configuration address.
 */
class RemoteConfigDataSource @Inject constructor(
    client: HttpClient,
    private val affiliateInfo: AffiliateInfo,
) : RemoteDataSource(client) {
    /**
     * Any failure, including an unsuccessful status from the expectSuccess client or a body that
     * is not a JSON object, comes back as AdvanceResult.Error through safeCall.
     */
    suspend fun fetch(): AdvanceResult<JSONObject> =
        safeCall { JSONObject(get(affiliateInfo.configurationUrl).bodyAsText()) }
}
