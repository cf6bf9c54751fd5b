/*
 * Holds the keyword list; type stays raw text, unlike Interest, which uses InterestType.
 */
package com.bravevan.domain.model.interest

/**
 * The custom-alerts server's answer: the keywords the signed-in user follows.
 */
data class CustomAlertsKeywordResponse(
    val keywords: List<Keyword>,
) {
    data class Keyword(
        val id: String,
        val name: String,
        val type: String,
    )
}
