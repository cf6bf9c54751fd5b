/*
 * Sends an external purchase to Piano's conversion endpoint as a form POST and maps the returned
 * conversion to RemoteTermConversion. Everything runs inside safeCall, so a non-zero code, a
 * missing conversion or a missing id surfaces as an Error.
 */
package com.bravevan.piano.datasource

import com.bravevan.domain.affiliateinfo.AffiliateInfo
import com.bravevan.domain.network.AdvanceResult
import com.bravevan.networkcore.datasource.RemoteDataSource
import com.bravevan.piano.domain.piano.RemoteTermConversion
import io.ktor.client.HttpClient
import io.ktor.client.request.forms.submitForm
import io.ktor.client.statement.bodyAsText
import io.ktor.http.Parameters
import javax.inject.Inject
import org.json.JSONObject

class RemotePianoPurchaseVerificationDataSource @Inject constructor(
    client: HttpClient,
    private val affiliateInfo: AffiliateInfo,
) : RemoteDataSource(client) {

    /**
     * Posts the params as a form (null values left out) to Piano's external conversion. Piano
     * reports failure with a non-zero code in a 200 answer, which becomes an Error here.
     */
    suspend fun verify(params: Map<String, String?>): AdvanceResult<RemoteTermConversion> =
        safeCall {
            // Null values are skipped rather than sent as the text null.
            val form = Parameters.build { params.forEach { (name, value) -> if (value != null) append(name, value) } }
            val json = JSONObject(submitForm("${affiliateInfo.pianoUrl}/conversion/external/create", form).bodyAsText())
            check(json.optInt("code", -1) == 0) { "Piano conversion failed with code ${json.opt("code")}" }
            // getJSONObject throws when conversion is absent.
            val conversion = json.getJSONObject("conversion")
            // term_conversion_id is required. termId is null when term is missing or its term_id
            // is JSON null, and aid is null in the same way.
            RemoteTermConversion(
                termConversionId = conversion.getString("term_conversion_id"),
                termId = conversion.optJSONObject("term")?.let { if (it.isNull("term_id")) null else it.getString("term_id") },
                aid = if (conversion.isNull("aid")) null else conversion.getString("aid"),
            )
        }
}
