/*
 * Combines the affiliate's fixed settings with the remote configuration to answer configuration
 * questions. These are whether subscriptions are on, the affiliate's site address, and the offer,
 * promotion and Piano term held remotely. The offer and promotion arrive as JSON objects and are
 * mapped field by field.
 */
package com.bravevan.data.restructure.repository

import com.bravevan.domain.affiliateinfo.AffiliateInfo
import com.bravevan.domain.model.ui.SingleOffer
import com.bravevan.domain.model.ui.SinglePromotion
import com.bravevan.domain.repository.ConfigurationRepository
import com.bravevan.firebase.core.remoteConfig.AdvanceRemoteConfig
import javax.inject.Inject

class ConfigurationRepositoryImp @Inject constructor(
    private val affiliateInfo: AffiliateInfo,
    private val advanceRemoteConfig: AdvanceRemoteConfig,
) : ConfigurationRepository {

    /**
     * On only when the affiliate has the feature and the remote configuration enables it.
     */
    override fun enableSubscription(): Boolean =
        affiliateInfo.hasSubscriptionFeature && advanceRemoteConfig.enableSubscription()

    override fun getAffiliateUrl(): String = "https://www.${affiliateInfo.getAffiliateName()}"

    override suspend fun getSingeOffer(): SingleOffer =
        advanceRemoteConfig.singleOffer().let {
            // A missing key gives an empty string through optString, so the offer is never null
            // but may be blank; the same holds for the promotion below.
            SingleOffer(offerId = it.optString("offer_id"), title = it.optString("title"), description = it.optString("description"))
        }

    override suspend fun getSingePromo(): SinglePromotion =
        advanceRemoteConfig.singlePromo().let {
            SinglePromotion(promotionId = it.optString("promotion_id"), title = it.optString("title"), description = it.optString("description"))
        }

    /**
     * Hands the key to the remote configuration unchanged and returns its answer.
     */
    override suspend fun getTermId(termId: String): String = advanceRemoteConfig.pianoTermId(termId)
}
