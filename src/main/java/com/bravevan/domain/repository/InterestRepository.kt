/*
 * Declares the keyword list as a Flow of results, so callers collect it rather than call it.
 */
package com.bravevan.domain.repository

import com.bravevan.domain.model.interest.CustomAlertsKeywordResponse
import com.bravevan.domain.network.AdvanceResult
import kotlinx.coroutines.flow.Flow

interface InterestRepository {
    fun listKeywords(): Flow<AdvanceResult<CustomAlertsKeywordResponse>>
}
