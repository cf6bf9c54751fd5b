// Stand-in for RevenueCat's Purchases SDK (com.revenuecat.purchases, not served here): only the
// calls RevenuecatRepositoryImp makes. It answers unpaid: no active entitlement, an empty offering
// list, restore gives no entitlement and a purchase fails with a store error, unless a test has
// called StandInStore.grantEntitlement. Callbacks run synchronously on the caller's thread.
package com.revenuecat.purchases

import android.content.Context
import com.revenuecat.purchases.models.StoreTransaction

class Purchases private constructor(val apiKey: String) {

    /**
     * onError is never called here, unlike in the SDK when the fetch fails.
     */
    fun getCustomerInfo(onError: (PurchasesError) -> Unit, onSuccess: (CustomerInfo) -> Unit) {
        onSuccess(StandInStore.customerInfo())
    }

    fun restorePurchases(onError: (PurchasesError) -> Unit, onSuccess: (CustomerInfo) -> Unit) {
        onSuccess(StandInStore.customerInfo())
    }

    fun getOfferings(onError: (PurchasesError) -> Unit, onSuccess: (Offerings) -> Unit) {
        onSuccess(Offerings(current = null, all = emptyMap()))
    }

    /** Succeeds only for a product a test granted; otherwise the store is not available. */
    fun purchase(
        productId: String,
        onError: (PurchasesError) -> Unit,
        onSuccess: (StoreTransaction, CustomerInfo) -> Unit,
    ) {
        val transaction = StandInStore.transactionFor(productId)
        if (transaction == null) {
            onError(PurchasesError(PurchasesErrorCode.StoreProblemError, "store not available"))
        } else {
            onSuccess(transaction, StandInStore.customerInfo())
        }
    }

    companion object {
        /**
         * Gives a new instance on each call and sets no Purchases.sharedInstance, which the SDK's
         * configure does set.
         */
        fun configure(context: Context, apiKey: String): Purchases = Purchases(apiKey)
    }
}
