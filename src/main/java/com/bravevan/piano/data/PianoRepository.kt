/*
 * Maps a subscription check result to a LocalEvent. Success(true) ends at once, Success(false)
 * falls back to validating the transaction with Piano, and any other result gives
 * PianoMakeSubscriptionError. isRestore only chooses between the restore and make success events.
 */
package com.bravevan.piano.data

import com.bravevan.domain.firebase.prefs.Prefs
import com.bravevan.domain.network.AdvanceResult
import com.bravevan.events.AdvanceEvent
import com.bravevan.events.LocalEvent
import com.bravevan.model.Transaction

class PianoRepository(
    private val prefs: Prefs,
    private val validateWithPianoCommand: ValidateWithPianoCommand,
    ) {

    /**
     * Reads the stored status from prefs without any network call.
     */
    fun isPianoSubscribed() = prefs.subscriptionStatus

    suspend fun checkSubscription(isRestore : Boolean, transaction: Transaction,result: AdvanceResult<Boolean>): AdvanceEvent {
        return when (result) {
            is AdvanceResult.Success -> {
                if (result.response) {
                    when (isRestore) {
                        true ->  LocalEvent.PianoRestoreSubscriptionSuccess
                        false -> LocalEvent.PianoMakeSubscriptionSuccess
                    }
                } else {
                    validatePurchaseWithPiano(isRestore,transaction)
                }
            }

            else -> LocalEvent.PianoMakeSubscriptionError
        }
    }

    suspend fun validatePurchaseWithPiano(isRestore : Boolean, transaction: Transaction): AdvanceEvent {
        // Only the result type matters and the returned conversion is ignored; a failure gives the
        // make error even when restoring.
        return when (validateWithPianoCommand.execute(transaction)) {
            is AdvanceResult.Success -> when (isRestore) {
                true -> LocalEvent.PianoRestoreSubscriptionSuccess
                else -> LocalEvent.PianoMakeSubscriptionSuccess
            }

            else -> LocalEvent.PianoMakeSubscriptionError
        }
    }
}
