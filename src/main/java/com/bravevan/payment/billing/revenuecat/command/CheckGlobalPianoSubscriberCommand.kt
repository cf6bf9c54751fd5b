/*
 * Wraps the subscription check use case so its Boolean always comes back as AdvanceResult.Success;
 * any exception from the use case propagates to the caller.
 */
package com.bravevan.payment.billing.revenuecat.command

import com.bravevan.domain.network.AdvanceResult
import com.bravevan.domain.usecases.auth.CheckSubscriptionUseCase
import javax.inject.Inject

class CheckGlobalPianoSubscriberCommand @Inject constructor(
    private val checkSubscriptionUseCase: CheckSubscriptionUseCase
) {

    suspend fun execute(): AdvanceResult<Boolean> =
        AdvanceResult.Success(checkSubscriptionUseCase.invoke())
}
