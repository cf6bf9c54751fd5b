/*
 * Declares the contract for RevenueCat-based subscription billing. It covers setup, loading
 * customer and offer info, purchase, restore and error display, plus a mutable shared flow of
 * AdvanceEvent that callers can collect or emit into.
 */
package com.bravevan.payment.billing.revenuecat

import com.bravevan.events.AdvanceEvent
import com.android.billingclient.api.Purchase
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.models.StoreTransaction
import kotlinx.coroutines.flow.MutableSharedFlow

interface RevenuecatRepository {

    val event : MutableSharedFlow<AdvanceEvent>

    fun initRevenueCat()

    fun isRevenueCatSubscribed() : Boolean

    fun loadRevenueCatInfo()

    fun loadRevenueCatSubscribedSky()

    fun restore()

    fun purchase(productId:String)

    fun loadAvailableOffersBasedOnId(id:String)

    fun loadAvailableOffers()

    /**
     * Both transaction lists default to null, so a caller passes whichever source it has.
     */
    suspend fun checkForProEntitlement(storeTransaction: List<StoreTransaction>? = null, purchaseList: List<Purchase>? = null, customerInfo: CustomerInfo, isRestore: Boolean)

    fun showError(error: PurchasesError)
}
