/*
 * Feeds the subscription screen with one offer and one promotion, each fetched by its use case in
 * a viewModelScope coroutine and posted to its own SingleLiveEvent, and exposes the affiliate's
 * privacy policy and user agreement links. The two loads are independent, so they can be called in
 * either order.
 */
package com.bravevan.myapplication.ui.payment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.bravevan.domain.affiliateinfo.AffiliateInfo
import com.bravevan.domain.model.ui.SingleOffer
import com.bravevan.domain.model.ui.SinglePromotion
import com.bravevan.domain.usecases.configuration.GetSingleOfferUseCase
import com.bravevan.domain.usecases.configuration.GetSinglePromoUseCase
import com.bravevan.myapplication.utils.SingleLiveEvent

import javax.inject.Inject

import kotlinx.coroutines.launch

class SubscribeViewModel @Inject constructor(
    private val getSingleOfferUseCase: GetSingleOfferUseCase,
    private val getSinglePromoUseCase: GetSinglePromoUseCase,
    private val affiliateInfo: AffiliateInfo,
) : ViewModel() {

    val singlePromo = SingleLiveEvent<SinglePromotion>()
    val singleOffer = SingleLiveEvent<SingleOffer>()

    fun loadSinglePromo() {
        // The coroutine is cancelled when the ViewModel is cleared, so a result that arrives later
        // is never posted.
        viewModelScope.launch {
            singlePromo.postValue(getSinglePromoUseCase())
        }
    }

    /**
     * This public entry point starts only the offer load; the promotion is requested separately
     * through loadSinglePromo.
     */
    fun loadScreenInfo() {
        loadSingleOffer()
    }

    private fun loadSingleOffer() {
        viewModelScope.launch {
            singleOffer.postValue(getSingleOfferUseCase())
        }
    }

    fun privacyPolicyUrl(): String {
        return affiliateInfo.privacyPolicyUrl
    }

    fun userAgreementUrl(): String {
        return affiliateInfo.userAgreementUrl
    }

}
