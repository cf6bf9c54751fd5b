package com.bravevan.domain.model.ui

/**
 * The one subscription offer the remote configuration gives the subscribe screen.
 */
data class SingleOffer(
    val offerId: String,
    val title: String,
    val description: String,
)
