/*
 * Requests a Piano term conversion for a transaction and retries once when the first attempt
 * returns an Error. A successful retry is returned as is, and an Error from the retry is replaced
 * by one carrying PianoRemoteTermConversionErrorError. Exceptions thrown during the retry are
 * logged and turned into an Error with PianoMakeSubscriptionError.
 */
package com.bravevan.piano.data

import com.bravevan.domain.model.AdvanceError
import com.bravevan.domain.network.AdvanceResult
import com.bravevan.events.LocalEvent
import com.bravevan.model.Transaction
import com.bravevan.piano.domain.piano.RemoteTermConversion
import java.net.UnknownHostException
import timber.log.Timber

class ValidateWithPianoCommand(
    private val pianoPurchaseRepository: PianoPurchaseRepository
) {

    suspend fun execute(transaction: Transaction): AdvanceResult<RemoteTermConversion> {
        // The first call is outside the try, so an exception thrown by it reaches the caller
        // instead of triggering the retry.
        return when (val remoteConversion =
            pianoPurchaseRepository.getPianoTermConversion(transaction, USER_PROVIDER_AUTH0)) {
            !is AdvanceResult.Error -> remoteConversion
            else -> {
                // Retry the conversion once after a failed attempt
                try {
                    when (val remoteConversion =
                        pianoPurchaseRepository.getPianoTermConversion(
                            transaction,
                            USER_PROVIDER_AUTH0
                        )) {
                        is AdvanceResult.Error -> {
                            // The retry's own error is dropped in favour of this event.
                            AdvanceResult.Error(
                                AdvanceError(
                                    event = LocalEvent.PianoRemoteTermConversionErrorError
                                )
                            )
                        }
                        else -> {
                            remoteConversion
                        }
                    }
                } catch (e: UnknownHostException) {
                    // This handler comes before the general Exception handler only to log a
                    // distinct message; both give the same event.
                    Timber.e("***  Piano Validate Subscriptions Command UnknownHostException " + e.localizedMessage)
                    AdvanceResult.Error(
                        AdvanceError(
                            event = LocalEvent.PianoMakeSubscriptionError
                        )
                    )
                } catch (e: Exception) {
                    Timber.e("***  Piano Validate Subscriptions Command Exception " + e.localizedMessage)
                    AdvanceResult.Error(
                        AdvanceError(
                            event = LocalEvent.PianoMakeSubscriptionError
                        )
                    )
                }
            }
        }
    }

    companion object {
        /**
         * Sent to Piano as the user_provider parameter on both attempts.
         */
        private const val USER_PROVIDER_AUTH0: String = "piano_id_lite"
    }
}
