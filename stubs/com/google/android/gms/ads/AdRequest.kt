// Stand-in for Google Mobile Ads' AdRequest (play-services-ads is not served here): the targeting
// an ad request carries. No ad is fetched.
package com.google.android.gms.ads

/**
 * customTargeting is a Map here, while the library's getCustomTargeting returns a Bundle.
 */
class AdRequest private constructor(val customTargeting: Map<String, String>, val contentUrl: String?) {
    class Builder {
        private val targeting = LinkedHashMap<String, String>()
        private var contentUrl: String? = null

        fun addCustomTargeting(key: String, value: String) = apply { targeting[key] = value }

        fun setContentUrl(url: String) = apply { contentUrl = url }

        fun build() = AdRequest(targeting.toMap(), contentUrl)
    }
}
