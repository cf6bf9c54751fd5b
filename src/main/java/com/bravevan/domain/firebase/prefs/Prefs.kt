/*
 * Declares the values kept between runs; PrefsImp reads and writes storage on every access, so
 * there is no caching to go stale.
 */
package com.bravevan.domain.firebase.prefs

/**
 * What the app keeps between runs.
 */
interface Prefs {
    var subscriptionStatus: Boolean
    /**
     * Null means no session; LoginManger treats an empty token the same way.
     */
    var auth0Token: String?
    var auth0RefreshToken: String?
    var adsUserInformation: Boolean
    var nightModeEnabled: Boolean
    var activePromotionId: String
    var pushTokenRegistered: Boolean
    var readLaterIds: Set<String>
    var articleViewCount: Int
    var shownCampaignIds: Set<String>
    /**
     * Holds a JSON array as text, which InterestTracker parses; it must always stay valid JSON.
     */
    var followedInterests: String

    fun getTrialStoryCount(promotionId: String): Int

    fun setTrialStoryCount(promotionId: String, count: Int)
}
