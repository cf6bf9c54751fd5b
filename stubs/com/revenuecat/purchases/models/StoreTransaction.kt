// Stand-in for RevenueCat's StoreTransaction (not served here): only the fields
// RevenuecatRepositoryImp copies into a Transaction.
package com.revenuecat.purchases.models

class StoreTransaction(
    val orderId: String?,
    val productIds: List<String>,
    val purchaseTime: Long,
    val purchaseToken: String,
    val purchaseState: Int,
    val isAutoRenewing: Boolean,
    val signature: String?,
)
