/*
 * Runs a search as one GET and returns each object of the answer's content_elements array in
 * order. The request and parsing run inside safeCall, so anything thrown there comes back as an
 * AdvanceResult instead of escaping.
 */
package com.bravevan.networkcore.datasource.search

import com.bravevan.domain.network.AdvanceResult
import com.bravevan.networkcore.datasource.RemoteDataSource
import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.statement.bodyAsText
import javax.inject.Inject
import org.json.JSONObject

class RemoteSearchDataSource @Inject constructor(
    client: HttpClient
) : RemoteDataSource(client) {

    /**
     * GET of an Arc ANS search, each param sent as a query parameter; the answer's
     * content_elements are the documents found.
     */
    suspend fun getSearchBy(url: String, params: Map<String, Any>): AdvanceResult<List<JSONObject>> =
        safeCall {
            // Each value goes through toString, so an Int 1 is sent as the text 1.
            val body = get(url) { params.forEach { (name, value) -> parameter(name, value.toString()) } }.bodyAsText()
            // getJSONArray throws when the key is missing or is not an array, so such an answer
            // fails the whole call.
            val documents = JSONObject(body).getJSONArray("content_elements")
            (0 until documents.length()).map { documents.getJSONObject(it) }
        }
}
