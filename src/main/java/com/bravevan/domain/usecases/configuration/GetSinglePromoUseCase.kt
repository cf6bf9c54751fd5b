/*
 * Fetches the single promotion from the configuration repository in a suspending call, so callers
 * must invoke it from a coroutine.
 */
package com.bravevan.domain.usecases.configuration

import com.bravevan.domain.model.ui.SinglePromotion
import com.bravevan.domain.repository.ConfigurationRepository

import javax.inject.Inject

class GetSinglePromoUseCase @Inject constructor(
    private val configurationRepository: ConfigurationRepository
) {
    suspend operator fun invoke(): SinglePromotion = configurationRepository.getSingePromo()
}
