/*
 * Fetches the single offer from the configuration repository in a suspending call, so callers must
 * invoke it from a coroutine.
 */
package com.bravevan.domain.usecases.configuration

import com.bravevan.domain.model.ui.SingleOffer
import com.bravevan.domain.repository.ConfigurationRepository

import javax.inject.Inject

class GetSingleOfferUseCase @Inject constructor(
    private val configurationRepository: ConfigurationRepository
) {
    suspend operator fun invoke(): SingleOffer = configurationRepository.getSingeOffer()
}
