// Stand-in for Google Play Billing's Purchase (com.android.billingclient.api, not served here):
// only the fields RevenuecatRepositoryImp copies into a Transaction. Nothing in main code makes one.
package com.android.billingclient.api

/**
 * Play Billing's constructor instead parses these from the purchase JSON.
 */
class Purchase(
    val orderId: String?,
    val products: List<String>,
    val purchaseTime: Long,
    val purchaseState: Int,
    val purchaseToken: String,
    val isAutoRenewing: Boolean,
    val signature: String,
)
