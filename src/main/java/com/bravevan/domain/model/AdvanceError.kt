package com.bravevan.domain.model

import com.bravevan.domain.network.exceptions.NetworkException
import com.bravevan.events.AdvanceEvent

/**
 * What went wrong: the event to publish, and for a failed request its mapped exception.
 */
data class AdvanceError(
    val event: AdvanceEvent? = null,
    val exception: NetworkException? = null,
)
