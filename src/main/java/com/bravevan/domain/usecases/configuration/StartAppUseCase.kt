/*
 * Drives app start-up: fetches the remote configuration, activates it, and reports progress
 * through a cold Flow.
 */
package com.bravevan.domain.usecases.configuration

import com.bravevan.domain.network.AdvanceResult
import com.bravevan.firebase.core.remoteConfig.AdvanceRemoteConfig
import com.bravevan.firebase.core.remoteConfig.RemoteConfigDataSource
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class StartAppUseCase @Inject constructor(
    private val remoteConfigDataSource: RemoteConfigDataSource,
    private val advanceRemoteConfig: AdvanceRemoteConfig,
) {
    /**
     * ShowLoading(true), then Success once the fetched configuration is active, or the fetch's
     * Error (the shipped defaults stay in force).
     */
    operator fun invoke(): Flow<AdvanceResult<Unit>> = flow {
        // Emitted first, before the fetch, so a collector can show progress; no ShowLoading(false)
        // follows, so the collector must end loading on the next result.
        emit(AdvanceResult.ShowLoading(true))
        val result = remoteConfigDataSource.fetch()
        if (result is AdvanceResult.Success) {
            // Activation happens before Success is emitted, so a collector reacting to Success
            // already reads the new values.
            advanceRemoteConfig.activate(result.response)
            emit(AdvanceResult.Success(Unit))
        } else if (result is AdvanceResult.Error) {
            emit(result)
        }
    }
}
