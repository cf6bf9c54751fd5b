package com.bravevan.domain.model.ui

/**
 * The one promotion the remote configuration gives the subscribe screen.
 */
data class SinglePromotion(
    val promotionId: String,
    val title: String,
    val description: String,
)
