/*
 * Declares the per-affiliate settings the app reads: feature switches, the in-river ad spacing and
 * the addresses of the backends.
 */
package com.bravevan.domain.affiliateinfo

/**
 * The affiliate's settings: features, ad rules and the backend addresses.
 */
interface AffiliateInfo {
    val privacyPolicyUrl: String
    val userAgreementUrl: String
    val bookmarkedEnabled: Boolean
    val hasLoginFeature: Boolean
    val hasSubscriptionFeature: Boolean
    val nativoEnabled: Boolean
    /**
     * The number of story elements between in-river ads; GetStoryByUseCase needs it to be above
     * zero.
     */
    val adInRiverAfter: Int
    val affiliateWithoutCom: String
    val isPubmaticEnabled: Boolean
    val configurationUrl: String
    val pianoUrl: String
    val pianoAid: String
    val audioUrl: String
    val readLaterUrl: String
    val customAlertsUrl: String

    fun getAffiliateName(): String
}
