/*
 * Declares the configuration answers; the offer, promotion and term lookups suspend, while the
 * others return at once.
 */
package com.bravevan.domain.repository

import com.bravevan.domain.model.ui.SingleOffer
import com.bravevan.domain.model.ui.SinglePromotion

interface ConfigurationRepository {
    fun enableSubscription(): Boolean

    fun getAffiliateUrl(): String

    suspend fun getSingeOffer(): SingleOffer

    suspend fun getSingePromo(): SinglePromotion

    suspend fun getTermId(termId: String): String
}
