// Stand-in for the store behind RevenueCat (Google Play, not served here): holds the entitlements
// the stand-in Purchases reports. Empty unless a test grants one; nothing in main code calls
// grantEntitlement or reset.
package com.revenuecat.purchases

import com.revenuecat.purchases.models.StoreTransaction
import java.util.concurrent.ConcurrentHashMap

object StandInStore {
    private val granted = ConcurrentHashMap<String, String>() // entitlement id -> product id

    /** TEST ONLY: makes the entitlement active, bought as productId. */
    fun grantEntitlement(entitlementId: String, productId: String) {
        granted[entitlementId] = productId
    }

    /** TEST ONLY: back to unpaid. */
    fun reset() {
        granted.clear()
    }

    /**
     * Every granted entitlement comes back active.
     */
    internal fun customerInfo(): CustomerInfo = CustomerInfo(
        EntitlementInfos(granted.mapValues { (id, product) -> EntitlementInfo(id, true, product) })
    )

    internal fun transactionFor(productId: String): StoreTransaction? =
        if (productId in granted.values) {
            // Made anew on each call: the purchase time is the current clock and the signature is
            // empty.
            StoreTransaction(
                orderId = "stand-in-order-$productId",
                productIds = listOf(productId),
                purchaseTime = System.currentTimeMillis(),
                purchaseToken = "stand-in-token-$productId",
                purchaseState = 1,
                isAutoRenewing = true,
                signature = "",
            )
        } else null
}
