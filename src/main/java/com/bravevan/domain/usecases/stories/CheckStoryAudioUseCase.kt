/*
 * Requests a story's audio summary as a one-shot cold Flow.
 */
package com.bravevan.domain.usecases.stories

import com.bravevan.domain.network.AdvanceResult
import com.bravevan.networkcore.datasource.audio.RemoteAudioDataSource
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class CheckStoryAudioUseCase @Inject constructor(
    private val remoteAudioDataSource: RemoteAudioDataSource
) {
    operator fun invoke(affiliateName: String, websiteUrl: String, id: String): Flow<AdvanceResult<String>> = flow {
        // Each collection makes one request and emits the data source's result unchanged, whether
        // success or error.
        emit(remoteAudioDataSource.getAudioSummary(affiliateName, websiteUrl, id))
    }
}
