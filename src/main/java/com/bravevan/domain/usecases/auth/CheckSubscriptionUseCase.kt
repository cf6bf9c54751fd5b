/*
 * Keeps prefs.subscriptionStatus in line with Piano's access check, so later reads of it agree
 * with the last successful answer.
 */
package com.bravevan.domain.usecases.auth

import com.bravevan.domain.firebase.prefs.Prefs
import com.bravevan.domain.network.AdvanceResult
import com.bravevan.piano.datasource.RemotePianoAccessDataSource
import javax.inject.Inject

class CheckSubscriptionUseCase @Inject constructor(
    private val remotePianoAccessDataSource: RemotePianoAccessDataSource,
    private val prefs: Prefs,
) {
    /**
     * Piano's answer, stored in prefs.subscriptionStatus; when Piano can't be asked, the stored
     * status, unchanged.
     */
    suspend operator fun invoke(): Boolean {
        val result = remotePianoAccessDataSource.hasAccess()
        // Any result other than Success, whether Error or ShowLoading, keeps the stored value,
        // which is false until a value has been written.
        return if (result is AdvanceResult.Success) {
            result.response.also { prefs.subscriptionStatus = it }
        } else {
            prefs.subscriptionStatus
        }
    }
}
