package com.bravevan.model

/**
 * A store purchase as Piano's external conversion needs it.
 */
data class Transaction(
    val aid: String,
    val pianoTermId: String,
    val userToken: String?,
    val productId: String,
    val orderId: String?,
    val packageName: String,
    val purchaseTime: Long,
    val purchaseState: Int,
    val purchaseToken: String,
    val autoRenewing: Boolean,
    val signature: String,
)
