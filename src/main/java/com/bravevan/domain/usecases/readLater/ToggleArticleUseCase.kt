/*
 * Saves or removes one story on the backend read-later list and mirrors the change in Prefs.
 */
package com.bravevan.domain.usecases.readLater

import com.bravevan.domain.firebase.prefs.Prefs
import com.bravevan.domain.network.AdvanceResult
import com.bravevan.networkcore.datasource.readlater.RemoteReadLaterDataSource
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ToggleArticleUseCase @Inject constructor(
    private val remoteReadLaterDataSource: RemoteReadLaterDataSource,
    private val prefs: Prefs,
) {
    /**
     * Removes the story when prefs.readLaterIds holds it, saves it otherwise. Success carries whether
     * it is saved after the toggle; prefs change only on Success.
     */
    operator fun invoke(storyId: String): Flow<AdvanceResult<Boolean>> = flow {
        // Decided from the local set, so the result follows whatever CheckReadItLaterUseCase last
        // stored.
        val wasSaved = storyId in prefs.readLaterIds
        val result = if (wasSaved) remoteReadLaterDataSource.remove(storyId) else remoteReadLaterDataSource.save(storyId)
        if (result is AdvanceResult.Success) {
            // prefs.readLaterIds is read again here, after the request, rather than reused from
            // before it. For example, saving s3 when the set is {s1} stores {s1, s3} and emits
            // Success(true).
            prefs.readLaterIds = if (wasSaved) prefs.readLaterIds - storyId else prefs.readLaterIds + storyId
            emit(AdvanceResult.Success(!wasSaved))
        } else if (result is AdvanceResult.Error) {
            // Only Success and Error emit; a ShowLoading result ends the flow with nothing
            // emitted.
            emit(result)
        }
    }
}
