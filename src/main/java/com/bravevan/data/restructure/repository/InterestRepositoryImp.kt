/*
 * Wraps the remote custom-alerts keyword request in a Flow.
 */
package com.bravevan.data.restructure.repository

import com.bravevan.domain.model.interest.CustomAlertsKeywordResponse
import com.bravevan.domain.network.AdvanceResult
import com.bravevan.domain.repository.InterestRepository
import com.bravevan.networkcore.datasource.interest.RemoteInterestDataSource
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class InterestRepositoryImp @Inject constructor(
    private val remoteInterestDataSource: RemoteInterestDataSource
) : InterestRepository {
    /**
     * Cold flow: nothing is requested until it is collected, and each collection makes a new
     * request and emits exactly one result, success or error, just as the data source returns it.
     */
    override fun listKeywords(): Flow<AdvanceResult<CustomAlertsKeywordResponse>> = flow {
        emit(remoteInterestDataSource.listKeywords())
    }
}
