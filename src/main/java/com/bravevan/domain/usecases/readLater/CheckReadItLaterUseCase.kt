/*
 * Brings the locally kept read-later ids in line with the backend's list.
 */
package com.bravevan.domain.usecases.readLater

import com.bravevan.domain.firebase.prefs.Prefs
import com.bravevan.domain.network.AdvanceResult
import com.bravevan.networkcore.datasource.readlater.RemoteReadLaterDataSource
import javax.inject.Inject

class CheckReadItLaterUseCase @Inject constructor(
    private val remoteReadLaterDataSource: RemoteReadLaterDataSource,
    private val prefs: Prefs,
) {
    /**
     * Replaces prefs.readLaterIds with the backend's list; a failed request leaves them as they are.
     */
    suspend operator fun invoke() {
        val result = remoteReadLaterDataSource.getSavedIds()
        // The whole set is replaced, not merged: ids saved only locally disappear, and an empty
        // backend list empties the set.
        if (result is AdvanceResult.Success) prefs.readLaterIds = result.response
    }
}
